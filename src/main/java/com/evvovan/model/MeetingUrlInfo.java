package com.evvovan.model;

/**
 * The web API's answer about a meeting URL: whether it names a room, whether that room takes
 * guests, and the room's path and owner. Filled from JSON by field name.
 */
public class MeetingUrlInfo {

    public boolean valid;
    public boolean accepted;
    public String furl;
    public String first_name;
    public String last_name;
    public String image_url;

    /**
     * True when the URL names a room.
     */
    public boolean isValid() {
        return valid;
    }

    /**
     * True when the room takes guests.
     */
    public boolean isAccepted() {
        return accepted;
    }
}
