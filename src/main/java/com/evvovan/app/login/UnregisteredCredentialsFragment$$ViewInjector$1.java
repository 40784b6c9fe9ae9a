/*
 * Editor-action listener for the given-name field. It forwards each action to
 * onGivenNameEditAction and returns its result, which is true, consuming the action, while the
 * given name fails validation.
 */
package com.evvovan.app.login;

import android.view.KeyEvent;
import android.widget.TextView;

final class UnregisteredCredentialsFragment$$ViewInjector$1 implements TextView.OnEditorActionListener
{
    final UnregisteredCredentialsFragment fragment;

    UnregisteredCredentialsFragment$$ViewInjector$1(UnregisteredCredentialsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event)
    {
        return fragment.onGivenNameEditAction(view, actionId, event);
    }

}
