package com.evvovan.model;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.evvovan.model.db.Contact;
import com.evvovan.net.api.StagedApiOperator;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

/**
 * Deletes one of the user's contacts: POST services/client/contacts/deleteContact with the contact
 * as a JSON object (the same form as ContactSaveRequest sends; the server goes by its id). The
 * reply body is returned as a string. A 401 triggers one key exchange and a resend of this same
 * request.
 */
public class ContactDeleteRequest extends JsonRequest<String> {

    static final String PATH = "/services/client/contacts/deleteContact";

    private final StagedApiOperator operator;
    private final RequestQueue requestQueue;
    /**
     * Limits the 401 handling to one key exchange, so a second 401 is delivered as an error.
     */
    private boolean keyExchangeAttempted = false;

    public ContactDeleteRequest(RequestQueue requestQueue,
                                StagedApiOperator operator,
                                Contact contact,
                                Response.Listener<String> listener,
                                Response.ErrorListener errorListener) {
        super(Method.POST,
              ContactSaveRequest.buildUrl(operator, PATH),
              ContactSaveRequest.buildContactJson(contact).toString(),
              listener,
              errorListener);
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
    protected Response<String> parseNetworkResponse(NetworkResponse networkResponse) {
        try {
            String body = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers));
            return Response.success(body, HttpHeaderParser.parseCacheHeaders(networkResponse));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
    }

    /**
     * On the first 401 this runs a key exchange and queues this request again instead of
     * reporting the error. Any other error, or a 401 after the exchange, goes to the error
     * listener.
     */
    @Override
    public void deliverError(VolleyError error) {
        if (error != null && error.networkResponse != null
                && HttpURLConnection.HTTP_UNAUTHORIZED == error.networkResponse.statusCode && !keyExchangeAttempted) {
            keyExchangeAttempted = true;
            requestQueue.add(new KeyExchangeRequest(operator, new Response.Listener<KeyExchangeResponse>() {
                @Override
                public void onResponse(KeyExchangeResponse keyExchangeResponse) {
                    requestQueue.add(ContactDeleteRequest.this);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    ContactDeleteRequest.super.deliverError(volleyError);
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
