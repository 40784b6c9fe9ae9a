/*
 * Click listener for the registered-user button. It calls onLoginAsRegisteredUser, which asks a
 * bound target to switch to registered login.
 */
package com.evvovan.app.login;

import android.view.View;

final class UnregisteredCredentialsFragment$$ViewInjector$4 implements View.OnClickListener
{
    final UnregisteredCredentialsFragment fragment;

    UnregisteredCredentialsFragment$$ViewInjector$4(UnregisteredCredentialsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.onLoginAsRegisteredUser();
    }

}
