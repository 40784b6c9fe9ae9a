/*
 * Callbacks the credentials fragment makes on its bound target. The fragment shown calls
 * onRegisteredLoginRequested and onCredentialsSubmitted, the latter with the ApiStage chosen from
 * the email field text.
 */
package com.evvovan.app.login;

import com.evvovan.model.Authentication;
import com.evvovan.model.UnregisteredCredentials;
import com.evvovan.net.api.ApiStage;

public interface UnregisteredCredentialsListener
{
    public void onCancelled();

    public void onBackRequested();

    public void onUnregisteredRequested();

    public void onRegisteredLoginRequested();

    public void onErrorMessage(String errorMessage);

    public void onAuthenticationSelected(Authentication authentication);

    public void onCredentialsSubmitted(UnregisteredCredentials credentials, ApiStage apiStage);

    public void onStageChanged(ApiStage apiStage, final String email, final String password);
}
