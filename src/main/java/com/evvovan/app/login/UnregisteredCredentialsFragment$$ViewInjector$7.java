/*
 * Click listener for the room URL action. It calls onLoginAction, which validates the fields and
 * submits the guest credentials.
 */
package com.evvovan.app.login;

import android.view.View;

final class UnregisteredCredentialsFragment$$ViewInjector$7 implements View.OnClickListener
{
    final UnregisteredCredentialsFragment fragment;

    UnregisteredCredentialsFragment$$ViewInjector$7(UnregisteredCredentialsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.onLoginAction();
    }

}
