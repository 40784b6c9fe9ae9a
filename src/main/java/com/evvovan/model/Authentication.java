/*
 * Holds one signed-in user's identity for a staged API operator, with provider tokens and, for
 * hosts, room details. It carries that identity across process boundaries through a Parcel and
 * across app restarts as a JSON string in SharedPreferences. saveToPreferences and
 * loadFromPreferences must agree on key names such as "usedId", and writeToParcel and CREATOR must
 * agree on field order. The shared NONE instance stands for no login: both persistence paths write
 * only a flag for it and read back that same instance, so == checks still work after a round trip.
 */
package com.evvovan.model;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.evvovan.net.api.ApiOperator;
import com.evvovan.net.api.ApiStage;
import com.evvovan.net.api.StagedApiOperator;

import obfuscated.EncryptedString;
import obfuscated.ParcelReader;
import obfuscated.ParcelWriter;
import obfuscated.Preconditions;
import obfuscated.StringUtils2;
import obfuscated.UriUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class Authentication implements Parcelable {
    /**
     * This class compares with NONE by reference everywhere, so an instance built from the same
     * empty values is not NONE. NONE never matches an operator, because matchesOperator excludes
     * it explicitly.
     */
    public static final Authentication NONE =
        new Authentication(UserType.NONE, StagedApiOperator.DEFAULT, -1, "", "", "", "", "", "", "", "", "", null, null);
    private static final String TAG = Authentication.class.getSimpleName();
    private UserType userType;
    private StagedApiOperator stagedApiOperator;
    private long userId;
    private String firstName;
    private String lastName;
    private String email;
    private String password;
    private String facebookUid;
    private String facebookToken;
    private String linkedInTokenKey;
    private String linkedInTokenSecret;
    private String linkedInUserImageUrl;
    private Uri imageUri;
    private RoomDetails roomInfo;

    /**
     * Null strings become "", so the string getters never return null, while imageUri and roomInfo
     * may stay null. The social checks below look at the raw arguments rather than the emptied
     * fields, so a null Facebook or LinkedIn credential still reaches Preconditions even though
     * the field already holds "".
     */
    Authentication(UserType userType, StagedApiOperator stagedApiOperator, long userId, String firstName, String lastName, String email,
        String password, String facebookUid, String facebookToken, String linkedInTokenKey, String linkedInTokenSecret, String linkedInUserImageUrl, Uri imageUri,
        RoomDetails roomInfo) {
        this.userType = Preconditions.checkNotNull(userType, "userType");
        this.stagedApiOperator = Preconditions.checkNotNull(stagedApiOperator, "stagedApiOperator");
        this.userId = userId;
        this.firstName = StringUtils2.nullToEmpty(firstName);
        this.lastName = StringUtils2.nullToEmpty(lastName);
        this.email = StringUtils2.nullToEmpty(email);
        this.password = StringUtils2.nullToEmpty(password);
        this.facebookUid = StringUtils2.nullToEmpty(facebookUid);
        this.facebookToken = StringUtils2.nullToEmpty(facebookToken);
        this.linkedInTokenKey = StringUtils2.nullToEmpty(linkedInTokenKey);
        this.linkedInTokenSecret = StringUtils2.nullToEmpty(linkedInTokenSecret);
        this.linkedInUserImageUrl = StringUtils2.nullToEmpty(linkedInUserImageUrl);
        this.imageUri = imageUri;
        this.roomInfo = roomInfo;
        // Social logins require their provider credentials.
        if (UserType.SOCIAL_FACEBOOK == userType) {
            Preconditions.checkNotNull(facebookUid, "facebookUid");
            Preconditions.checkNotNull(facebookToken, "facebookToken");
        }
        if (UserType.SOCIAL_LINKEDIN == userType) {
            Preconditions.checkNotNull(linkedInTokenKey, "linkedInTokenKey");
            Preconditions.checkNotNull(linkedInTokenSecret, "linkedInTokenSecret");
        }
    }

    public UserType getUserType() {
        return userType;
    }

    public StagedApiOperator getStagedApiOperator() {
        return stagedApiOperator;
    }

    public long getUserId() {
        return userId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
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

    public Uri getImageUri() {
        return imageUri;
    }

    /**
     * Gives null when there is no room or its path is null; otherwise the room path is resolved
     * against this login's operator through resolveUri.
     */
    public Uri getRoomImageUri() {
        return roomInfo == null ? null : resolveUri(roomInfo.getRoomPath());
    }

    public Uri resolveUri(Uri uri) {
        return uri == null ? null : stagedApiOperator.resolve(uri);
    }

    public RoomDetails getRoomInfo() {
        return roomInfo;
    }

    /**
     * Both operators must be non-null and equal by equals. NONE returns false even for
     * StagedApiOperator.DEFAULT, the operator it holds.
     */
    public boolean matchesOperator(StagedApiOperator stagedApiOperator) {
        return stagedApiOperator != null && this != NONE && this.stagedApiOperator.equals(stagedApiOperator);
    }

    /**
     * Gives false for a null meeting URL or one whose operator differs, so a link counts as this
     * login's only when it points at the same staged operator.
     */
    public boolean matchesMeetingUrl(MeetingUrl meetingUrl) {
        return meetingUrl != null && matchesOperator(meetingUrl.getOperator());
    }

    /**
     * Returns null when the key is absent or any required field fails to parse. Returns NONE when
     * the stored flag says so. Only imageUri and the tokens are optional; every other field must be
     * present or the whole entry is rejected.
     */
    public static Authentication loadFromPreferences(SharedPreferences settings, String key) {
        Authentication authentication;
        String preference = settings.getString(key, null);
        if (preference == null) {
            authentication = null;
        } else {
            try {
                JSONObject json = new JSONObject(preference);
                // isNone is required: an entry without it throws JSONException and the method
                // returns null.
                if (json.getBoolean("isNone")) {
                    authentication = NONE;
                } else {
                    // An unknown stored name makes valueOf throw IllegalArgumentException, which
                    // the JSONException catch below does not handle.
                    UserType userType = UserType.valueOf(json.getString("userType"));
                    ApiStage stage = ApiStage.fromId(json.getInt("stage"));
                    ApiOperator operator = ApiOperator.fromValue(json.getString("operator"));
                    // Read under "usedId", the same key saveToPreferences writes, so the two must
                    // change together.
                    long userId = json.getLong("usedId");
                    String firstName = json.getString("firstName");
                    String lastName = json.getString("lastName");
                    String email = json.getString("email");
                    String password = json.getString("password");
                    String imageUri = json.optString("imageUri", "");
                    // Room details are read, and required, only for host user types; other types
                    // get null even if the entry holds a roomInfo object.
                    RoomDetails roomDetails = userType.isHost() ? RoomDetails.fromJson(json.getJSONObject("roomInfo")) : null;

                    // getString requires these provider fields even for e-mail logins.
                    // saveToPreferences always writes them because the constructor keeps them
                    // non-null.
                    String facebookUid = json.getString("facebookUid");
                    String facebookToken = json.getString("facebookToken");

                    String linkedInTokenKey = json.getString("linkedInTokenKey");
                    String linkedInTokenSecret = json.getString("linkedInTokenSecret");
                    String linkedInUserImageUrl = json.getString("linkedInUserImageUrl");


                    AuthenticationBuilder builder = new AuthenticationBuilder();
                    // The login's tokens are optional: an entry saved without them loads without them.
                    StagedApiOperator operator1 = StagedApiOperator.of(stage, operator).withTokens(
                            json.optString("clientId", null), json.optString("apiToken", null),
                            json.optString("sessionToken", null));
                    // The stored password is decoded with the e-mail address as key.
                    EncryptedString encryptedString = new EncryptedString(password);
                    String plainTextPassword = encryptedString.decrypt(email);
                    Uri uri = UriUtils.parse(imageUri);
                    builder.withUserType(userType).withOperator(operator1).withUserId(userId).withFirstName(firstName).withLastName(lastName).withEmail(email).withPassword(plainTextPassword).withImageUri(uri).withRoom(roomDetails).withFacebookUid(facebookUid).withFacebookToken(facebookToken).withLinkedInTokenKey(linkedInTokenKey).withLinkedInTokenSecret(linkedInTokenSecret).withLinkedInUserImageUrl(linkedInUserImageUrl);
                    authentication = builder.build();
                }
            } catch (JSONException e) {
                // Any parse failure is logged and turned into null, so to a caller an unreadable
                // entry looks the same as a missing one.
                e.printStackTrace();
                Log.d(TAG, "error retrieving authentication from preferences: " + e.getMessage());
                authentication = null;
            }
        }

        return authentication;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A leading flag marks the NONE instance; nothing else is written for it.
        boolean isNone = this == NONE;
        ParcelWriter writer = ParcelWriter.wrap(dest, flags);
        writer.writeBoolean(isNone);
        if (!isNone) {
            // CREATOR hands everything after the flag to AuthenticationBuilder.fromParcel, so this
            // order is the layout that method has to read; adding or reordering a field here means
            // changing both.
            writer.writeSerializable(userType).writeParcelable(stagedApiOperator).writeLong(userId).writeString(firstName).writeString(lastName).writeString(email).writeString(password).writeString(facebookUid).writeString(facebookToken)
                    .writeString(linkedInTokenKey).writeString(linkedInTokenSecret).writeString(linkedInUserImageUrl).writeParcelable(imageUri).writeParcelable(roomInfo);
        }

    }

    /**
     * Puts the JSON under key on the editor without committing, so the caller must apply or
     * commit. If building the JSON throws, null is stored, which SharedPreferences treats as
     * removing the key, and a later loadFromPreferences returns null.
     */
    public void saveToPreferences(SharedPreferences.Editor editor, String key) {
        String preference = null;

        try {
            JSONObject json = new JSONObject();
            boolean isNone = this == NONE;
            json.put("isNone", isNone);
            if (!isNone) {
                json.put("userType", userType.toString());
                // The stage is stored by its numeric id and the operator by its value;
                // loadFromPreferences maps them back with ApiStage.fromId and
                // ApiOperator.fromValue.
                json.put("stage", stagedApiOperator.getStage().getStageId());
                json.put("operator", stagedApiOperator.getApiOperator().value);
                // JSONObject.put removes the key for a null token, and the optString calls on load
                // then yield null again, so absent tokens round-trip as absent.
                json.put("clientId", stagedApiOperator.getClientId());
                json.put("apiToken", stagedApiOperator.getApiToken());
                json.put("sessionToken", stagedApiOperator.getSessionToken());
                json.put("usedId", userId);
                json.put("firstName", firstName);
                json.put("lastName", lastName);
                json.put("email", email);
                // The password is wrapped with the e-mail, and load passes the e-mail to decrypt,
                // so an e-mail change must be saved together with the password.
                EncryptedString encryptedString = new EncryptedString(email, password);
                json.put("password", encryptedString.getPlainText());
                json.put("imageUri", imageUri);
                // A null roomInfo leaves the key out, since JSONObject.put removes a key given
                // null. Loading a host type from such an entry then throws JSONException and
                // yields null.
                json.put("roomInfo", roomInfo != null ? roomInfo.toJson() : null);
                json.put("facebookUid", facebookUid);
                json.put("facebookToken", facebookToken);
                json.put("linkedInTokenKey", linkedInTokenKey);
                json.put("linkedInTokenSecret", linkedInTokenSecret);
                json.put("linkedInUserImageUrl", linkedInUserImageUrl);
            }

            preference = json.toString();
        } catch (JSONException e) {
        }

        editor.putString(key, preference);
    }

    /**
     * A set leading flag restores the shared NONE, so reference checks against NONE still hold on
     * the receiving side; any other instance is rebuilt through AuthenticationBuilder.
     */
    public static final Creator<Authentication> CREATOR = new Creator<Authentication>() {
        @Override
        public Authentication createFromParcel(Parcel source) {
            ParcelReader reader = ParcelReader.wrap(source);
            boolean isNone = reader.readBoolean();
            Authentication authentication;
            if (isNone) {
                authentication = Authentication.NONE;
            } else {
                AuthenticationBuilder builder = AuthenticationBuilder.fromParcel(source);
                authentication = builder.build();
            }

            return authentication;
        }

        @Override
        public Authentication[] newArray(int size) {
            return new Authentication[size];
        }
    };
}
