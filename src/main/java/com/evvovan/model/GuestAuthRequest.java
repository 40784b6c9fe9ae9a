/*
 * Sends the guest sign-up POST to the operator's guest path and reads the reply into a
 * StatusResponse with the shared JSON mapper. buildGuestJson is package-visible because
 * AuthRequest's guest constructor sends the same body to the auth path. Both endpoints therefore
 * receive one identical set of guest fields.
 */
package com.evvovan.model;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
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
 * Creates a guest account from guest credentials: POST services/client/guest with the guest as
 * JSON, answered by a StatusResponse ("ERROR" when no guest account can be made for the e-mail).
 */
public class GuestAuthRequest extends JsonRequest<StatusResponse> {

    public static final String PATH = "/services/client/guest";

    public GuestAuthRequest(RequestQueue requestQueue,
                            StagedApiOperator operator,
                            UnregisteredCredentials credentials,
                            Response.Listener<StatusResponse> listener,
                            Response.ErrorListener errorListener) {
        // The URL is built the same way as in AuthRequest.buildAuthUrl, with PATH appended to the
        // operator's base URI.
        super(Method.POST,
              UriUtils.appendSafePath(operator.getBaseUri(), PATH).toString(),
              buildGuestJson(credentials).toString(),
              listener,
              errorListener);
    }

    @Override
    protected Response<StatusResponse> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            // UnsupportedEncodingException is an IOException, so the single catch below covers
            // both a bad charset and a reply that the mapper cannot read.
            StatusResponse status = JsonMapperHolder.getMapper().readValue(json, StatusResponse.class);
            return Response.success(status, HttpHeaderParser.parseCacheHeaders(response));
        } catch (IOException e) {
            return Response.error(new ParseError(e));
        }
    }

    /**
     * The guest's identity as the web API takes it, also sent by the guest AuthRequest.
     */
    static JSONObject buildGuestJson(UnregisteredCredentials credentials) {
        JSONObject json = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key, so any getter that returns null
            // leaves its field out of the body instead of sending it as null.
            json.put("email", credentials.getEmail());
            json.put("first_name", credentials.getFirstName());
            json.put("last_name", credentials.getLastName());
            json.put("guest_type", credentials.getGuestType());
            json.put("facebook_uid", credentials.getFacebookUid());
            json.put("facebook_token", credentials.getFacebookToken());
            json.put("linkedin_token_key", credentials.getLinkedInTokenKey());
            json.put("linkedin_token_secret", credentials.getLinkedInTokenSecret());
            json.put("linkedin_user_image_url", credentials.getLinkedInUserImageUrl());
        } catch (JSONException e) {
            // The names are literal keys, so a failure here is a programming error and is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
        return json;
    }
}
