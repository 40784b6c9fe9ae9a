package com.evvovan.model;

import com.android.volley.Response;
import com.evvovan.meeting.MeetingApiContext;

import obfuscated.RetryStringRequest;

/**
 * Asks how much of the file cabinet is used: GET services/cabinet/size?rid=&amp;user_token= on the
 * meeting host. The answer is a short XML text carrying &lt;size bytes="..."/&gt;, handed to the
 * listener as it came.
 */
public class MeetingFileSizeRequest extends RetryStringRequest {

    static final String PATH = "services/cabinet/size";

    public MeetingFileSizeRequest(MeetingApiContext apiContext,
                                  Response.Listener<String> listener,
                                  Response.ErrorListener errorListener) {
        super(Method.GET, MeetingFileListRequest.buildUrl(apiContext, PATH), listener, errorListener);
    }
}
