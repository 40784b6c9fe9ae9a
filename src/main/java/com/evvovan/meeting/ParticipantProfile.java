package com.evvovan.meeting;

import java.util.Map;

import obfuscated.UserRef;

/** Detailed information about a participant. */
public class ParticipantProfile {

	private String firstName;
    private String lastName;
    private String region;
    private String location;
    private Boolean use24HourClock;

    /**
     * Set by fromParticipant but has no getter in this class.
     */
    private long participantId;

    /** Returns the participant's first name. */
    public String getFirstName() {
        return firstName;
    }

    /** Returns the participant's last name. */
    public String getLastName() {
        return lastName;
    }

    /** Returns the participant's region. */
    public String getRegion() {
        return region;
    }

    /** Returns the participant's location. */
    public String getLocation() {
        return location;
    }

    /** Returns true if the participant's client is configured to use the 24-hour clock, false if the 24-hour clock is not being used, or null if the participant's client did not provide this information. */
    public Boolean get24HourClock() {
        return use24HourClock;
    }

    /**
     * Constructs a profile instance out of a participant object.
     * @param participant The participant.
     * @return A ParticipantProfile object with profile details.
     */
    static ParticipantProfile fromParticipant(UserRef participant) {
        ParticipantProfile profile = new ParticipantProfile();
        profile.setParticipantId(participant.getId());
        profile.setFirstName(participant.getFirstName());
        profile.setLastName(participant.getLastName());
        profile.setRegion(participant.getRegion());
        profile.setLocation(participant.getLocation());
        profile.set24HourClock(parse24HourClock(participant));
        profile.setAudioCodec(participant.getAudioCodec());
        profile.setWebcamCodec(participant.getWebcamCodec());
        return profile;
    }

    /**
     * Copied from the participant but have no getters in this class.
     */
    private String audioCodec;
    private String webcamCodec;

    void setParticipantId(long id) {
        participantId = id;
    }

    void setFirstName(String first) {
        firstName = first;
    }

    void setLastName(String last) {
        lastName = last;
    }

    void setRegion(String r) {
        region = r;
    }

    void setLocation(String l) {
        location = l;
    }

    void setAudioCodec(String code) {
        audioCodec = code;
    }

    void setWebcamCodec(String code) {
        webcamCodec = code;
    }

    void set24HourClock(Boolean param) {
        use24HourClock = param;
    }

    /**
     * Reads "24hourclock" from the prefs map: "true" in any case gives TRUE, e.g. "TRUE"; any
     * other present value, e.g. "yes", gives FALSE; a missing map or key gives null.
     */
    static Boolean parse24HourClock(UserRef participant) {
        Map<String, String> prefs = participant.getPrefs();
        if (prefs != null) {
            String str = prefs.get("24hourclock");
            if (str != null) {
                return "true".equalsIgnoreCase(str)? Boolean.TRUE : Boolean.FALSE;
            }
        }
        return null;
    }
}
