/*
 * Gathers the settings and related objects of one realm: identity and owner, feature flags and
 * FeatureRef entries, password and passcodes, telephony numbers, notification switches, limits,
 * and nested refs for the owner, the recording and the transcript. StartupRef embeds one of these.
 * The Jackson annotations fix the concrete types of map keys, map values and list elements. The
 * getters hand back the stored lists and maps themselves rather than copies, and writeToString
 * prints the fields with the password replaced by a fixed mask.
 */
package obfuscated;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;

import java.util.List;
import java.util.Map;

public class RealmRef extends BaseRef {
    private long id;
    private String name;
    private String description;
    private String ownerType;
    private long ownerId;
    private long viewId;
    /**
     * featureFlags is a plain int and featureRefs is a separate list; this class does not derive
     * either from the other, so each has to be read on its own.
     */
    private int featureFlags;
    private List<FeatureRef> featureRefs;
    private int realmSettings;
    /**
     * The class never checks usePassword against this field, so a non-null password and the flag
     * are independent values.
     */
    private String password;
    private boolean usePassword;
    private boolean smsNotify;
    private boolean emailNotify;
    private String modPasscode;
    private String partPasscode;
    private boolean premiumAudio;
    private String listenPasscode;
    private String primaryAccessNumber;
    private String conferenceId;
    private String softphoneRtmpUri;
    private boolean international;
    private boolean musiconhold;
    private String aniPhone;
    private int maxAvatars;
    private long presenterId;
    private UserRef ownerRef;

    /**
     * Tells Jackson to build both the keys and the values of this map as String; the state map
     * below gets the same treatment.
     */
    @JsonDeserialize(contentAs = String.class, keyAs = String.class)
    private Map<String, String> smsText;

    @JsonDeserialize(contentAs = String.class, keyAs = String.class)
    private Map<String, String> state;

    /**
     * contentAs sets each element's concrete class for Jackson; the phone number and dial-out
     * lists below follow the same pattern.
     */
    @JsonDeserialize(contentAs = PastVisitorRef.class)
    private List<PastVisitorRef> pastVisitors;

    @JsonDeserialize(contentAs = PhoneNumberRef.class)
    private List<PhoneNumberRef> phoneNumberRefs;

    @JsonDeserialize(contentAs = DialoutNumberRef.class)
    private List<DialoutNumberRef> dialoutNumberRefs;

    private DvrRef dvrRef;
    private TranscriptRef transcriptRef;

    /**
     * Plain numbers that read 0 until set; the class does not check dvrState against dvrRef.
     */
    private int dvrState;
    private int visitorCount;
    private long maxFileCabinetSizeBytes;

    public RealmRef() {
        super(RealmType.REALM_REF);
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getOwnerType() {
        return ownerType;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public long getViewId() {
        return viewId;
    }

    public int getFeatureFlags() {
        return featureFlags;
    }

    /**
     * Returns the stored list itself, or null, so a change made through it shows up in this
     * object; the other list and map getters behave the same.
     */
    public List<FeatureRef> getFeatureRefs() {
        return featureRefs;
    }

    public int getRealmSettings() {
        return realmSettings;
    }

    public String getPassword() {
        return password;
    }

    public boolean isUsePassword() {
        return usePassword;
    }

    public boolean isSmsNotify() {
        return smsNotify;
    }

    public boolean isEmailNotify() {
        return emailNotify;
    }

    public String getModPasscode() {
        return modPasscode;
    }

    public String getPartPasscode() {
        return partPasscode;
    }

    /**
     * This boolean getter uses the get prefix instead of is; it still returns the primitive, which
     * is false by default.
     */
    public boolean getPremiumAudio() {
        return premiumAudio;
    }

    public String getListenPasscode() {
        return listenPasscode;
    }

    public String getPrimaryAccessNumber() {
        return primaryAccessNumber;
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public String getSoftphoneRtmpUri() {
        return softphoneRtmpUri;
    }

    public boolean isInternational() {
        return international;
    }

    public boolean isMusiconhold() {
        return musiconhold;
    }

    public String getAniPhone() {
        return aniPhone;
    }

    public int getMaxAvatars() {
        return maxAvatars;
    }

    public long getPresenterId() {
        return presenterId;
    }

    /**
     * Nested user reference, null when no owner was supplied; ownerId is stored separately and is
     * not checked against it.
     */
    public UserRef getOwnerRef() {
        return ownerRef;
    }

    public Map<String, String> getSmsText() {
        return smsText;
    }

    public Map<String, String> getState() {
        return state;
    }

    public List<PastVisitorRef> getPastVisitors() {
        return pastVisitors;
    }

    public List<PhoneNumberRef> getPhoneNumberRefs() {
        return phoneNumberRefs;
    }

    public List<DialoutNumberRef> getDialoutNumberRefs() {
        return dialoutNumberRefs;
    }

    /**
     * Single recording reference kept beside the int dvrState; either can be set without the
     * other.
     */
    public DvrRef getDvrRef() {
        return dvrRef;
    }

    public TranscriptRef getTranscriptRef() {
        return transcriptRef;
    }

    public int getDvrState() {
        return dvrState;
    }

    public int getVisitorCount() {
        return visitorCount;
    }

    public long getMaxFileCabinetSizeBytes() {
        return maxFileCabinetSizeBytes;
    }

    /**
     * The password entry is always printed as eight asterisks, even when the field is null, so its
     * value never appears in this string.
     */
    @Override
    protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper toStringBuilder) {
        return super.writeToString(toStringBuilder)
                .add("id", id)
                .add("name", name)
                .add("description", description)
                .add("ownerType", ownerType)
                .add("ownerId", ownerId)
                .add("viewId", viewId)
                .add("featureFlags", featureFlags)
                .add("realmSettings", realmSettings)
                .add("password", "********")
                .add("usePassword", usePassword)
                .add("smsNotify", smsNotify)
                .add("emailNotify", emailNotify)
                .add("modPasscode", modPasscode)
                .add("partPasscode", partPasscode)
                .add("premiumAudio", premiumAudio)
                .add("listenPasscode", listenPasscode)
                .add("primaryAccessNumber", primaryAccessNumber)
                .add("conferenceId", conferenceId)
                .add("softphoneRtmpUri", softphoneRtmpUri)
                .add("international", international)
                .add("musiconhold", musiconhold)
                .add("aniPhone", aniPhone)
                .add("maxAvatars", maxAvatars)
                .add("presenterId", presenterId)
                .add("ownerRef", ownerRef)
                .add("smsText", smsText)
                .add("state", state)
                .add("pastVisitors", pastVisitors)
                .add("phoneNumberRefs", phoneNumberRefs)
                .add("dialoutNumberRefs", dialoutNumberRefs)
                .add("dvrRef", dvrRef)
                .add("transcriptRef", transcriptRef)
                .add("dvrState", dvrState)
                .add("visitorCount", visitorCount)
                .add("maxFileCabinetSizeBytes", maxFileCabinetSizeBytes);
    }
}
