/*
 * Sends a forgot-password request for one email to every operator of a stage and tracks which
 * operators still owe an answer. Each request's success or error callback removes its operator
 * from pendingOperators, and when that list empties, the weakly held listener is told the reset is
 * complete. Every request shares the lock object as its tag. A flow starts either directly through
 * start or from a Bundle built by createArguments, which stores the stage and the email under
 * fixed keys.
 */
package com.evvovan.model;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.NoConnectionError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.evvovan.net.api.ApiStage;
import com.evvovan.net.api.StagedApiOperator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Flow handler for the multi-password reset sequence. Every server of the
 * given stage is sent a password reset email request.
 *
 * The listener's onPasswordResetComplete method is called once every server
 * has responded, whether with success or with an error.
 */
public class PasswordResetFlow {

    public static final String TAG = PasswordResetFlow.class.getSimpleName();

    /**
     * Serves only as the Volley tag shared by this flow's requests; nothing here synchronizes on
     * it.
     */
    private final Object lock = new Object();
    private final String email;
    private final RequestQueue requestQueue;
    private final WeakReference<PasswordResetListener> listener;
    /**
     * Shrinks as answers arrive; once it is empty, the completion callback fires.
     */
    private final List<StagedApiOperator> pendingOperators;

    public static Bundle createArguments(ApiStage stage, String email) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("com.evvovan.multi_password_reset.stage", stage);
        arguments.putString("com.evvovan.multi_password_reset.email", email);
        return arguments;
    }

    /**
     * Rebuilds and starts a flow from a bundle made by createArguments, or returns null if the
     * stage is missing or NONE or the email is null or empty. A flow started this way has a null
     * listener, so finishOperator has no one to notify.
     */
    public static PasswordResetFlow fromArguments(RequestQueue queue, Bundle arguments) {
        PasswordResetFlow flow = null;

        ApiStage stage = arguments.getParcelable("com.evvovan.multi_password_reset.stage");
        String email = arguments.getString("com.evvovan.multi_password_reset.email");

        if (stage == null || stage == ApiStage.NONE || TextUtils.isEmpty(email)) {
            Log.e(TAG, String.format(
                    "Invalid arguments from bundle: ApiStage: %s, Email: %s",
                    stage, email));
        } else {
            flow = start(queue, stage, email, null);
        }

        return flow;
    }

    /**
     * The listener is held weakly; if nothing else references it, completion can go unreported.
     */
    public static PasswordResetFlow start(RequestQueue requestQueue,
                                          ApiStage stage,
                                          String email,
                                          PasswordResetListener listener) {

        return new PasswordResetFlow(
                requestQueue,
                stage,
                email,
                listener)
                .sendRequests();
    }

    private PasswordResetFlow(RequestQueue requestQueue,
                              ApiStage stage,
                              String email,
                              PasswordResetListener listener) {
        this.email = email;
        this.requestQueue = requestQueue;
        this.listener = new WeakReference<>(listener);
        // Copied, so removals in finishOperator leave the list returned by forStage untouched.
        this.pendingOperators = new ArrayList<>(
                StagedApiOperator.forStage(stage));
    }

    /**
     * Each callback captures its own operator, so finishOperator removes the server that answered.
     * With an empty operator list no request is sent and the listener is never called.
     */
    private PasswordResetFlow sendRequests() {

        for (final StagedApiOperator operator : pendingOperators) {

            final ForgotPasswordRequest forgotPasswordRequest = new ForgotPasswordRequest(requestQueue, operator, email,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String string) {
                            onResetSuccess(operator, string);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            onResetError(operator, volleyError);
                        }
                    }
            );

            // Replaces the TAG set in ForgotPasswordRequest's constructor, grouping this flow's
            // requests under one tag.
            forgotPasswordRequest.setTag(lock);
            requestQueue.add(forgotPasswordRequest);
        }

        return this;
    }

    /**
     * Logs the server and whether the response text contains the email, then counts the server as
     * done.
     */
    private void onResetSuccess(StagedApiOperator operator, String response) {
        Log.w(TAG, String.format("Server: %s: Success", operator.getDisplayName()));
        if (response.contains(email)) {
            Log.w(TAG, ". Response contains requested email.");
        }

        finishOperator(operator);
    }

    /**
     * Logs the error by kind (no connection, timeout, or else the error class name) and counts it
     * as an answer just like success; the listener never sees it.
     */
    private void onResetError(StagedApiOperator operator, VolleyError volleyError) {
        if (volleyError instanceof NoConnectionError) {
            Log.w(TAG, String.format("Server: %s: Error: No Connection", operator.getDisplayName()));
        } else if (volleyError instanceof TimeoutError) {
            Log.w(TAG, String.format("Server: %s: Error: TimeOut", operator.getDisplayName()));
        } else {
            Log.w(TAG, String.format("Server: %s: Unknown error: %s",
                    operator.getDisplayName(), volleyError.getClass().getSimpleName()));
        }

        finishOperator(operator);
    }

    /**
     * Removes the first operator equal to the one answering. Example: three operators answering
     * with two successes and one timeout take the list from 3 to 2 to 1 to 0, and the listener is
     * notified on the third answer.
     */
    private void finishOperator(StagedApiOperator operator) {
        pendingOperators.remove(operator);

        if (pendingOperators.isEmpty()) {
            PasswordResetListener listener = PasswordResetFlow.this.listener.get();
            if (listener != null) {
                listener.onPasswordResetComplete();
            }
        }
    }
}
