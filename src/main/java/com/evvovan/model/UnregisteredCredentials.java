/*
 * Holds the sign-in details of a guest without an account, in one of three forms chosen by
 * guestType: plain guest (0), Facebook guest (1) or LinkedIn guest (2). The create factory methods
 * set the type and fill only the fields that type uses, leaving the rest empty. The Parcel and
 * SharedPreferences forms write email, names and type for every guest, add the type-specific
 * fields only for types 1 and 2, and their readers branch on the same type to know what follows.
 */
package com.evvovan.model;

import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class UnregisteredCredentials implements Parcelable {

    public static final Parcelable.Creator<UnregisteredCredentials> CREATOR = 
        new Parcelable.Creator<UnregisteredCredentials>() {

        @Override
        public UnregisteredCredentials createFromParcel(Parcel in) {
            return new UnregisteredCredentials(in);
        }

        @Override
        public UnregisteredCredentials[] newArray(int size) {
            return new UnregisteredCredentials[size];
        }
    };

    /**
     * These initializers matter because the Parcel constructor sets only the fields its type
     * carries, so the others keep these empty or zero defaults.
     */
    private int guestType = 0;
    private String email = "";
    private String firstName = "";
    private String lastName = "";
    private String facebookUid = "";
    private String facebookToken = "";
    private String linkedInTokenKey = "";
    private String linkedInTokenSecret = "";
    private String linkedInUserImageUrl = "";
    private long linkedInExpiresTimestamp = 0L;

    public UnregisteredCredentials() {
        // Same as a plain guest (type 0) with every string empty.
        this(0, "", "", "", "", "", "", "", "", 0L);
    }

    public static UnregisteredCredentials fromPreferences(SharedPreferences prefs, String key) {
        // Returns null when the key is absent, when the stored text is not valid JSON, or when a
        // field required for its type is missing, because the JSONException is caught and result
        // stays null.
        String jsonString = prefs.getString(key, null);
        if (jsonString == null) return null;

        UnregisteredCredentials result = null;
        try {
            JSONObject json = new JSONObject(jsonString);
            String email = json.getString("email");
            String firstName = json.getString("firstName");
            String lastName = json.getString("lastName");
            // guestType is optional and defaults to 0, so data saved without it loads as a plain
            // guest that needs only email and names.
            int guestType = json.optInt("guestType", 0);
            String facebookUserId = "";
            String facebookAccessToken = "";
            String linkedInTokenKey = "";
            String linkedInTokenSecret = "";
            String linkedInUserImageUrl = "";
            long linkedInExpiresTimestamp = 0L;
            // 1 = Facebook guest, 2 = LinkedIn guest
            if (1 == guestType) {
                facebookUserId = json.getString("facebookUid");
                facebookAccessToken = json.getString("facebookToken");
            } else if (2 == guestType) {
                linkedInTokenKey = json.getString("linkedInTokenKey");
                linkedInTokenSecret = json.getString("linkedInTokenSecret");
                linkedInUserImageUrl = json.getString("linkedInUserImageUrl");
                linkedInExpiresTimestamp = json.getLong("linkedInExpiresTimestamp");
            }
            // Any type other than 1 or 2 arrives here with every social field still empty.
            result = new UnregisteredCredentials(guestType, email, firstName, lastName, facebookUserId,
                facebookAccessToken, linkedInTokenKey, linkedInTokenSecret, linkedInUserImageUrl, linkedInExpiresTimestamp);
        } catch (JSONException ignored) {}

        return result;
    }

    public static UnregisteredCredentials createGuest(String email, String firstName, String lastName) {
        return new UnregisteredCredentials(0, email, firstName, lastName, "", "",
                "", "", "", 0L);
    }

    public static UnregisteredCredentials createFacebookGuest(String email, String firstName, String lastName,
            String userId, String accessToken) {
        // Stores type 1 with the given id and token, empty LinkedIn strings and a timestamp of 0.
        return new UnregisteredCredentials(1, email, firstName, lastName, userId, accessToken,
                "", "", "", 0L);
    }

    public static UnregisteredCredentials createLinkedInGuest(String email, String firstName, String lastName,
            String tokenKey, String tokenSecret, String userImageUrl, long expiresTimestamp) {
        return new UnregisteredCredentials(2, email, firstName, lastName, "", "", tokenKey,
                tokenSecret, userImageUrl, expiresTimestamp);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Layout: email, first name, last name, type, then two strings for type 1, or three
        // strings and a long for type 2; the Parcel constructor must mirror this.
        dest.writeString(email);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeInt(guestType);
        if (1 == guestType) {
            dest.writeString(facebookUid);
            dest.writeString(facebookToken);
        } else if (2 == guestType) {
            dest.writeString(linkedInTokenKey);
            dest.writeString(linkedInTokenSecret);
            dest.writeString(linkedInUserImageUrl);
            dest.writeLong(linkedInExpiresTimestamp);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public SharedPreferences.Editor saveToPreferences(SharedPreferences.Editor editor, String key) {
        // If building the JSON throws, jsonString stays null and null is what gets put under the
        // key.
        String jsonString = null;
        try {
            JSONObject json = new JSONObject();
            json.put("email", email);
            json.put("firstName", firstName);
            json.put("lastName", lastName);
            json.put("guestType", guestType);
            if (1 == guestType) {
                json.put("facebookUid", facebookUid);
                json.put("facebookToken", facebookToken);
            } else if (2 == guestType) {
                json.put("linkedInTokenKey", linkedInTokenKey);
                json.put("linkedInTokenSecret", linkedInTokenSecret);
                json.put("linkedInUserImageUrl", linkedInUserImageUrl);
                json.put("linkedInExpiresTimestamp", linkedInExpiresTimestamp);
            }
            jsonString = json.toString();
        } catch (JSONException ignored) {}
        // Only records the change on the editor; the caller still has to commit or apply it.
        return editor.putString(key, jsonString);
    }

    public int getGuestType() {
        return guestType;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Always returns an empty string, whatever the credentials hold.
     */
    public String getPlaceholder() {
        return "";
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getFacebookUid() {
        return facebookUid;
    }

    public String getFacebookToken() {
        return facebookToken;
    }

    public String getLinkedInTokenKey() {
        return linkedInTokenKey;
    }

    public String getLinkedInTokenSecret() {
        return linkedInTokenSecret;
    }

    public String getLinkedInUserImageUrl() {
        return linkedInUserImageUrl;
    }

    /**
     * Fills every field by position; userId and accessToken become facebookUid and facebookToken.
     */
    private UnregisteredCredentials(int guestType, String email, String firstName, String lastName,
            String userId, String accessToken, String linkedInTokenKey, String linkedInTokenSecret, String linkedInUserImageUrl, long linkedInExpiresTimestamp) {
        this.guestType = guestType;
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
        this.facebookUid = userId;
        this.facebookToken = accessToken;
        this.linkedInTokenKey = linkedInTokenKey;
        this.linkedInTokenSecret = linkedInTokenSecret;
        this.linkedInUserImageUrl = linkedInUserImageUrl;
        this.linkedInExpiresTimestamp = linkedInExpiresTimestamp;
    }

    protected UnregisteredCredentials(Parcel in) {
        email = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        // The type is read fourth, after the names, and decides which further values follow.
        guestType = in.readInt();
        if (1 == guestType) {
            facebookUid = in.readString();
            facebookToken = in.readString();
        } else if (2 == guestType) {
            linkedInTokenKey = in.readString();
            linkedInTokenSecret = in.readString();
            linkedInUserImageUrl = in.readString();
            linkedInExpiresTimestamp = in.readLong();
        }
    }

}
