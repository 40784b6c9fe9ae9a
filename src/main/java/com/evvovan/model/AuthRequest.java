/*
 * Builds the sign-in POST to the operator's auth path and turns the reply into a SyncManager
 * through SyncManager.fromJson. The body is either an e-mail and password or the same guest body
 * that GuestAuthRequest sends. Both constructors share buildAuthUrl, so only the body differs.
 * getHeaders is not overridden, so no api_token header is sent, and a 401 is not retried the way
 * the contact requests retry it.
 */
package com.evvovan.model;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.evvovan.net.api.StagedApiOperator;

import java.io.UnsupportedEncodingException;

import obfuscated.UriUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs in with the operator: POST services/client/auth with e-mail and password, or with a
 * guest's identity, answered by the auth reply read into a SyncManager.
 */
public class AuthRequest extends JsonRequest<SyncManager> {

    public static final String PATH = "/services/client/auth";

    public AuthRequest(RequestQueue requestQueue,
                       StagedApiOperator operator,
                       Credentials credentials,
                       Response.Listener<SyncManager> listener,
                       Response.ErrorListener errorListener) {
        // The credentials are read and the body serialized once here, so later changes to the
        // credentials do not reach a request already built.
        super(Method.POST, buildAuthUrl(operator), buildRegisteredJson(credentials).toString(), listener, errorListener);
    }

    public AuthRequest(RequestQueue requestQueue,
                       StagedApiOperator operator,
                       UnregisteredCredentials credentials,
                       Response.Listener<SyncManager> listener,
                       Response.ErrorListener errorListener) {
        super(Method.POST, buildAuthUrl(operator), GuestAuthRequest.buildGuestJson(credentials).toString(), listener, errorListener);
    }

    @Override
    protected Response<SyncManager> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the response's Content-Type header, and the response's cache
            // headers are passed on with the result.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            return Response.success(SyncManager.fromJson(new JSONObject(json)),
                                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JSONException e) {
            // A bad charset or unreadable JSON becomes a ParseError, which Volley hands to the
            // error listener.
            return Response.error(new ParseError(e));
        }
    }

    private static String buildAuthUrl(StagedApiOperator operator) {
        return UriUtils.appendSafePath(operator.getBaseUri(), PATH).toString();
    }

    private static JSONObject buildRegisteredJson(Credentials credentials) {
        JSONObject json = new JSONObject();
        try {
            json.put("email", credentials.getUsername());
            json.put("password", credentials.getPassword());
        } catch (JSONException e) {
            // The keys are fixed literal names, so a failure here is a programming error;
            // rethrowing it unchecked keeps JSONException out of the constructors.
            throw new IllegalStateException(e);
        }
        return json;
    }
}
