/*
 * Represents a meeting link as a staged API operator plus a URL path, parsed from a string or Uri
 * and turned back into a full Uri on demand. fromString and fromUri check their input and return
 * null instead of throwing when it cannot be used. toUri, toString and the stage checks all go
 * through the operator kept from parsing. equals and hashCode compare operator and path, and the
 * Parcel form writes the same two values in that order.
 */
package com.evvovan.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.evvovan.net.api.ApiOperator;
import com.evvovan.net.api.ApiStage;
import com.evvovan.net.api.StagedApiOperator;

import obfuscated.ParcelReader;
import obfuscated.ParcelWriter;
import obfuscated.UriUtils;

public class MeetingUrl implements Parcelable  {

    public static final Parcelable.Creator<MeetingUrl> CREATOR = 
            new Parcelable.Creator<MeetingUrl>() {

        @Override
        public MeetingUrl createFromParcel(Parcel source) {
            // Reads the operator first and the path second, matching writeToParcel.
            final ParcelReader reader = ParcelReader.wrap(source);
            final StagedApiOperator operator = reader.readParcelable(StagedApiOperator.class);
            final String roomPath = reader.readString();
            return new MeetingUrl(operator, roomPath);
        }

        @Override
        public MeetingUrl[] newArray(int size) {
            return new MeetingUrl[size];
        }
    };

    private final StagedApiOperator operator;
    private final String path;

    public static MeetingUrl fromString(final String meetingUrl) {
        return fromUri(UriUtils.parse(meetingUrl));
    }

    public static MeetingUrl fromUri(final Uri meetingUri) {
        // Returns null in three cases: no Uri, an operator that comes back as
        // StagedApiOperator.NONE, or a null or empty path.
        if (meetingUri == null) {
            return null;
        }

        StagedApiOperator operator = StagedApiOperator.fromUri(meetingUri);
        if (StagedApiOperator.NONE == operator) {
            return null;
        }

        String meetingPath = meetingUri.getPath();
        if (TextUtils.isEmpty(meetingPath)) {
            return null;
        }

        return new MeetingUrl(operator, meetingPath);
    }

    public Uri toUri() {
        // The stored path is parsed alone and handed to operator.toStageUri, so the result depends
        // on the operator as well as the path.
        Uri uri = UriUtils.parse(path);
        return operator.toStageUri(uri);
    }

    public boolean hasStage(final ApiStage thatStage) {
        return operator.getStage().equals(thatStage);
    }

    public static boolean matchesStage(final String meetingUrl, final ApiStage thatStage) {
        // Null input gives false; otherwise the stage comes from an operator parsed straight from
        // the string, without building a MeetingUrl, so an empty path does not matter here.
        if (meetingUrl == null || thatStage == null) {
            return false;
        }

        StagedApiOperator operator = StagedApiOperator.fromUri(UriUtils.parse(meetingUrl));
        return operator.getStage().equals(thatStage);
    }

    public StagedApiOperator getOperator() {
        return operator;
    }

    public ApiOperator getApiOperator() {
        return operator.getApiOperator();
    }

    public ApiStage getStage() {
        return operator.getStage();
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return toUri().toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        MeetingUrl that = (MeetingUrl) o;
        if (!operator.equals(that.operator)) return false;
        if (!path.equals(that.path)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = operator.hashCode();
        // Computes 31 * operator hash + path hash from the same two fields equals compares.
        result = 31 * result + path.hashCode();
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelWriter.wrap(dest, flags)
                .writeParcelable(operator)
                .writeString(path);
    }

    /**
     * Package-private; callers elsewhere go through fromString or fromUri, which check their
     * input, or through CREATOR.
     */
    MeetingUrl(StagedApiOperator operator, String path) {
        this.operator = operator;
        this.path = path;
    }
}
