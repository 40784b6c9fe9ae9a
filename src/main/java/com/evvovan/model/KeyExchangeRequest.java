/*
 * Posts the operator's client id and session token to the key exchange path and stores the
 * returned API token on the operator. The contact requests queue this request after their first
 * 401 and resend themselves from its listener. Their getHeaders read operator.getApiToken() each
 * time they are sent, so the resend carries the token set here.
 */
package com.evvovan.model;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.evvovan.net.api.StagedApiOperator;

import java.io.IOException;

import obfuscated.JsonMapperHolder;
import obfuscated.UriUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Trades the operator's login (client id and session token) for a new API token:
 * POST services/client/key_exchange. The new token is set on the operator before the listener
 * hears of it, so requests sent afterwards carry it.
 */
public class KeyExchangeRequest extends JsonRequest<KeyExchangeResponse> {

    public static final String PATH = "/services/client/key_exchange";

    private final StagedApiOperator operator;

    public KeyExchangeRequest(StagedApiOperator operator,
                              Response.Listener<KeyExchangeResponse> listener,
                              Response.ErrorListener errorListener) {
        super(Method.POST,
              UriUtils.appendSafePath(operator.getBaseUri(), PATH).toString(),
              buildJson(operator).toString(),
              listener,
              errorListener);
        this.operator = operator;
    }

    @Override
    protected Response<KeyExchangeResponse> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            KeyExchangeResponse keys = JsonMapperHolder.getMapper().readValue(json, KeyExchangeResponse.class);
            return Response.success(keys, HttpHeaderParser.parseCacheHeaders(response));
        } catch (IOException e) {
            // An unreadable reply reaches the error listener. In the contact requests, that
            // listener delivers their own error instead of resending.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(KeyExchangeResponse response) {
        // If the reply has no api_token, the operator's token becomes null, and the contact
        // requests then send no api_token header.
        operator.setApiToken(response.api_token);
        super.deliverResponse(response);
    }

    private static JSONObject buildJson(StagedApiOperator operator) {
        JSONObject json = new JSONObject();
        try {
            // A null client id or session token removes its key, so the body then lacks that
            // field.
            json.put("client_id", operator.getClientId());
            json.put("session_token", operator.getSessionToken());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
