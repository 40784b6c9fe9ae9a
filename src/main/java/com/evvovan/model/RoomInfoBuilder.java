/*
 * Collects up to four room values through chained setters and hands them to the RoomInfo
 * constructor. The room URI string is parsed with UriUtils.parse only when build runs.
 */
package com.evvovan.model;

import obfuscated.UriUtils;

/**
 * Fluent builder for RoomInfo. Any field left unset reaches the RoomInfo constructor as null.
 */
public class RoomInfoBuilder {

    private String roomId;
    private String roomName;
    private String roomUri;
    private MeetingUrl meetingUrl;

    public RoomInfoBuilder withRoomId(String roomId) {
        this.roomId = roomId;
        return this;
    }

    public RoomInfoBuilder withRoomName(String roomName) {
        this.roomName = roomName;
        return this;
    }

    public RoomInfoBuilder withRoomUri(String roomUri) {
        this.roomUri = roomUri;
        return this;
    }

    public RoomInfoBuilder withMeetingUrl(MeetingUrl meetingUrl) {
        this.meetingUrl = meetingUrl;
        return this;
    }

    /**
     * Each call creates a new RoomInfo from the current fields, so one builder can produce
     * several.
     */
    public RoomInfo build() {
        return new RoomInfo(roomId, roomName, UriUtils.parse(roomUri), meetingUrl);
    }
}
