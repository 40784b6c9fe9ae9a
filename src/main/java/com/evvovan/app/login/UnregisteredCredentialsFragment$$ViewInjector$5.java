/*
 * Click listener for the Facebook button. It calls onClickFacebook, which starts the OAuth
 * activity for a Facebook login.
 */
package com.evvovan.app.login;

import android.view.View;

final class UnregisteredCredentialsFragment$$ViewInjector$5 implements View.OnClickListener
{
    final UnregisteredCredentialsFragment fragment;

    UnregisteredCredentialsFragment$$ViewInjector$5(UnregisteredCredentialsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.onClickFacebook();
    }

}
