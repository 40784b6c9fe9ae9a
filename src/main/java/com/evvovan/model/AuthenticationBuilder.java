package com.evvovan.model;

import android.net.Uri;
import android.os.Parcel;
import android.text.TextUtils;

import com.evvovan.net.api.StagedApiOperator;

import obfuscated.FacebookUris;
import obfuscated.Preconditions;

/**
 * Mutable builder for Authentication. Unset fields stay null, or 0 for userId.
 */
public class AuthenticationBuilder {

    private UserType userType;
    private StagedApiOperator operator;
    private long userId;
    private String email;
    private String firstName;
    private String lastName;
    private String accessToken;
    private String facebookToken;
    private String linkedInTokenKey;
    private String linkedInTokenSecret;
    private String linkedInUserImageUrl;
    private String linkedInUrl;
    private Uri redirectUri;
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

    public AuthenticationBuilder withAccessToken(final String value) {
        accessToken = value;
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

    public AuthenticationBuilder withLinkedInUrl(String linkedInUrl) {
        this.linkedInUrl = linkedInUrl;
        return this;
    }

    public AuthenticationBuilder withRedirectUri(final Uri value) {
        redirectUri = value;
        return this;
    }

    public AuthenticationBuilder withRoom(final RoomDetails value) {
        room = value;
        return this;
    }

    /**
     * For a Facebook user with a non-empty Facebook token, the redirect URI becomes the profile
     * picture URI from FacebookUris. For a LinkedIn user with a non-empty LinkedIn URL, it becomes
     * that URL. Otherwise the value from withRedirectUri is kept.
     */
    public Authentication build() {
        Uri redirectUri = this.redirectUri;
        if (UserType.SOCIAL_FACEBOOK == userType && !TextUtils.isEmpty(facebookToken)) {
            redirectUri = FacebookUris.getProfilePictureUri(facebookToken);
        } else if (UserType.SOCIAL_LINKEDIN == userType && !TextUtils.isEmpty(linkedInUrl)) {
            redirectUri = Uri.parse(linkedInUrl);
        }
        return new Authentication(userType, operator, userId, email, firstName, lastName,
                accessToken, facebookToken, linkedInTokenKey, linkedInTokenSecret,
                linkedInUserImageUrl, linkedInUrl, redirectUri, room);
    }

    /**
     * Reads a fixed layout: user type (serialized), operator, user id, email, first name, last
     * name, access token, Facebook token, LinkedIn key, secret, image URL and URL, then redirect
     * Uri and room. The writer must use the same order and types.
     */
    static AuthenticationBuilder fromParcel(final Parcel in) {
        Preconditions.checkNotNull(in, "parcel");
        final AuthenticationBuilder builder = new AuthenticationBuilder();
        // The enum travels as a Serializable; a null written there reads back as null.
        builder.withUserType((UserType) in.readSerializable());
        builder.withOperator((StagedApiOperator) in.readParcelable(StagedApiOperator.class.getClassLoader()));
        builder.withUserId(in.readLong());
        builder.withEmail(in.readString());
        builder.withFirstName(in.readString());
        builder.withLastName(in.readString());
        builder.withAccessToken(in.readString());
        builder.withFacebookToken(in.readString());
        builder.withLinkedInTokenKey(in.readString());
        builder.withLinkedInTokenSecret(in.readString());
        builder.withLinkedInUserImageUrl(in.readString());
        builder.withLinkedInUrl(in.readString());
        builder.withRedirectUri((Uri) in.readParcelable(Uri.class.getClassLoader()));
        builder.withRoom((RoomDetails) in.readParcelable(RoomDetails.class.getClassLoader()));
        return builder;
    }

}
