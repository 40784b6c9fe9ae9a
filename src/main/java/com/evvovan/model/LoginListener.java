/*
 * Callbacks for LoginFlow outcomes; each gets the reporting flow, and onSuccess also gets the
 * authentication and the email used.
 */
package com.evvovan.model;

import com.android.volley.VolleyError;

public interface LoginListener {
    public void onFailure(LoginFlow form);
    public void onError(LoginFlow form, VolleyError volleyError);
    public void onSuccess(LoginFlow form, final Authentication authentication, String email);
    public void onPasswordRequired(LoginFlow form);
    public void onStageRejected(LoginFlow form);
}
