/*
 * Broadcast with conference access details: an id, three passcodes, a primary access number, a
 * premium audio flag, an RTMP URI and a list of phone number entries. Unlike the other broadcasts
 * here it adds no writeToString entries of its own. hasConferenceInfo is the only method that
 * looks at more than one field.
 */
package obfuscated;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.Strings;

import java.util.List;

public class ReservationInfoBroadcast extends RealmBroadcast {

    private String confId;
    private String partPasscode;
    private String modPasscode;
    private String listenPasscode;
    private String primaryAccessNumber;
    private boolean premiumAudio;
    private String rtmpUri;

    /**
     * Elements bind as PhoneNumberRef. The list is null when the key is absent.
     */
    @JsonDeserialize(contentAs = PhoneNumberRef.class)
    private List<PhoneNumberRef> phoneNumberRefs;

    public ReservationInfoBroadcast() {
        super(RealmType.FIND_RESERVATION_BRD);
    }

    public String getConfId() {
        return confId;
    }

    public String getRtmpUri() {
        return rtmpUri;
    }

    public String getModPasscode() {
        return modPasscode;
    }

    public String getPartPasscode() {
        return partPasscode;
    }

    public String getListenPasscode() {
        return listenPasscode;
    }

    public String getPrimaryAccessNumber() {
        return primaryAccessNumber;
    }

    public boolean getPremiumAudio() {
        return premiumAudio;
    }

    public List<PhoneNumberRef> getPhoneNumberRefs() {
        return phoneNumberRefs;
    }

    /**
     * True only when confId, partPasscode and modPasscode are all non-null and non-empty.
     * The listen passcode, access number and phone list are not consulted.
     */
    public boolean hasConferenceInfo() {
        // For example, confId "c1", partPasscode "" and modPasscode "9" give false, because one of
        // the three checks fails.
        return !Strings.isNullOrEmpty(confId) &&
                !Strings.isNullOrEmpty(partPasscode) &&
                !Strings.isNullOrEmpty(modPasscode);
    }
}
