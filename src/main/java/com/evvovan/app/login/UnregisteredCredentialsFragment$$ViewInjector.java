/*
 * Looks up each required view of the guest credentials layout in source and stores four of them in
 * the fragment's fields. It attaches listeners that forward editor actions and clicks to the
 * fragment's handlers. reset nulls only those four fields, and the listeners stay on the views.
 * inject has to run after the layout is inflated, as the fragment does in onCreateView.
 */
package com.evvovan.app.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.evvovan.R;

public class UnregisteredCredentialsFragment$$ViewInjector
{
    public static void inject(Finder finder, final UnregisteredCredentialsFragment target, Object source)
    {
        View view;
        // Each lookup fails, naming this description, when the id is absent from source, so a
        // layout missing any of the seven views cannot be bound.
        view = finder.findRequiredView(source, R.id.unregisteredcredentials_given_name, "field 'givenNameText' and method 'onGivenNameEditAction'");
        target.givenNameText = (EditText) view;
        ((TextView) view).setOnEditorActionListener(new UnregisteredCredentialsFragment$$ViewInjector$1(target));
        view = finder.findRequiredView(source, R.id.unregisteredcredentials_family_name, "field 'familyNameText' and method 'onFamilyNameEditAction'");
        target.familyNameText = (EditText) view;
        ((TextView) view).setOnEditorActionListener(new UnregisteredCredentialsFragment$$ViewInjector$2(target));
        view = finder.findRequiredView(source, R.id.unregisteredcredentials_email, "field 'emailText' and method 'onEmailEditAction'");
        target.emailText = (EditText) view;
        ((TextView) view).setOnEditorActionListener(new UnregisteredCredentialsFragment$$ViewInjector$3(target));
        view = finder.findRequiredView(source, R.id.unregisteredcredentials_action_registered_button, "field 'toRegisteredButton' and method 'onLoginAsRegisteredUser'");
        target.toRegisteredButton = (Button) view;
        view.setOnClickListener(new UnregisteredCredentialsFragment$$ViewInjector$4(target));
        // These three views are needed only for their clicks, so no field holds them.
        finder.findRequiredView(source, R.id.login_unregistered_action_facebook, "method 'onClickFacebook'").setOnClickListener(new UnregisteredCredentialsFragment$$ViewInjector$5(target));
        finder.findRequiredView(source, R.id.login_unregistered_social_action_linkedin, "method 'onClickLinkedin'").setOnClickListener(new UnregisteredCredentialsFragment$$ViewInjector$6(target));
        finder.findRequiredView(source, R.id.unregisteredcredentials_action_roomurl, "method 'onLoginAction'").setOnClickListener(new UnregisteredCredentialsFragment$$ViewInjector$7(target));
    }
    public static void reset(UnregisteredCredentialsFragment target)
    {
        target.givenNameText = null;
        target.familyNameText = null;
        target.emailText = null;
        target.toRegisteredButton = null;
    }
}
