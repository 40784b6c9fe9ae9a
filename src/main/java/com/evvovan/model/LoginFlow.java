/*
 * Runs a login for one email and set of unregistered credentials as a chain of Volley requests. A
 * MeetingUrlRequest first checks that the stage accepts the email. If it does, an AuthRequest
 * follows, and when the user type is none, a GuestAuthRequest tries to register the guest before a
 * second AuthRequest decides the outcome. Each step is added only from the previous step's
 * callback and tagged with requestTag, so cancel can stop the current step and block later ones.
 * Results go to a weakly held LoginListener and are dropped if it has been collected.
 */
package com.evvovan.model;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvovan.net.api.StagedApiOperator;

import java.lang.ref.WeakReference;

public class LoginFlow {

    /**
     * Weak so a pending flow does not keep its listener alive; every notification checks get() for
     * null first.
     */
    final WeakReference<LoginListener> listener;

    /**
     * A fresh object per flow, so cancelAll touches only this flow's requests.
     */
    private final Object requestTag = new Object();
    private final StagedApiOperator operator;
    private final UnregisteredCredentials credentials;
    private final String email;
    private final RequestQueue requestQueue;

    /**
     * Once true, addRequest refuses new steps, so a callback that runs after cancel adds nothing
     * further.
     */
    private boolean cancelled;

    /**
     * Enqueues the stage check before returning; keep the returned flow to be able to cancel it.
     */
    public static LoginFlow start(RequestQueue requestQueue, StagedApiOperator operator,
                                  UnregisteredCredentials credentials, String email,
                                  LoginListener listener) {
        return new LoginFlow(operator, credentials, email, requestQueue, listener)
                .submitFirstRequest();
    }

    /**
     * The flag stops later steps, and cancelAll stops the current step; Volley then delivers
     * neither its response nor its error.
     */
    public void cancel() {
        cancelled = true;
        requestQueue.cancelAll(requestTag);
    }

    private LoginFlow(StagedApiOperator operator,
                      UnregisteredCredentials credentials, String email,
                      RequestQueue requestQueue, LoginListener listener) {
        this.operator = operator;
        this.credentials = credentials;
        this.email = email;
        this.requestQueue = requestQueue;
        this.listener = new WeakReference<>(listener);
    }

    private LoginFlow submitFirstRequest() {
        addRequest(createStagedRequest(new Response.Listener<MeetingUrlInfo>() {
            @Override
            public void onResponse(MeetingUrlInfo meetingUrlInfo) {
                handleStagedResponse(meetingUrlInfo);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                LoginListener listener = LoginFlow.this.listener.get();
                if (listener != null) {
                    listener.onError(LoginFlow.this, volleyError);
                }
            }
        }));
        return this;
    }

    private void addRequest(Request<?> request) {
        if (!cancelled) {
            request.setTag(requestTag);
            requestQueue.add(request);
        }
    }

    private MeetingUrlRequest createStagedRequest(Response.Listener<MeetingUrlInfo> listener,
                                                  Response.ErrorListener errorListener) {
        return new MeetingUrlRequest<>(requestQueue, operator, email, listener, errorListener);
    }

    /**
     * A rejected stage ends the flow with onStageRejected and sends nothing else; an accepted one
     * sends the first AuthRequest, whose result goes to processAuthResponse.
     */
    private void handleStagedResponse(final MeetingUrlInfo meetingUrlInfo) {
        if (!meetingUrlInfo.isAccepted()) {

            LoginListener listener = LoginFlow.this.listener.get();
            if (listener != null) {
                listener.onStageRejected(LoginFlow.this);
            }
        } else {
            addRequest(new AuthRequest(
                    requestQueue,
                    operator,
                    credentials,
                    new Response.Listener<SyncManager>() {
                        @Override
                        public void onResponse(SyncManager syncManager) {
                            processAuthResponse(syncManager);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            LoginListener listener = LoginFlow.this.listener.get();
                            if (listener != null) {
                                listener.onError(LoginFlow.this, volleyError);
                            }
                        }
                    }));
        }
    }

    /**
     * First-pass decision: NONE with an unregistered guest completes, NONE with any other user
     * type asks for a password, NONE with no user type starts guest registration, and
     * NEED_PASSWORD asks for a password. Any other status, such as BAD_CREDENTIALS or null,
     * produces no callback.
     */
    private void processAuthResponse(SyncManager syncManager) {
        AuthStatus authStatus = syncManager.getAuthStatus();
        if (AuthStatus.NONE.equals(authStatus)) {
            UserType userType = syncManager.getUserType();
            if (userType.isNotNone()) {
                if (userType.isUnregisteredGuest()) {
                    completeAuthentication(syncManager);
                } else {
                    notifyPasswordNeeded();
                }
            } else {
                requestAuthentication();
            }
        } else if (AuthStatus.NEED_PASSWORD.equals(authStatus)) {
            notifyPasswordNeeded();
        }
    }

    /**
     * Registers with the same credentials; the returned status decides whether a second
     * AuthRequest is made.
     */
    private void requestAuthentication() {
        addRequest(new GuestAuthRequest(
                requestQueue,
                operator,
                credentials,
                new Response.Listener<StatusResponse>() {
                    @Override
                    public void onResponse(StatusResponse statusResponse) {
                        handleStatusResponse(statusResponse);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        notifyError(volleyError);
                    }
                }));
    }

    private void notifyError(VolleyError volleyError) {
        LoginListener listener = LoginFlow.this.listener.get();
        if (listener != null) {
            listener.onError(LoginFlow.this, volleyError);
        }
    }

    /**
     * A status of "ERROR" becomes onPasswordRequired; any other value, null included, leads to a
     * second AuthRequest handled by processAuthResult.
     */
    private void handleStatusResponse(final StatusResponse response) {
        if ("ERROR".equals(response.status)) {
            notifyPasswordNeeded();
        } else {
            addRequest(new AuthRequest(
                    requestQueue,
                    operator,
                    credentials,
                    new Response.Listener<SyncManager>() {
                        @Override
                        public void onResponse(SyncManager syncManager) {
                            processAuthResult(syncManager);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            LoginListener listener = LoginFlow.this.listener.get();
                            if (listener != null) {
                                listener.onError(LoginFlow.this, volleyError);
                            }
                        }
                    }));
        }
    }

    /**
     * Same branches as processAuthResponse, except that a user type of none now reports onFailure
     * instead of registering again, so the chain sends at most one GuestAuthRequest.
     */
    final void processAuthResult(SyncManager syncManager) {
        AuthStatus status = syncManager.getAuthStatus();
        if (AuthStatus.NONE.equals(status)) {
            UserType userType = syncManager.getUserType();
            if (userType.isNotNone()) {
                if (userType.isUnregisteredGuest()) {
                    completeAuthentication(syncManager);
                } else {
                    notifyPasswordNeeded();
                }
            } else {
                notifyFailure();
            }
        } else if (AuthStatus.NEED_PASSWORD.equals(status)) {
            notifyPasswordNeeded();
        }
    }

    /**
     * A null authentication sends no callback at all, while an exception from toAuthentication
     * becomes onFailure.
     */
    private void completeAuthentication(SyncManager syncManager) {
        try {
            Authentication authentication = syncManager.toAuthentication(operator, credentials);
            if (authentication != null) {
                LoginListener listener = this.listener.get();
                if (listener != null) {
                    listener.onSuccess(this, authentication, email);
                }
            }
        } catch (Exception e) {
            notifyFailure();
        }
    }

    private void notifyFailure() {
        LoginListener listener = LoginFlow.this.listener.get();
        if (listener != null) {
            listener.onFailure(LoginFlow.this);
        }
    }

    private void notifyPasswordNeeded() {
        LoginListener listener = LoginFlow.this.listener.get();
        if (listener != null) {
            listener.onPasswordRequired(LoginFlow.this);
        }
    }

}
