/*
 * Editor-action listener for the email field. It forwards to onEmailEditAction, which submits the
 * guest when names and email pass and always returns true, so the action is always consumed.
 */
package com.evvovan.app.login;

import android.view.KeyEvent;
import android.widget.TextView;

final class UnregisteredCredentialsFragment$$ViewInjector$3 implements TextView.OnEditorActionListener
{
    final UnregisteredCredentialsFragment fragment;

    UnregisteredCredentialsFragment$$ViewInjector$3(UnregisteredCredentialsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event)
    {
        return fragment.onEmailEditAction(view, actionId, event);
    }

}
