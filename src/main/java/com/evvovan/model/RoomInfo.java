/*
 * Holds a room's id, name, Uri and meeting link and moves them through a Parcel, rebuilding
 * instances with RoomInfoBuilder on the way in.
 */
package com.evvovan.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import obfuscated.ParcelReader;

public class RoomInfo implements Parcelable {

    public static final Creator<RoomInfo> CREATOR = new Creator<RoomInfo>() {

        @Override
        public RoomInfo createFromParcel(Parcel source) {
            // Reads the four values in the order writeToParcel writes them; the Uri comes back as
            // a string for withRoomUri.
            final ParcelReader reader = ParcelReader.wrap(source);
            final RoomInfoBuilder builder = new RoomInfoBuilder();
            builder.withRoomId(reader.readString());
            builder.withRoomName(reader.readString());
            builder.withRoomUri(reader.readString());
            builder.withMeetingUrl(reader.readParcelable(MeetingUrl.class));
            return builder.build();
        }

        @Override
        public RoomInfo[] newArray(int size) {
            return new RoomInfo[size];
        }
    };

    private final String roomId;
    private final String roomName;
    private final Uri roomUri;
    private final MeetingUrl meetingUrl;

    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public MeetingUrl getMeetingUrl() {
        return meetingUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(roomId);
        dest.writeString(roomName);
        // A null roomUri is written as a null string rather than calling toString on it.
        dest.writeString(roomUri != null ? roomUri.toString() : null);
        // The nested MeetingUrl is written through its own writeToParcel and read back by asking
        // for the MeetingUrl class.
        dest.writeParcelable(meetingUrl, flags);
    }

    RoomInfo(String roomId, String roomName, Uri roomUri, MeetingUrl meetingUrl) {
        this.roomId = roomId;
        this.roomName = roomName;
        this.roomUri = roomUri;
        this.meetingUrl = meetingUrl;
    }
}
