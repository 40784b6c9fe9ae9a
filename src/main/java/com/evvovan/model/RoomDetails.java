/*
 * Holds a meeting room's settings: ids, path, name, phone numbers, keys and pass codes, feature
 * flags and international dial-ins. Instances are built by RoomDetailsBuilder, directly, from JSON
 * in fromJson, or from a Parcel through CREATOR. The room key and the three pass codes go through
 * EncryptedString in both JSON directions, with a salt made from clientId and realmId, while the
 * Parcel form carries the in-memory values as they are.
 */
package com.evvovan.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collections;
import java.util.List;

import obfuscated.EncryptedString;
import obfuscated.Preconditions;
import obfuscated.StringUtils2;
import obfuscated.UriUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RoomDetails implements Parcelable {

    public static final Parcelable.Creator<RoomDetails> CREATOR = new Parcelable.Creator<RoomDetails>() {

        @Override
        public RoomDetails createFromParcel(Parcel source) {
            // Reading is delegated to the package-private RoomDetailsBuilder constructor, which
            // must read fields in the order writeToParcel writes them.
            return new RoomDetailsBuilder(source).build();
        }

        @Override
        public RoomDetails[] newArray(int size) {
            return new RoomDetails[size];
        }
    };

    private long clientId;
    private long realmId;
    private Uri roomPath;
    private String roomName;
    private String tollPhoneNumber;
    private String roomKey;
    private boolean roomKeyEnabled;
    private String passCode;
    private String mediatorPassCode;
    private String participantPassCode;
    private long featureFlags;
    private boolean offerExpired;
    private boolean internationalDialingEnabled;
    private String internationalDialingPrefix;
    /**
     * Never null after construction: a null list becomes an empty one.
     */
    private List<InternationalDialIn> internationalDialIns;

    /**
     * Every key read here is required: org.json's get methods throw JSONException for a missing or
     * mistyped key, and that exception reaches the caller. Only a null object returns null.
     */
    public static RoomDetails fromJson(final JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }

        long clientId = json.getLong("clientId");
        long realmId = json.getLong("realmId");
        String roomPath = json.getString("roomPath");
        String roomName = json.getString("roomName");
        String tollPhoneNumber = json.getString("tollPhoneNumber");
        String roomKey = json.getString("roomKey");
        boolean roomKeyEnabled = json.getBoolean("roomKeyEnabled");
        String passCode = json.getString("passCode");
        String mediatorPassCode = json.getString("mediatorPassCode");
        String participantPassCode = json.getString("participantPassCode");
        long featureFlags = json.getLong("featureFlags");
        boolean offerExpired = json.getBoolean("offerExpired");
        boolean internationalDialingEnabled = json.getBoolean("internationalDialingEnabled");
        String internationalDialingPrefix = json.getString("internationalDialingPrefix");

        // The salt must match the one toJson builds. Example: clientId 12 and realmId 345 give the
        // string "12345".
        final String salt = createSalt(clientId, realmId);
        RoomDetailsBuilder builder = new RoomDetailsBuilder();
        builder.withClientId(clientId);
        builder.withRealmId(realmId);
        builder.withRoomPath(roomPath);
        builder.withRoomName(roomName);
        builder.withTollPhoneNumber(tollPhoneNumber);
        // In memory these four fields hold whatever decrypt returns for the JSON value and salt.
        builder.withRoomKey(new EncryptedString(roomKey).decrypt(salt));
        builder.withRoomKeyEnabled(roomKeyEnabled);
        builder.withPassCode(new EncryptedString(passCode).decrypt(salt));
        builder.withMediatorPassCode(new EncryptedString(mediatorPassCode).decrypt(salt));
        builder.withParticipantPassCode(new EncryptedString(participantPassCode).decrypt(salt));
        builder.withFeatureFlags(featureFlags);
        builder.withOfferExpired(offerExpired);
        builder.withInternationalDialingEnabled(internationalDialingEnabled);
        builder.withInternationalDialingPrefix(internationalDialingPrefix);

        // The array key is required too; a null result from InternationalDialIn.fromJson is
        // rejected by addInternationalDialIn.
        JSONArray internationalDialIns = json.getJSONArray("internationalDialingNumbers");
        for (int i = 0; i < internationalDialIns.length(); i++) {
            builder.addInternationalDialIn(
                    InternationalDialIn.fromJson(internationalDialIns.getJSONObject(i)));
        }
        return builder.build();
    }

    public long getRealmId() {
        return realmId;
    }

    public Uri getRoomPath() {
        return roomPath;
    }

    public String getTollPhoneNumber() {
        return tollPhoneNumber;
    }

    public String getRoomKey() {
        return roomKey;
    }

    public String getPassCode() {
        return passCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(clientId);
        dest.writeLong(realmId);
        // The Uri travels as its string form and is parsed again by the RoomDetails constructor on
        // the way back in.
        dest.writeString(roomPath.toString());
        dest.writeString(roomName);
        dest.writeString(tollPhoneNumber);
        dest.writeString(roomKey);
        // Booleans go out as "true" or "false" because RoomDetailsBuilder reads them back as
        // strings with Boolean.valueOf.
        dest.writeString(Boolean.toString(roomKeyEnabled));
        dest.writeString(passCode);
        dest.writeString(mediatorPassCode);
        dest.writeString(participantPassCode);
        dest.writeLong(featureFlags);
        dest.writeString(Boolean.toString(offerExpired));
        dest.writeString(Boolean.toString(internationalDialingEnabled));
        dest.writeString(internationalDialingPrefix);
        // Read back with InternationalDialIn.CREATOR.
        dest.writeTypedList(internationalDialIns);
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        String salt = createSalt(clientId, realmId);

        json.put("clientId", clientId);
        json.put("realmId", realmId);
        json.put("roomPath", roomPath.toString());
        json.put("roomName", roomName);
        json.put("tollPhoneNumber", tollPhoneNumber);
        json.put("roomKey", new EncryptedString(salt, roomKey).getPlainText());
        json.put("roomKeyEnabled", roomKeyEnabled);
        json.put("passCode", new EncryptedString(salt, passCode).getPlainText());
        json.put("mediatorPassCode", new EncryptedString(salt, mediatorPassCode).getPlainText());
        json.put("participantPassCode", new EncryptedString(salt, participantPassCode).getPlainText());
        json.put("featureFlags", featureFlags);
        json.put("offerExpired", offerExpired);
        json.put("internationalDialingEnabled", internationalDialingEnabled);
        json.put("internationalDialingPrefix", internationalDialingPrefix);

        JSONArray dialInArray = new JSONArray();
        // Null entries are skipped, and an entry whose toJson throws is left out, so the array can
        // be shorter than the list while the rest of the object is still written.
        if (internationalDialIns != null) {
            for (InternationalDialIn internationalDialIn : internationalDialIns) {
                if (internationalDialIn != null) {
                    try {
                        dialInArray.put(internationalDialIn.toJson());
                    } catch (JSONException ignored) {}
                }
            }
        }
        json.put("internationalDialingNumbers", dialInArray);

        return json;
    }

    RoomDetails(long clientId, long realmId, String roomPath, String roomName,
                String tollPhoneNumber, String roomKey, boolean roomKeyEnabled, String passCode,
                String mediatorPassCode, String participantPassCode, long featureFlags,
                boolean offerExpired, boolean internationalDialingEnabled,
                String internationalDialingPrefix, List<InternationalDialIn> internationalDialIns) {
        this.clientId = clientId;
        this.realmId = realmId;
        // roomPath must be non-null and is checked with checkNotNull; its string then has
        // removePrefix("/") applied before parsing, so "/abc" is stored as the Uri "abc".
        this.roomPath = UriUtils.parse(StringUtils2.removePrefix(
                Preconditions.checkNotNull(roomPath, "roomPath").toString(), "/"));
        // Each string is passed through nullToEmpty so getters, writeToParcel and toJson do not
        // receive null from these fields.
        this.roomName = StringUtils2.nullToEmpty(roomName);
        this.tollPhoneNumber = StringUtils2.nullToEmpty(tollPhoneNumber);
        this.roomKey = StringUtils2.nullToEmpty(roomKey);
        this.roomKeyEnabled = roomKeyEnabled;
        this.passCode = StringUtils2.nullToEmpty(passCode);
        this.mediatorPassCode = StringUtils2.nullToEmpty(mediatorPassCode);
        this.participantPassCode = StringUtils2.nullToEmpty(participantPassCode);
        this.featureFlags = featureFlags;
        this.offerExpired = offerExpired;
        this.internationalDialingEnabled = internationalDialingEnabled;
        this.internationalDialingPrefix = StringUtils2.nullToEmpty(internationalDialingPrefix);
        // Collections.unmodifiableList wraps the given list without copying it, so this object
        // shares storage with the builder's list.
        this.internationalDialIns = internationalDialIns != null
                ? Collections.unmodifiableList(internationalDialIns)
                : Collections.<InternationalDialIn> emptyList();
    }

    /**
     * Joins the two ids as decimal strings with no separator.
     */
    private static String createSalt(long clientId, long realmId) {
        return String.valueOf(clientId).concat(String.valueOf(realmId));
    }
}
