package com.evvovan.model;

import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.evvovan.net.api.StagedApiOperator;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Fetches the meeting minutes list from the web API at the given URL, answered by
 * {"data":[{"dvr_index", "name"}, ...]}. It sends the operator's api_token; a 401 triggers one key
 * exchange and a resend of this same request.
 */
public class MeetingMinutesRequest extends JsonObjectRequest {

    private static final String TAG = MeetingMinutesRequest.class.getSimpleName();

    private final RequestQueue requestQueue;
    private final StagedApiOperator operator;
    private boolean keyExchangeAttempted = false;

    public MeetingMinutesRequest(RequestQueue requestQueue,
                                 StagedApiOperator operator,
                                 String url,
                                 JSONObject jsonRequest,
                                 Response.Listener<JSONObject> listener,
                                 Response.ErrorListener errorListener) {
        super(jsonRequest == null ? Method.GET : Method.POST, url, jsonRequest, listener, errorListener);
        this.requestQueue = requestQueue;
        this.operator = operator;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        if (operator.getClientId() != null && operator.getApiToken() != null) {
            headers.put("api_token", operator.getApiToken());
        }
        return headers;
    }

    @Override
    public void deliverError(VolleyError error) {
        if (error != null && error.networkResponse != null
                && HttpURLConnection.HTTP_UNAUTHORIZED == error.networkResponse.statusCode && !keyExchangeAttempted) {
            keyExchangeAttempted = true;
            requestQueue.add(new KeyExchangeRequest(operator, new Response.Listener<KeyExchangeResponse>() {
                @Override
                public void onResponse(KeyExchangeResponse keyExchangeResponse) {
                    requestQueue.add(MeetingMinutesRequest.this);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    Log.e(TAG, "Key exchange failed");
                    MeetingMinutesRequest.super.deliverError(volleyError);
                }
            }));
        } else {
            keyExchangeAttempted = false;
            super.deliverError(error);
        }
    }

    /**
     * Volley drops the listeners when a request finishes; while a key exchange is pending they are
     * kept, so the resent request's answer still reaches them.
     */
    @Override
    protected void onFinish() {
        if (!keyExchangeAttempted) {
            super.onFinish();
        }
    }
}
