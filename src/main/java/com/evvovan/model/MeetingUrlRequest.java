/*
 * Builds a GET on the operator's base URI that asks about one meeting path, and parses the reply
 * into a MeetingUrlInfo with the shared Jackson mapper. The mapper builds a MeetingUrlInfo, which
 * is cast to T before it reaches the listener. A body that cannot be parsed goes to the error
 * listener as a ParseError.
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

/**
 * Looks up a meeting path with the operator: GET services/client/meeting_url?furl=&lt;path&gt;,
 * answered by a MeetingUrlInfo.
 */
public class MeetingUrlRequest<T extends MeetingUrlInfo> extends JsonRequest<T> {

    public static final String PATH = "/services/client/meeting_url";

    public MeetingUrlRequest(RequestQueue requestQueue,
                             StagedApiOperator operator,
                             String path,
                             Response.Listener<T> listener,
                             Response.ErrorListener errorListener) {
        // With no request body the JSON request sends a plain GET, and the path travels only in
        // the URL.
        super(Method.GET, buildUrl(operator, path), null, listener, errorListener);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            // readValue fills the public fields by matching JSON property names to field names.
            T info = (T) JsonMapperHolder.getMapper().readValue(json, MeetingUrlInfo.class);
            return Response.success(info, HttpHeaderParser.parseCacheHeaders(response));
        } catch (IOException e) {
            return Response.error(new ParseError(e));
        }
    }

    static String buildUrl(StagedApiOperator operator, String path) {
        // The meeting path goes in as a query value, not a path segment, so a value like team/room
        // is sent percent-encoded as team%2Froom.
        return UriUtils.appendSafePath(operator.getBaseUri(), PATH).buildUpon()
                .appendQueryParameter("furl", path)
                .build()
                .toString();
    }
}
