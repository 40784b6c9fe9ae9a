/*
 * Holds one meeting participant's profile, presence and capability flags as a mutable bean that
 * can be passed between Android components as a Parcel. The static factory builds an instance from
 * a RealmUserRef, and updateFromUserRef later refreshes an existing instance from a UserRef. Both
 * paths use buildAvatarImageUrl to turn the user's image settings into a URL against the server
 * base Uri. writeToParcel and CREATOR must handle the fields in exactly the same order and with
 * matching types, because the Parcel stores values by position only.
 */
package com.evvovan.meeting.dao;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import obfuscated.ParcelReader;
import obfuscated.ParcelWriter;
import obfuscated.RealmUserRef;
import obfuscated.StringUtils2;
import com.google.common.base.MoreObjects;
import obfuscated.UriUtils;
import obfuscated.UserRef;

public class Participant implements Parcelable {
    /**
     * Image types 0 and 1 take the user's default image path instead of a server-built avatar URL.
     */
    private static final int IMG_TYPE_BLANK_AVATAR = 0;
    private static final int IMG_TYPE_CUSTOM_AVATAR = 1;
    /**
     * Path appended to the server base Uri, plus the query parameter names used when the image
     * type is neither 0 nor 1.
     */
    private static final String URL_AVATAR_IMG_PATH = "services/client/userImage";
    private static final String URL_AVATAR_IMG_PARAM_ID = "id";
    private static final String URL_AVATAR_IMG_PARAM_IDX = "idx";
    private static final String URL_AVATAR_IMG_PARAM_IMG_TYPE = "image_type";

    /**
     * Boxed so it can stay null until set; it is parcelled with writeLongObject, so a null id
     * survives the round trip.
     */
    private Long id;
    private String givenName;
    private String familyName;
    private String imageUrl;
    private boolean isHost;
    private boolean isSelf;
    private boolean isLoading;
    private boolean isOnConference;
    private boolean isOnHold;
    private boolean isMuted;
    private boolean isAway;
    private boolean isHandRaised;
    /**
     * Milliseconds since the epoch; the constructor seeds it with the current time, and the
     * factory and updateFromUserRef overwrite it with the user's login time.
     */
    private long joinTimeStamp;
    private String location;
    private String title;
    private String company;
    private String email;
    private String phoneIntlPrefix;
    private String phone;
    private String phoneExtension;
    private String bio;
    private boolean isInMeeting;
    /**
     * Listen and speak levels are copied from UserRef unchanged; no range is enforced here.
     */
    private int listenLevel;
    private int speakLevel;
    /**
     * Boxed so that null can mean no value; neither the factory nor updateFromUserRef sets it, so
     * only setLeftTimeStamp or unparcelling gives it a value.
     */
    private Long leftTimeStamp;
    private boolean isDialInOnly;
    private boolean supportsChat;
    private boolean supportsScreenShare;
    private boolean supportsPassControl;
    private boolean supportsAddContact;

    /**
     * Starting joinTimeStamp at "now" gives instances built by hand or by CREATOR a usable value
     * before any setter runs.
     */
    public Participant() {
        joinTimeStamp = (new Date()).getTime();
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGivenName() {
        return givenName;
    }

    public void setGivenName(String givenName) {
        this.givenName = givenName;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean getIsHost() {
        return isHost;
    }

    public void setIsHost(boolean isHost) {
        this.isHost = isHost;
    }

    public boolean getIsSelf() {
        return isSelf;
    }

    public void setIsSelf(boolean isSelf) {
        this.isSelf = isSelf;
    }

    public boolean getIsLoading() {
        return isLoading;
    }

    public void setIsLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    public boolean getIsOnConference() {
        return isOnConference;
    }

    public void setIsOnConference(boolean isOnConference) {
        this.isOnConference = isOnConference;
    }

    public boolean getIsOnHold() {
        return isOnHold;
    }

    public void setIsOnHold(boolean isOnHold) {
        this.isOnHold = isOnHold;
    }

    public boolean getIsMuted() {
        return isMuted;
    }

    public void setIsMuted(boolean isMuted) {
        this.isMuted = isMuted;
    }

    public boolean getIsAway() {
        return isAway;
    }

    public void setIsAway(boolean isAway) {
        this.isAway = isAway;
    }

    public boolean getIsHandRaised() {
        return isHandRaised;
    }

    public void setIsHandRaised(boolean isHandRaised) {
        this.isHandRaised = isHandRaised;
    }

    public long getJoinTimeStamp() {
        return joinTimeStamp;
    }

    public void setJoinTimeStamp(long joinTimeStamp) {
        this.joinTimeStamp = joinTimeStamp;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneIntlPrefix() {
        return phoneIntlPrefix;
    }

    public void setPhoneIntlPrefix(String phoneIntlPrefix) {
        this.phoneIntlPrefix = phoneIntlPrefix;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoneExtension() {
        return phoneExtension;
    }

    public void setPhoneExtension(String phoneExtension) {
        this.phoneExtension = phoneExtension;
    }

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public boolean getIsInMeeting() {
        return isInMeeting;
    }

    public void setIsInMeeting(boolean isInMeeting) {
        this.isInMeeting = isInMeeting;
    }

    public int getListenLevel() {
        return listenLevel;
    }

    public void setListenLevel(int listenLevel) {
        this.listenLevel = listenLevel;
    }

    public int getSpeakLevel() {
        return speakLevel;
    }

    public void setSpeakLevel(int speakLevel) {
        this.speakLevel = speakLevel;
    }

    public Long getLeftTimeStamp() {
        return leftTimeStamp;
    }

    public void setLeftTimeStamp(Long leftTimeStamp) {
        this.leftTimeStamp = leftTimeStamp;
    }

    public boolean getIsDialInOnly() {
        return isDialInOnly;
    }

    public void setIsDialInOnly(boolean isDialInOnly) {
        this.isDialInOnly = isDialInOnly;
    }

    public boolean getSupportsChat() {
        return supportsChat;
    }

    public void setSupportsChat(boolean supportsChat) {
        this.supportsChat = supportsChat;
    }

    public boolean getSupportsScreenShare() {
        return supportsScreenShare;
    }

    public void setSupportsScreenShare(boolean supportsScreenShare) {
        this.supportsScreenShare = supportsScreenShare;
    }

    public boolean getSupportsPassControl() {
        return supportsPassControl;
    }

    public void setSupportsPassControl(boolean supportsPassControl) {
        this.supportsPassControl = supportsPassControl;
    }

    public boolean getSupportsAddContact() {
        return supportsAddContact;
    }

    public void setSupportsAddContact(boolean supportsAddContact) {
        this.supportsAddContact = supportsAddContact;
    }

    /**
     * Copies the nested UserRef field by field, then adds the two flags that live on the
     * RealmUserRef itself. isHost, isSelf and leftTimeStamp are not set here, so they keep false,
     * false and null.
     */
    public static Participant createParticipantFromRealmUserRef(RealmUserRef realmUserRef, Uri serverBaseUri) {
        Participant participant = new Participant();
        UserRef userRef = realmUserRef.getUserRef();
        participant.setId(userRef.getId());
        // Names go through nullToEmpty before they are stored, so these two fields are handled
        // differently from the other strings, which are copied as they come.
        participant.setGivenName(StringUtils2.nullToEmpty(userRef.getFirstName()));
        participant.setFamilyName(StringUtils2.nullToEmpty(userRef.getLastName()));
        // The avatar URL is computed once here from the server base Uri; a later change of server
        // base only takes effect through updateFromUserRef.
        participant.setImageUrl(buildAvatarImageUrl(serverBaseUri, userRef));
        participant.setIsLoading(userRef.isLoading());
        participant.setIsOnConference(userRef.isOnConference());
        participant.setIsOnHold(userRef.isOnHold());
        participant.setIsMuted(userRef.isMuted());
        // isAway and isHandRaised come from the RealmUserRef, not the UserRef, and
        // updateFromUserRef does not touch them.
        participant.setIsAway(realmUserRef.isAway());
        participant.setIsHandRaised(realmUserRef.isHandRaised());
        participant.setJoinTimeStamp(userRef.getLoginMills());
        participant.setLocation(userRef.getLocation());
        participant.setTitle(userRef.getTitle());
        participant.setCompany(userRef.getCompany());
        participant.setEmail(userRef.getEmail());
        participant.setPhoneIntlPrefix(userRef.getPhoneIntlPrefix());
        participant.setPhone(userRef.getPhone());
        participant.setPhoneExtension(userRef.getPhoneExt());
        participant.setBio(userRef.getAbout());
        // Every participant built from a RealmUserRef is marked as in the meeting, whatever the
        // source object holds.
        participant.setIsInMeeting(true);
        participant.setListenLevel(userRef.getListenLevel());
        participant.setSpeakLevel(userRef.getSpeakLevel());
        participant.setIsDialInOnly(userRef.isDialinOnly());
        participant.setSupportsChat(userRef.supportsChat());
        participant.setSupportsScreenShare(userRef.supportsScreenShare());
        participant.setSupportsPassControl(userRef.supportsPassControl());
        participant.setSupportsAddContact(userRef.supportsAddContact());

        return participant;
    }

    /**
     * Chooses between the user's default image path and a server avatar URL. Types 0 and 1 return
     * getDefaultImagePath() directly. Any other type builds a URL. For example, id 42, idx 3 and
     * type 2 give base/services/client/userImage?id=42&idx=3&image_type=2, with the query values
     * encoded by Uri.Builder.
     */
    private static String buildAvatarImageUrl(Uri serverBaseUri, UserRef userRef) {
        int imgType = userRef.getImageType();

        if (imgType == IMG_TYPE_BLANK_AVATAR || imgType == IMG_TYPE_CUSTOM_AVATAR) {
            return userRef.getDefaultImagePath();
        }

        // appendSafePath joins the avatar path onto the base Uri before buildUpon adds the three
        // query parameters in a fixed order.
        return UriUtils.appendSafePath(serverBaseUri, URL_AVATAR_IMG_PATH).buildUpon()
                .appendQueryParameter(URL_AVATAR_IMG_PARAM_ID, String.valueOf(userRef.getId()))
                .appendQueryParameter(URL_AVATAR_IMG_PARAM_IDX, String.valueOf(userRef.getImageIdx()))
                .appendQueryParameter(URL_AVATAR_IMG_PARAM_IMG_TYPE, String.valueOf(userRef.getImageType())).build().toString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the wire format. Any field added, removed or reordered must be
        // mirrored in CREATOR.createFromParcel, or every later value is read into the wrong field.
        ParcelWriter.wrap(dest, flags)
                .writeLongObject(id)
                .writeString(givenName)
                .writeString(familyName)
                .writeString(imageUrl)
                .writeBoolean(isHost)
                .writeBoolean(isSelf)
                .writeBoolean(isLoading)
                .writeBoolean(isOnConference)
                .writeBoolean(isOnHold)
                .writeBoolean(isMuted)
                .writeBoolean(isAway)
                .writeBoolean(isHandRaised)
                .writeLong(joinTimeStamp)
                .writeString(location)
                .writeString(title)
                .writeString(company)
                .writeString(email)
                .writeString(phoneIntlPrefix)
                .writeString(phone)
                .writeString(phoneExtension)
                .writeString(bio)
                .writeBoolean(isInMeeting)
                .writeInt(listenLevel)
                .writeInt(speakLevel)
                .writeLongObject(leftTimeStamp)
                .writeBoolean(isDialInOnly)
                .writeBoolean(supportsChat)
                .writeBoolean(supportsScreenShare)
                .writeBoolean(supportsPassControl)
                .writeBoolean(supportsAddContact);
    }

    /**
     * Refreshes profile, presence and capability data in place from a newer UserRef. It leaves id,
     * isHost, isSelf, isAway, isHandRaised, isInMeeting and leftTimeStamp as they are, so identity
     * and locally tracked state persist across updates.
     */
    public void updateFromUserRef(UserRef userRef, Uri serverBaseUri) {
        setGivenName(StringUtils2.nullToEmpty(userRef.getFirstName()));
        setFamilyName(StringUtils2.nullToEmpty(userRef.getLastName()));
        setImageUrl(buildAvatarImageUrl(serverBaseUri, userRef));
        setIsLoading(userRef.isLoading());
        setIsOnConference(userRef.isOnConference());
        setIsOnHold(userRef.isOnHold());
        setIsMuted(userRef.isMuted());
        // Each update replaces the join time with the user's login time, so the constructor's
        // "now" value never survives an update.
        setJoinTimeStamp(userRef.getLoginMills());
        setLocation(userRef.getLocation());
        setTitle(userRef.getTitle());
        setCompany(userRef.getCompany());
        setEmail(userRef.getEmail());
        setPhoneIntlPrefix(userRef.getPhoneIntlPrefix());
        setPhone(userRef.getPhone());
        setPhoneExtension(userRef.getPhoneExt());
        setBio(userRef.getAbout());
        setListenLevel(userRef.getListenLevel());
        setSpeakLevel(userRef.getSpeakLevel());
        setIsDialInOnly(userRef.isDialinOnly());
        setSupportsChat(userRef.supportsChat());
        setSupportsScreenShare(userRef.supportsScreenShare());
        setSupportsPassControl(userRef.supportsPassControl());
        setSupportsAddContact(userRef.supportsAddContact());
    }

    @Override
    public String toString() {
        // Lists every field in declaration order through Guava's toStringHelper, giving output
        // such as Participant{id=7, givenName=Ann, ...}.
        return MoreObjects.toStringHelper(this)
                .add("id", id)
                .add("givenName", givenName)
                .add("familyName", familyName)
                .add("imageUrl", imageUrl)
                .add("isHost", isHost)
                .add("isSelf", isSelf)
                .add("isLoading", isLoading)
                .add("isOnConference", isOnConference)
                .add("isOnHold", isOnHold)
                .add("isMuted", isMuted)
                .add("isAway", isAway)
                .add("isHandRaised", isHandRaised)
                .add("joinTimeStamp", joinTimeStamp)
                .add("location", location)
                .add("title", title)
                .add("company", company)
                .add("email", email)
                .add("phoneIntlPrefix", phoneIntlPrefix)
                .add("phone", phone)
                .add("phoneExtension", phoneExtension)
                .add("bio", bio)
                .add("isInMeeting", isInMeeting)
                .add("listenLevel", listenLevel)
                .add("speakLevel", speakLevel)
                .add("leftTimeStamp", leftTimeStamp)
                .add("isDialInOnly", isDialInOnly)
                .add("supportsChat", supportsChat)
                .add("supportsScreenShare", supportsScreenShare)
                .add("supportsPassControl", supportsPassControl)
                .add("supportsAddContact", supportsAddContact)
                .toString();
    }

    /**
     * Rebuilds a Participant from a Parcel written by writeToParcel. It starts from the no-arg
     * constructor and then overwrites each field in the same order they were written.
     */
    public static final Parcelable.Creator<Participant> CREATOR = new Parcelable.Creator<Participant>() {
        @Override
        public Participant createFromParcel(Parcel source) {
            ParcelReader reader = ParcelReader.wrap(source);
            Participant part = new Participant();
            // The id and leftTimeStamp fields use the object-long reader, which pairs with
            // writeLongObject on the writing side.
            part.setId(reader.readLongObject());
            part.setGivenName(reader.readString());
            part.setFamilyName(reader.readString());
            part.setImageUrl(reader.readString());
            part.setIsHost(reader.readBoolean());
            part.setIsSelf(reader.readBoolean());
            part.setIsLoading(reader.readBoolean());
            part.setIsOnConference(reader.readBoolean());
            part.setIsOnHold(reader.readBoolean());
            part.setIsMuted(reader.readBoolean());
            part.setIsAway(reader.readBoolean());
            part.setIsHandRaised(reader.readBoolean());
            part.setJoinTimeStamp(source.readLong());
            part.setLocation(reader.readString());
            part.setTitle(reader.readString());
            part.setCompany(reader.readString());
            part.setEmail(reader.readString());
            part.setPhoneIntlPrefix(reader.readString());
            part.setPhone(reader.readString());
            part.setPhoneExtension(reader.readString());
            part.setBio(reader.readString());
            part.setIsInMeeting(reader.readBoolean());
            part.setListenLevel(reader.readInt());
            part.setSpeakLevel(reader.readInt());
            part.setLeftTimeStamp(reader.readLongObject());
            part.setIsDialInOnly(reader.readBoolean());
            part.setSupportsChat(reader.readBoolean());
            part.setSupportsScreenShare(reader.readBoolean());
            part.setSupportsPassControl(reader.readBoolean());
            part.setSupportsAddContact(reader.readBoolean());
            return part;
        }

        @Override
        public Participant[] newArray(int size) {
            // Required by Parcelable for array unparcelling; the slots stay null until filled.
            return new Participant[size];
        }
    };
}
