/*
 * Posts a guest invitation as a JSON body to send_invite_email under the operator's base URI and
 * hands the raw response text to the listener. The body comes from buildInviteJson, and getHeaders
 * adds the operator's API token. On a first 401 the request starts a KeyExchangeRequest instead of
 * reporting the error, then re-adds itself to the queue when the exchange succeeds.
 * keyExchangeAttempted limits this to one exchange per failure chain, and onFinish is held back
 * meanwhile.
 */
package com.evvovan.model;

import android.net.Uri;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.evvovan.net.api.StagedApiOperator;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import obfuscated.Preconditions;
import obfuscated.UriUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteGuestRequest extends JsonRequest<String> {

    private static final String TAG = InviteGuestRequest.class.getSimpleName();
    /**
     * Kept for the header lookup and for the retry, which re-adds this same request to the same
     * queue.
     */
    private StagedApiOperator operator;
    private RequestQueue requestQueue;
    /**
     * True from the first 401 until an error is finally delivered; a 401 that arrives while it is
     * true goes straight to the error listener.
     */
    private boolean keyExchangeAttempted = false;


    public InviteGuestRequest(RequestQueue requestQueue,
                              StagedApiOperator operator,
                              long hostId,
                              String guestEmail,
                              String password,
                              Uri guestUrl,
                              RoomDetails roomDetails,
                              String subject,
                              String recipients,
                              Response.Listener<String> listener,
                              Response.ErrorListener errorListener) {
        super(Method.POST,
              buildInviteUrl(operator),
              buildInviteJson(operator, hostId, guestEmail, password, guestUrl, roomDetails, recipients, subject).toString(),
              listener,
              errorListener);

        this.requestQueue = requestQueue;
        this.operator = operator;
    }


    public static JSONObject buildInviteJson(
            StagedApiOperator operator,
            long hostId,
            String guestEmail,
            String password,
            Uri guestUrl,
            RoomDetails roomDetails,
            String recipients,
            String subject) {
        /*
         * This method assembles JSON to send as the body of the POST to invite a guest to a meeting.
         * It puts the indicated items into nested JSON objects and returns the result, or null if
         * assembling fails.
         */
        JSONObject invitation = new JSONObject();
        JSONObject root = new JSONObject();
        // Trimmed outside the try, so a null recipients string throws rather than giving the null
        // result.
        String trimmedRecipients = recipients.trim();

        try {
            // The toll number fills both mobile-one-click and toll, body is an empty string, and
            // intl_dial_in is an empty object.
            invitation.put("email", guestEmail);
            invitation.put("password", password);
            invitation.put("realm_id", roomDetails.getRealmId());
            invitation.put("toll-free", "1-800-555-0199");
            invitation.put("use_room_key", roomDetails.getRoomKey());
            invitation.put("RECIPIENTS", trimmedRecipients);
            invitation.put("SUBJECT", subject);
            invitation.put("body", "");
            invitation.put("unsubscribe-link", "#");
            invitation.put("furl", guestUrl);
            invitation.put("mobile-one-click", roomDetails.getTollPhoneNumber());
            invitation.put("toll", roomDetails.getTollPhoneNumber());
            invitation.put("passcode", roomDetails.getPassCode());
            invitation.put("host_id", hostId);
            invitation.put("intl_dial_in", new JSONObject());
            root.put("invitation", invitation);
        } catch (JSONException e) {
            Log.e("GeneralMeetingUtil#assembleInviteGuestJson", "Error assembling invite guest JSON");
            return null;
        }
        Log.d(TAG, "Invite guest JSON assembled");
        return root;
    }

    /**
     * Sends api_token only when both the client id and the token are non-null, otherwise an empty
     * map; the client id itself is never sent, and the log prints header names only.
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();

        if (operator.getClientId() != null && operator.getApiToken() != null) {
            headers.put("api_token", operator.getApiToken());
        }
        Log.d(TAG, "getHeaders: " + headers.keySet());
        return headers;
    }

    /**
     * Decodes the body with the charset named in the response headers and attaches cache headers
     * from the response; an unsupported charset becomes a ParseError.
     */
    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse networkResponse) {
        Response<String> response;
        try {
            String utf8String = new String(networkResponse.data,
                    HttpHeaderParser.parseCharset(networkResponse.headers));
            response = Response.success(new String(utf8String), HttpHeaderParser.parseCacheHeaders(networkResponse));
        } catch (UnsupportedEncodingException e) {
            response = Response.error(new ParseError(e));
        }
        return response;
    }

    /**
     * Worked case: the first 401 sets the flag and starts a key exchange; on success the same
     * request is queued again; if that also returns 401 the flag is already set, so it is cleared
     * and the error reaches the listener. Other errors, or ones with no network response, are
     * delivered at once.
     */
    @Override
    public void deliverError(VolleyError error) {
        if (error != null && error.networkResponse != null
                && HttpURLConnection.HTTP_UNAUTHORIZED == error.networkResponse.statusCode && !keyExchangeAttempted) {
            keyExchangeAttempted = true;
            requestQueue.add(new KeyExchangeRequest(operator, new Response.Listener<KeyExchangeResponse>() {
                @Override
                public void onResponse(KeyExchangeResponse keyExchangeResponse) {
                    onKeyExchangeSuccess(keyExchangeResponse);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    onKeyExchangeFailure(volleyError);
                }
            }));
        } else {
            keyExchangeAttempted = false;
            super.deliverError(error);
        }
    }

    /**
     * Volley drops the listeners when a request finishes; while a key exchange is pending they are
     * kept, so the resent request (or the exchange's failure) still reaches them.
     */
    @Override
    protected void onFinish() {
        if (!keyExchangeAttempted) {
            super.onFinish();
        }
    }

    /**
     * getHeaders runs again for the resend, so it reads the operator's token as it stands after
     * the exchange.
     */
    private void onKeyExchangeSuccess(KeyExchangeResponse response) {
        Log.d(TAG, "onSuccessfulKeyExchange");
        requestQueue.add(this);
    }

    /**
     * Calls super.deliverError directly, skipping the 401 check, so the listener gets the
     * exchange's error rather than the original 401.
     */
    private void onKeyExchangeFailure(VolleyError error) {
        Log.e(TAG, "onFailedKeyExchange");
        super.deliverError(error);
    }

    /**
     * Preconditions rejects a null operator before the base URI is read; the path keeps its
     * leading slash when handed to appendSafePath.
     */
    protected static String buildInviteUrl(StagedApiOperator operator) {
        Preconditions.checkNotNull(operator, "operator");
        return UriUtils.appendSafePath(operator.getBaseUri(),
                                              "/services/integration/send_invite_email").toString();
    }
}
