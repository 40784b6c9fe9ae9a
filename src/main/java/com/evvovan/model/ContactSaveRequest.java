package com.evvovan.model;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.evvovan.model.db.Contact;
import com.evvovan.net.api.StagedApiOperator;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import obfuscated.JsonMapperHolder;
import obfuscated.Preconditions;
import obfuscated.UriUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Saves one of the user's contacts: POST services/client/contacts/&lt;command&gt;, where the
 * command is "addContact" or "updateContact", with the contact as a JSON object of the Contact
 * fields (id, first_name, last_name, email, phone, phone_ext, phone_intl_prefix, company,
 * position, image_url, furl). On add the id carries the owner's user id; on update it is the
 * contact's own id. The reply is the saved contact in the same form, with its server id. A 401
 * triggers one key exchange and a resend of this same request.
 */
public class ContactSaveRequest extends JsonRequest<Contact> {

    private static final String TAG = ContactSaveRequest.class.getSimpleName();

    static final String PATH = "/services/client/contacts/";

    private final StagedApiOperator operator;
    private final RequestQueue requestQueue;
    /**
     * Limits the 401 handling to one key exchange, so a second 401 is delivered as an error.
     */
    private boolean keyExchangeAttempted = false;

    public ContactSaveRequest(RequestQueue requestQueue,
                              StagedApiOperator operator,
                              String command,
                              Contact contact,
                              Response.Listener<Contact> listener,
                              Response.ErrorListener errorListener) {
        super(Method.POST,
              buildUrl(operator, PATH + command),
              buildContactJson(contact).toString(),
              listener,
              errorListener);
        this.requestQueue = requestQueue;
        this.operator = operator;
    }

    /**
     * The contact's fields under the names the web API uses for contacts; empty fields are left
     * out.
     */
    static JSONObject buildContactJson(Contact contact) {
        JSONObject json = new JSONObject();
        try {
            json.put("id", contact.getId());
            json.put("first_name", contact.getFirst_name());
            json.put("last_name", contact.getLast_name());
            json.put("email", contact.getEmail());
            json.put("phone", contact.getPhone());
            json.put("phone_ext", contact.getPhone_ext());
            json.put("phone_intl_prefix", contact.getPhone_intl_prefix());
            json.put("company", contact.getCompany());
            json.put("position", contact.getPosition());
            json.put("image_url", contact.getImage_url());
            json.put("furl", contact.getFurl());
        } catch (JSONException e) {
            Log.e(TAG, "Error assembling contact JSON");
        }
        return json;
    }

    static String buildUrl(StagedApiOperator operator, String path) {
        Preconditions.checkNotNull(operator, "operator");
        return UriUtils.appendSafePath(operator.getBaseUri(), path).toString();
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
    protected Response<Contact> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            Contact contact = JsonMapperHolder.getMapper().readValue(json, Contact.class);
            return Response.success(contact, HttpHeaderParser.parseCacheHeaders(response));
        } catch (IOException e) {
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
                    requestQueue.add(ContactSaveRequest.this);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    ContactSaveRequest.super.deliverError(volleyError);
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
