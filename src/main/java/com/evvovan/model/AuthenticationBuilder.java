/*
 * Collects the fields of an Authentication through chainable setters and builds one, choosing the
 * profile image from the login type. Each with method stores its argument and returns the same
 * builder, so calls can come in any order and a later call for a field replaces an earlier one.
 * fromParcel refills a fresh builder from a Parcel, so parceled data passes through the same build
 * step as new data.
 */
package com.evvovan.model;

import android.net.Uri;
import android.os.Parcel;
import android.text.TextUtils;

import com.evvovan.net.api.StagedApiOperator;

import obfuscated.FacebookUris;
import obfuscated.Preconditions;

public class AuthenticationBuilder {

    /**
     * Each field keeps its Java default (null, or 0 for userId) until its with method is called,
     * and build passes those defaults on unchanged.
     */
    private UserType userType;
    private StagedApiOperator operator;
    private long userId;
    private String email;
    private String firstName;
    private String lastName;
    private String password;
    private String facebookUid;
    private String facebookToken;
    private String linkedInTokenKey;
    private String linkedInTokenSecret;
    private String linkedInUserImageUrl;
    private Uri imageUri;
    private RoomDetails room;

    public AuthenticationBuilder() {}

    public AuthenticationBuilder withUserType(final UserType value) {
        userType = value;
        return this;
    }

    public AuthenticationBuilder withOperator(final StagedApiOperator value) {
        operator = value;
        return this;
    }

    public AuthenticationBuilder withUserId(final long value) {
        userId = value;
        return this;
    }

    public AuthenticationBuilder withEmail(final String value) {
        email = value;
        return this;
    }

    public AuthenticationBuilder withFirstName(final String value) {
        firstName = value;
        return this;
    }

    public AuthenticationBuilder withLastName(final String value) {
        lastName = value;
        return this;
    }

    public AuthenticationBuilder withPassword(final String value) {
        password = value;
        return this;
    }

    public AuthenticationBuilder withFacebookUid(final String value) {
        facebookUid = value;
        return this;
    }

    public AuthenticationBuilder withFacebookToken(final String value) {
        facebookToken = value;
        return this;
    }

    public AuthenticationBuilder withLinkedInTokenKey(final String value) {
        linkedInTokenKey = value;
        return this;
    }

    public AuthenticationBuilder withLinkedInTokenSecret(final String value) {
        linkedInTokenSecret = value;
        return this;
    }

    public AuthenticationBuilder withLinkedInUserImageUrl(final String value) {
        linkedInUserImageUrl = value;
        return this;
    }

    public AuthenticationBuilder withImageUri(final Uri value) {
        imageUri = value;
        return this;
    }

    public AuthenticationBuilder withRoom(final RoomDetails value) {
        room = value;
        return this;
    }

    /**
     * For a Facebook user with a non-empty Facebook user id, the image URI becomes the profile
     * picture URI from FacebookUris. For a LinkedIn user with a non-empty LinkedIn image URL, it
     * becomes that URL. Otherwise the value from withImageUri is kept.
     */
    public Authentication build() {
        // Works on a local copy, so build never changes the stored imageUri; a second build, or a
        // build after changing the user type, starts again from the withImageUri value.
        Uri imageUri = this.imageUri;
        // TextUtils.isEmpty is true for both null and "", so a SOCIAL_FACEBOOK user with no uid
        // keeps the withImageUri value.
        if (UserType.SOCIAL_FACEBOOK == userType && !TextUtils.isEmpty(facebookUid)) {
            imageUri = FacebookUris.getProfilePictureUri(facebookUid);
        } else if (UserType.SOCIAL_LINKEDIN == userType && !TextUtils.isEmpty(linkedInUserImageUrl)) {
            imageUri = Uri.parse(linkedInUserImageUrl);
        }
        // Most of these arguments are Strings, so the compiler cannot catch a swapped pair; keep
        // this order in step with the Authentication constructor.
        return new Authentication(userType, operator, userId, firstName, lastName, email,
                password, facebookUid, facebookToken, linkedInTokenKey, linkedInTokenSecret,
                linkedInUserImageUrl, imageUri, room);
    }

    /**
     * Reads the layout Authentication.writeToParcel writes after its flag: user type
     * (serialized), operator, user id, first name, last name, email, password, Facebook user id
     * and token, LinkedIn key, secret and image URL, then image Uri and room.
     */
    static AuthenticationBuilder fromParcel(final Parcel in) {
        // Rejects a null parcel before any read.
        Preconditions.checkNotNull(in, "parcel");
        final AuthenticationBuilder builder = new AuthenticationBuilder();
        // A Parcel holds no field names, so each read takes the next value in the stream; one
        // skipped or reordered read shifts every later field.
        builder.withUserType((UserType) in.readSerializable());
        builder.withOperator((StagedApiOperator) in.readParcelable(StagedApiOperator.class.getClassLoader()));
        builder.withUserId(in.readLong());
        builder.withFirstName(in.readString());
        builder.withLastName(in.readString());
        builder.withEmail(in.readString());
        builder.withPassword(in.readString());
        builder.withFacebookUid(in.readString());
        builder.withFacebookToken(in.readString());
        builder.withLinkedInTokenKey(in.readString());
        builder.withLinkedInTokenSecret(in.readString());
        builder.withLinkedInUserImageUrl(in.readString());
        // This is the stored image Uri; build may still replace it for Facebook or LinkedIn users.
        builder.withImageUri((Uri) in.readParcelable(Uri.class.getClassLoader()));
        builder.withRoom((RoomDetails) in.readParcelable(RoomDetails.class.getClassLoader()));
        return builder;
    }

}
