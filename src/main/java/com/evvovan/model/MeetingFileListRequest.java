/*
 * Builds the GET that lists the meeting's file cabinet and maps each entry of the reply's files
 * array onto a MeetingFile through its setters. buildUri and buildUrl are the shared URL makers
 * for the cabinet: the detail and size requests call them with their own paths. The host, realm id
 * and token therefore come from one MeetingApiContext in one place.
 */
package com.evvovan.model;

import android.net.Uri;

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
import obfuscated.UriUtils;

/**
 * Lists the files in the meeting's file cabinet: GET services/cabinet/files?rid=&lt;realm
 * id&gt;&amp;user_token=&lt;cabinet token&gt; on the meeting host, answered by
 * {"files":[{"id", "file_name", "file_type", "file_size", "file_url", "preview_url", "status",
 * "created_at", "created_at_millis", "metadata_url", "is_private", "is_common"}, ...]}.
 */
public class MeetingFileListRequest extends JsonRequest<MeetingFileListWrapper> {

    static final String PATH = "services/cabinet/files";

    public MeetingFileListRequest(MeetingApiContext apiContext,
                                  Response.Listener<MeetingFileListWrapper> listener,
                                  Response.ErrorListener errorListener) {
        super(Method.GET, buildUrl(apiContext, PATH), null, listener, errorListener);
    }

    /**
     * The cabinet's URLs all name the realm and carry the user's cabinet token.
     */
    static Uri.Builder buildUri(MeetingApiContext apiContext, String path) {
        // Returns a builder rather than a string so callers can append more query parameters
        // before building, as the detail request adds id; appendQueryParameter encodes each value,
        // so a token containing & or = stays one parameter.
        return UriUtils.appendSafePath(Uri.parse(apiContext.hostUri), path).buildUpon()
                .appendQueryParameter("rid", String.valueOf(apiContext.realmId))
                .appendQueryParameter("user_token", apiContext.userToken);
    }

    static String buildUrl(MeetingApiContext apiContext, String path) {
        // For cabinet calls that need no parameters beyond rid and user_token.
        return buildUri(apiContext, path).build().toString();
    }

    @Override
    protected Response<MeetingFileListWrapper> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            JsonNode root = JsonMapperHolder.getMapper().readTree(json);
            List<MeetingFile> files = new ArrayList<MeetingFile>();
            // A reply with no files key yields an empty list rather than an error.
            for (JsonNode node : root.path("files")) {
                MeetingFile file = new MeetingFile();
                // Each numeric or boolean field missing from an entry defaults to 0 or false, and
                // each text field to null, so one sparse entry does not fail the whole list.
                file.setId(node.path("id").asLong());
                file.setFileName(node.path("file_name").asText(null));
                file.setFileType(node.path("file_type").asText(null));
                file.setFileSize(node.path("file_size").asInt());
                file.setFileUrl(node.path("file_url").asText(null));
                file.setPreviewUrl(node.path("preview_url").asText(null));
                file.setStatus(node.path("status").asText(null));
                // The text created_at and the numeric created_at_millis are stored side by side;
                // neither is derived from the other here.
                file.setCreatedAt(node.path("created_at").asText(null));
                file.setCreatedAtMillis(node.path("created_at_millis").asLong());
                file.setMetaDataUrl(node.path("metadata_url").asText(null));
                file.setPrivateFile(node.path("is_private").asBoolean());
                file.setCommon(node.path("is_common").asBoolean());
                files.add(file);
            }
            // The reply's cache headers decide how long Volley's cache may reuse it.
            return Response.success(new MeetingFileListWrapper(files), HttpHeaderParser.parseCacheHeaders(response));
        } catch (IOException e) {
            return Response.error(new ParseError(e));
        }
    }
}
