package com.evvovan.model;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.evvovan.model.db.SuggestedRoom;
import com.evvovan.net.api.StagedApiOperator;

import java.util.HashMap;
import java.util.Map;

import obfuscated.JacksonRequest;
import obfuscated.JsonMapperHolder;
import obfuscated.UriUtils;

/**
 * GETs the rooms suggested to the user: GET services/client/suggested_rooms?user_id=&lt;user id&gt;,
 * answered by a JSON array whose property names are the SuggestedRoom fields (id, email, url,
 * first_name, last_name, image_url). Unknown properties are ignored.
 */
public class SuggestedRoomsRequest extends JacksonRequest<SuggestedRoom[]> {

    static final String PATH = "/services/client/suggested_rooms";

    private final StagedApiOperator operator;

    public SuggestedRoomsRequest(RequestQueue requestQueue,
                                 StagedApiOperator operator,
                                 long userId,
                                 Response.Listener<SuggestedRoom[]> listener,
                                 Response.ErrorListener errorListener) {
        super(Method.GET, buildUrl(operator, userId), null, listener, errorListener,
                SuggestedRoom[].class, JsonMapperHolder.getMapper());
        this.operator = operator;
    }

    /**
     * The api_token header, sent only when the operator holds a client id and a token, as the
     * other web API requests do.
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        if (operator.getClientId() != null && operator.getApiToken() != null) {
            headers.put("api_token", operator.getApiToken());
        }
        return headers;
    }

    static String buildUrl(StagedApiOperator operator, long userId) {
        return UriUtils.appendSafePath(operator.getBaseUri(), PATH).buildUpon()
                .appendQueryParameter("user_id", String.valueOf(userId)).build().toString();
    }
}
