/*
 * Keeps the current Authentication in memory and stores it in the default shared preferences under
 * one fixed key. A non-null authentication is what counts as logged in. saveAuthentication uses
 * the preferences object that loadAuthentication sets, so loading has to happen first.
 */
package com.evvovan.login;

import android.content.Context;
import android.content.SharedPreferences;

import com.evvovan.app.AppProperties;
import com.evvovan.dagger.ApplicationScope;
import com.evvovan.model.Authentication;

import javax.inject.Inject;
import javax.inject.Singleton;

import obfuscated.PreferencesHelper;

@Singleton
public class LoginManager {
    private static final String PREF_AUTHENTICATION = "com.evvovan.login.LoginManager.Authentication";

    private final Context context;
    @Inject
    AppProperties appProperties;
    private boolean initialized;
    private SharedPreferences preferences;
    private Authentication authentication;

    @Inject
    LoginManager(@ApplicationScope Context context) {
        this.context = context;
    }

    public void loadAuthentication() {
        // Loading happens only once, so later calls keep the in-memory value even if the stored
        // entry changes.
        if (!initialized) {
            preferences = PreferencesHelper.getDefaultPreferences(context);
            authentication = Authentication.loadFromPreferences(preferences, PREF_AUTHENTICATION);
            initialized = true;
        }
    }

    public boolean isLoggedIn() {
        return authentication != null;
    }

    /**
     * A null argument throws a NullPointerException at the saveToPreferences call.
     */
    public void saveAuthentication(Authentication authentication) {
        this.authentication = authentication;
        SharedPreferences.Editor editor = preferences.edit();
        this.authentication.saveToPreferences(editor, PREF_AUTHENTICATION);
        // apply writes to disk asynchronously, but the in-memory value is already updated.
        editor.apply();
    }

    public void logout() {
        authentication = null;
        // This gets its own editor rather than using the stored preferences field, so logout works
        // even if loadAuthentication never ran.
        PreferencesHelper.getDefaultEditor(context).remove(PREF_AUTHENTICATION).apply();
        appProperties.clearConferenceSettings();
    }

    public Authentication getAuthentication() {
        return authentication;
    }
}
