/*
 * Sends the same credentials in an AuthRequest to every operator of a stage, or to one chosen
 * operator, and collects the resulting authentications. Each answer, success or error, removes its
 * operator from the operators list through finishOperator. A success is first converted with
 * toAuthentication and kept only for host or registered-guest user types. When the list empties,
 * the weakly held listener receives what was collected. All requests share the lock tag, so cancel
 * can drop those still outstanding.
 */
package com.evvovan.model;

import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvovan.net.api.ApiOperator;
import com.evvovan.net.api.ApiStage;
import com.evvovan.net.api.StagedApiOperator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * A resolver of registered authentications from multiple servers.
 * All servers are queried to try and resolve all possible authentications.
 * After they are all returned, the listener will be notified with the complete list.
 *
 * The list may be empty if there is a bad credential error or a server error.
 * Regardless of all errors and correct passwords, the list will be finalized
 * when all responses have been received.
 */
public class RegisteredAuthResolver {

    private static final String TAG = RegisteredAuthResolver.class.getSimpleName();

    /**
     * The Volley tag shared by every request and used by cancel; nothing here synchronizes on it.
     */
    private final Object lock = new Object();
    private final Credentials credentials;
    private final RequestQueue requestQueue;
    private final WeakReference<RegisteredAuthListener> listener;
    /**
     * Filled only in handleAuthSuccess and handed to the listener as this same list, not a copy.
     */
    private final List<Authentication> authentications;
    /**
     * Operators still awaiting an answer; when it becomes empty, resolution is complete.
     */
    private final List<StagedApiOperator> operators;

    public static RegisteredAuthResolver start(RequestQueue queue, ApiStage stage, Credentials credentials,
                                               RegisteredAuthListener listener) {
        final List<StagedApiOperator> operators = StagedApiOperator.forStage(stage);
        return new RegisteredAuthResolver(queue, operators, credentials, listener).sendRequests();
    }

    /**
     * Queries only the one operator, wrapped for the given stage, so the listener fires after that
     * single answer.
     */
    public static RegisteredAuthResolver startForOperator(RequestQueue queue, ApiStage stage, ApiOperator operator,
                                                          Credentials credentials, RegisteredAuthListener listener) {
        final List<StagedApiOperator> operators = new ArrayList<>();
        operators.add(StagedApiOperator.of(stage, operator));
        return new RegisteredAuthResolver(queue, operators, credentials, listener).sendRequests();
    }

    /**
     * Cancelled requests deliver neither callback, so their operators stay in the list and the
     * listener is not called.
     */
    public void cancel() {
        requestQueue.cancelAll(lock);
    }

    private RegisteredAuthResolver sendRequests() {
        for (final StagedApiOperator operator : operators) {
            final AuthRequest request = new AuthRequest(
                    requestQueue,
                    operator,
                    credentials,
                    new Response.Listener<SyncManager>() {
                        @Override
                        public void onResponse(SyncManager syncManager) {
                            handleAuthSuccess(operator, syncManager);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            handleAuthError(operator, volleyError);
                        }
                    });
            request.setTag(lock);
            requestQueue.add(request);
        }
        return this;
    }

    /**
     * An exception during conversion is logged and skipped, and user types other than host or
     * registered guest are dropped, yet the operator is still finished, so one bad answer does not
     * hold up completion.
     */
    private void handleAuthSuccess(final StagedApiOperator operator, final SyncManager syncManager) {
        Log.i(TAG, "Response from: " + operator);
        Log.i(TAG, "Loaded authentication: " + syncManager);

        try {
            // Each authentication is built with this operator plus the username and password.
            Authentication authentication = syncManager.toAuthentication(
                operator, credentials.getUsername(), credentials.getPassword());

            if (authentication.getUserType().isHostOrRegisteredGuest()) {
                authentications.add(authentication);
            } else {
                Log.w(TAG, "Skipping non-host activeAuthentication while resolving " +
                        "multiple successful registered authentications.");
            }
        } catch (Exception e) {
            Log.e(TAG, "Error converting registered activeAuthentication response data into an " +
                    "activeAuthentication instance.", e);
        }

        finishOperator(operator);
    }

    private RegisteredAuthResolver(RequestQueue queue,
                                   List<StagedApiOperator> operators,
                                   Credentials credentials,
                                   RegisteredAuthListener listener) {
        this.credentials = credentials;
        this.requestQueue = queue;
        this.listener = new WeakReference<>(listener);
        this.authentications = new ArrayList<>();
        this.operators = operators;
    }

    /**
     * An error adds nothing to the list; the operator is only counted as answered.
     */
    private void handleAuthError(StagedApiOperator operator, VolleyError volleyError) {
        Log.i(TAG, "Error from: " + operator.toString());
        Log.i(TAG, "Loaded authentication: " + volleyError.toString());
        finishOperator(operator);
    }

    /**
     * Example: with two operators, where one returns a host authentication and the other a 401,
     * the listener gets a one-element list after the second answer.
     */
    private void finishOperator(StagedApiOperator operator) {
        operators.remove(operator);

        if (operators.isEmpty()) {
            RegisteredAuthListener listener = RegisteredAuthResolver.this.listener.get();
            if (listener != null) {
                listener.onAuthenticationsResolved(this, authentications);
            }
        }
    }
}
