/*
 * Builds a POST that asks one operator's server to send a password reset email, with the email
 * carried as a query parameter rather than in a body.
 */
package com.evvovan.model;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.evvovan.net.api.StagedApiOperator;

import obfuscated.UriUtils;

/**
 * Requests a password reset email to be sent.
 */
public class ForgotPasswordRequest extends StagedApiRequest {

    public static final String TAG = ForgotPasswordRequest.class.getSimpleName();

    public ForgotPasswordRequest(RequestQueue requestQueue,
                                 StagedApiOperator operator,
                                 String email,
                                 Response.Listener<String> successListener,
                                 Response.ErrorListener errorListener) {
        super(requestQueue, operator, Method.POST,
              buildResetUrl(operator, email), successListener, errorListener);
        // The tag lets callers cancel these requests by TAG, though PasswordResetFlow replaces it
        // with its own tag.
        setTag(TAG);
    }

    protected static String buildResetUrl(StagedApiOperator operator, String email) {
        return UriUtils.appendSafePath(operator.getBaseUri(),
                                              "forgot-password")
                .buildUpon()
                .appendQueryParameter("email", email)
                .build()
                .toString();
    }

}
