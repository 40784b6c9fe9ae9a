package com.evvovan.model.syncservice;

import com.android.volley.Response;
import com.evvovan.model.db.Contact;
import com.evvovan.net.api.StagedApiOperator;

import java.util.HashMap;
import java.util.Map;

import obfuscated.JacksonRequest;
import obfuscated.JsonMapperHolder;
import obfuscated.UriUtils;

/**
 * GETs the user's contact list: a JSON array of contacts whose property names are the Contact
 * fields (id, first_name, last_name, email, phone, phone_ext, phone_intl_prefix, company,
 * position, image_url, furl). Unknown properties are ignored.
 */
public class ContactsRequest extends JacksonRequest<Contact[]> {

    static final String PATH = "/services/client/contacts";

    private final StagedApiOperator operator;

    public ContactsRequest(StagedApiOperator operator, long userId,
                           Response.Listener<Contact[]> listener, Response.ErrorListener errorListener) {
        super(Method.GET, buildUrl(operator, PATH, userId), null, listener, errorListener,
                Contact[].class, JsonMapperHolder.getMapper());
        this.operator = operator;
    }

    /**
     * The api_token header, sent only when the operator holds a client id and a token, as the
     * other web API requests do.
     */
    @Override
    public Map<String, String> getHeaders() {
        return buildHeaders(operator);
    }

    static Map<String, String> buildHeaders(StagedApiOperator operator) {
        Map<String, String> headers = new HashMap<>();
        if (operator.getClientId() != null && operator.getApiToken() != null) {
            headers.put("api_token", operator.getApiToken());
        }
        return headers;
    }

    static String buildUrl(StagedApiOperator operator, String path, long userId) {
        return UriUtils.appendSafePath(operator.getBaseUri(), path).buildUpon()
                .appendQueryParameter("user_id", String.valueOf(userId)).build().toString();
    }
}
