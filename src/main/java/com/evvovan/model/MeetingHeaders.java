/*
 * Copies host name, realm id and user token from a MeetingApiContext into a new header map,
 * writing the realm id as text, so 42 becomes "42".
 */
package com.evvovan.model;

import com.evvovan.meeting.MeetingApiContext;

import java.util.HashMap;
import java.util.Map;

/**
 * Helper to create the meeting headers.
 */
public class MeetingHeaders {
    public static Map<String, String> buildHeaders(MeetingApiContext apiContext) {
        Map<String, String> headers = new HashMap<>();
        headers.put("X-system", apiContext.hostName);
        headers.put("X-realm_id", String.valueOf(apiContext.realmId));
        headers.put("X-user_token", apiContext.userToken);
        return headers;
    }

    private MeetingHeaders() {
        // prevent instantiation
    }
}
