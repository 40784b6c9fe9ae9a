/*
 * Click listener for the LinkedIn button. It calls onClickLinkedin, which starts the OAuth
 * activity for a LinkedIn login.
 */
package com.evvovan.app.login;

import android.view.View;

final class UnregisteredCredentialsFragment$$ViewInjector$6 implements View.OnClickListener
{
    final UnregisteredCredentialsFragment fragment;

    UnregisteredCredentialsFragment$$ViewInjector$6(UnregisteredCredentialsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.onClickLinkedin();
    }

}
