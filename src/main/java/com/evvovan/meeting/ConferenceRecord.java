/*
 * Holds one conference's details in public fields. The first constructor fills token, subject,
 * host name and start time, sets the dial-in number and access code to empty strings, and leaves
 * locked false.
 */
package com.evvovan.meeting;

class ConferenceRecord {
    public final String token;
    public final String subject;
    public final String hostName;
    public Long startTime;
    public final String dialInNumber;
    public final String accessCode;
    public boolean locked;

    public ConferenceRecord(String token, String subject, String hostName, Long startTime) {
        this.token = token;
        this.subject = subject;
        this.hostName = hostName;
        this.startTime = startTime;
        this.dialInNumber = "";
        this.accessCode = "";
    }

    /**
     * This constructor never assigns startTime, so it stays null until set later.
     */
    public ConferenceRecord(String token, String subject, String hostName, String dialInNumber, String accessCode, boolean locked) {
        this.token = token;
        this.subject = subject;
        this.hostName = hostName;
        this.dialInNumber = dialInNumber;
        this.accessCode = accessCode;
        this.locked = locked;
    }
}
