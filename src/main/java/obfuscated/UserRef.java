/*
 * Holds one user's record as Jackson decodes it from JSON and lets callers edit a copy of it.
 * buildUpon clones the record through Object.clone and hands the clone to UserRefBuilder, which
 * writes the package-private fields directly; every other field is read only through getters.
 * writeToString adds each field to the base class's text.
 */
package obfuscated;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The user record: profile, up to three phone slots plus further phone refs, avatar image, audio
 * and webcam state, and what the user's client supports. Primitive fields read 0 or false when
 * absent and the other fields stay null, except userPhoneRefs, which is an empty list then.
 * The fields without "private" are written by UserRefBuilder on a copy, never on a received
 * record; UpdateUserRequest sends the built copy back with every property.
 */
public class UserRef extends BaseRef implements Cloneable {
    private long id;
    private String firstName;
    private String lastName;
    private String email;
    private String title;
    private String company;
    private String about;
    private String region;
    private String location;
    /**
     * The three phone slots share one shape: number, extension, international prefix, label and a
     * dialout number id. The ids are boxed Long, so an absent id stays null rather than reading 0.
     */
    String phone;
    String phoneExt;
    String phoneIntlPrefix;
    String phoneLabel;
    Long dialoutNumberId;
    String phone2;
    String phone2Ext;
    String phone2IntlPrefix;
    String phone2Label;
    Long dialoutNumberId2;
    String phone3;
    String phone3Ext;
    String phone3IntlPrefix;
    String phone3Label;
    Long dialoutNumberId3;
    /**
     * contentAs gives Jackson the element type that the erased List type does not carry, so each
     * entry decodes as a UserPhoneRef.
     */
    @JsonDeserialize(contentAs = UserPhoneRef.class)
    List<UserPhoneRef> userPhoneRefs = new ArrayList<UserPhoneRef>();
    /**
     * Package-private, like the phone fields, because UserRefBuilder.setPartId writes it.
     */
    String partId;
    private String furl;
    private String cabinetToken;
    /**
     * keyAs and contentAs pin both keys and values to String when the map is decoded.
     */
    @JsonDeserialize(contentAs = String.class, keyAs = String.class)
    private Map<String, String> prefs;
    private int imageType;
    private int imageIdx;
    private String defaultImagePath;
    private long loginMills;
    private int speakLevel;
    private int listenLevel;
    private String audioCodec;
    private String webcamCodec;
    /**
     * How the user's audio is connected: 0 none, 1 dial-in, 2 dial-out, 3 VoIP (softphone).
     */
    private int connectionType;
    private boolean onConference;
    private boolean onHold;
    private boolean muted;
    /**
     * The only non-private boolean: UserRefBuilder.setLoading writes it on a copy.
     */
    boolean loading;
    private boolean featured;
    private boolean dialinOnly;

    /**
     * The capability flags have no bean getters, so their JSON keys are pinned here.
     */
    @JsonProperty("supportsChat")
    private boolean supportsChat;
    @JsonProperty("supportsScreenShare")
    private boolean supportsScreenShare;
    @JsonProperty("supportsPassControl")
    private boolean supportsPassControl;
    @JsonProperty("supportsAddContact")
    private boolean supportsAddContact;

    /**
     * The type code passed up is what this record reports as its RealmType.
     */
    public UserRef() {
        super(RealmType.USER_REF);
    }

    /**
     * Returns a builder over a copy of this record; this record itself is never changed.
     */
    public UserRefBuilder buildUpon() {
        // The builder only ever sees the clone, so its setters leave this record as it was; a list
        // or map changed in place rather than replaced would show in both, since the clone shares
        // them.
        return new UserRefBuilder(copy());
    }

    /**
     * A shallow copy: the phone ref list and the prefs map are shared until replaced.
     */
    UserRef copy() {
        // Object.clone copies every field, including those declared in BaseRef, and works because
        // this class implements Cloneable.
        try {
            return (UserRef) clone();
        } catch (CloneNotSupportedException e) {
            // This catch is unreachable while the class implements Cloneable; the AssertionError
            // marks that as a broken rule rather than a failure a caller should handle.
            throw new AssertionError(e);
        }
    }

    public long getId() {
        return id;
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

    public String getTitle() {
        return title;
    }

    public String getCompany() {
        return company;
    }

    public String getAbout() {
        return about;
    }

    public String getRegion() {
        return region;
    }

    public String getLocation() {
        return location;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoneExt() {
        return phoneExt;
    }

    public String getPhoneIntlPrefix() {
        return phoneIntlPrefix;
    }

    public String getPhoneLabel() {
        return phoneLabel;
    }

    public Long getDialoutNumberId() {
        return dialoutNumberId;
    }

    public String getPhone2() {
        return phone2;
    }

    public String getPhone2Ext() {
        return phone2Ext;
    }

    public String getPhone2IntlPrefix() {
        return phone2IntlPrefix;
    }

    public String getPhone2Label() {
        return phone2Label;
    }

    public Long getDialoutNumberId2() {
        return dialoutNumberId2;
    }

    public String getPhone3() {
        return phone3;
    }

    public String getPhone3Ext() {
        return phone3Ext;
    }

    public String getPhone3IntlPrefix() {
        return phone3IntlPrefix;
    }

    public String getPhone3Label() {
        return phone3Label;
    }

    public Long getDialoutNumberId3() {
        return dialoutNumberId3;
    }

    /**
     * Returns the list itself, not a copy; it is the same object a copy made by buildUpon holds
     * until setUserPhoneRefs replaces it there.
     */
    public List<UserPhoneRef> getUserPhoneRefs() {
        return userPhoneRefs;
    }

    public String getPartId() {
        return partId;
    }

    public String getFurl() {
        return furl;
    }

    public String getCabinetToken() {
        return cabinetToken;
    }

    /**
     * Returns the map itself, shared the same way with any copy.
     */
    public Map<String, String> getPrefs() {
        return prefs;
    }

    public int getImageType() {
        return imageType;
    }

    public int getImageIdx() {
        return imageIdx;
    }

    public String getDefaultImagePath() {
        return defaultImagePath;
    }

    public long getLoginMills() {
        return loginMills;
    }

    public int getSpeakLevel() {
        return speakLevel;
    }

    public int getListenLevel() {
        return listenLevel;
    }

    public String getAudioCodec() {
        return audioCodec;
    }

    public String getWebcamCodec() {
        return webcamCodec;
    }

    public int getConnectionType() {
        return connectionType;
    }

    public boolean isOnConference() {
        return onConference;
    }

    public boolean isOnHold() {
        return onHold;
    }

    public boolean isMuted() {
        return muted;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isFeatured() {
        return featured;
    }

    public boolean isDialinOnly() {
        return dialinOnly;
    }

    public boolean supportsChat() {
        return supportsChat;
    }

    public boolean supportsScreenShare() {
        return supportsScreenShare;
    }

    public boolean supportsPassControl() {
        return supportsPassControl;
    }

    public boolean supportsAddContact() {
        return supportsAddContact;
    }

    @Override
    protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper toStringBuilder) {
        // Every field is listed here, so a field added to the class appears in the text only once
        // it is added to this chain as well; the list and map print through their own toString.
        return super.writeToString(toStringBuilder)
                .add("id", id)
                .add("firstName", firstName)
                .add("lastName", lastName)
                .add("email", email)
                .add("title", title)
                .add("company", company)
                .add("about", about)
                .add("region", region)
                .add("location", location)
                .add("phone", phone)
                .add("phoneExt", phoneExt)
                .add("phoneIntlPrefix", phoneIntlPrefix)
                .add("phoneLabel", phoneLabel)
                .add("dialoutNumberId", dialoutNumberId)
                .add("phone2", phone2)
                .add("phone2Ext", phone2Ext)
                .add("phone2IntlPrefix", phone2IntlPrefix)
                .add("phone2Label", phone2Label)
                .add("dialoutNumberId2", dialoutNumberId2)
                .add("phone3", phone3)
                .add("phone3Ext", phone3Ext)
                .add("phone3IntlPrefix", phone3IntlPrefix)
                .add("phone3Label", phone3Label)
                .add("dialoutNumberId3", dialoutNumberId3)
                .add("userPhoneRefs", userPhoneRefs)
                .add("partId", partId)
                .add("furl", furl)
                .add("cabinetToken", cabinetToken)
                .add("prefs", prefs)
                .add("imageType", imageType)
                .add("imageIdx", imageIdx)
                .add("defaultImagePath", defaultImagePath)
                .add("loginMills", loginMills)
                .add("speakLevel", speakLevel)
                .add("listenLevel", listenLevel)
                .add("audioCodec", audioCodec)
                .add("webcamCodec", webcamCodec)
                .add("connectionType", connectionType)
                .add("onConference", onConference)
                .add("onHold", onHold)
                .add("muted", muted)
                .add("loading", loading)
                .add("featured", featured)
                .add("dialinOnly", dialinOnly)
                .add("supportsChat", supportsChat)
                .add("supportsScreenShare", supportsScreenShare)
                .add("supportsPassControl", supportsPassControl)
                .add("supportsAddContact", supportsAddContact);
    }
}
