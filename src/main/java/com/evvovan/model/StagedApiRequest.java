package com.evvovan.model;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.evvovan.net.api.StagedApiOperator;

import java.util.HashMap;
import java.util.Map;

import obfuscated.RetryStringRequest;

/**
 * A web API request to one staged operator whose reply is read as a string. It sends the
 * operator's api_token header when the operator holds a client id and a token.
 */
public class StagedApiRequest extends RetryStringRequest {

    protected final RequestQueue requestQueue;
    protected final StagedApiOperator operator;

    public StagedApiRequest(RequestQueue requestQueue,
                            StagedApiOperator operator,
                            int method,
                            String url,
                            Response.Listener<String> listener,
                            Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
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
}
