/*
 * Builds a GET to the file cabinet for one file id and turns the reply body into a
 * MeetingFileDetailWrapper holding that file's slides. It reuses the list request's buildUri, so
 * the host, realm id and token come from the same MeetingApiContext. Volley calls
 * parseNetworkResponse on its worker thread and passes the result or a ParseError to the matching
 * listener.
 */
package com.evvovan.model;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.evvovan.meeting.MeetingApiContext;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import obfuscated.JsonMapperHolder;

/**
 * Fetches one file's slides: GET services/cabinet/file?rid=&amp;user_token=&amp;id=&lt;file id&gt;
 * on the meeting host, answered by {"file_id", "slides":[{"index", "image_url", "pawnail_url",
 * "thumbnail_url"}, ...]}.
 */
public class MeetingFileDetailRequest extends JsonRequest<MeetingFileDetailWrapper> {

    static final String PATH = "services/cabinet/file";

    public MeetingFileDetailRequest(MeetingApiContext apiContext,
                                    long fileId,
                                    Response.Listener<MeetingFileDetailWrapper> listener,
                                    Response.ErrorListener errorListener) {
        // The query starts as ?rid=..&user_token=.. from buildUri and gets &id=<fileId> appended,
        // so file id 42 ends as ...&id=42; the null body leaves nothing to send but the URL.
        super(Method.GET,
              MeetingFileListRequest.buildUri(apiContext, PATH)
                      .appendQueryParameter("id", String.valueOf(fileId))
                      .build()
                      .toString(),
              null, listener, errorListener);
    }

    @Override
    protected Response<MeetingFileDetailWrapper> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            JsonNode root = JsonMapperHolder.getMapper().readTree(json);
            List<MeetingFileSlide> slides = new ArrayList<MeetingFileSlide>();
            // path never returns null: with no "slides" key it gives a missing node that iterates
            // as empty, so the wrapper then holds an empty list instead of failing.
            for (JsonNode node : root.path("slides")) {
                // A missing field falls back instead of failing: index becomes 0 and each URL
                // becomes null.
                slides.add(new MeetingFileSlide(node.path("index").asInt(),
                        node.path("image_url").asText(null),
                        node.path("pawnail_url").asText(null),
                        node.path("thumbnail_url").asText(null)));
            }
            // A reply without file_id yields file id 0.
            MeetingFileDetailWrapper detail = new MeetingFileDetailWrapper(root.path("file_id").asLong(), slides);
            return Response.success(detail, HttpHeaderParser.parseCacheHeaders(response));
        } catch (IOException e) {
            // Both malformed JSON and an unknown charset name from the headers arrive here as
            // IOException.
            return Response.error(new ParseError(e));
        }
    }
}
