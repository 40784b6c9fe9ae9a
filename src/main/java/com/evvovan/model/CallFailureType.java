package com.evvovan.model;

import com.google.common.primitives.Ints;

import obfuscated.UserRef;

/**
 * Audio connection types of a meeting user, as the conference reports them and as a failed call is
 * named: 0 none, 1 dial-in, 2 dial-out, 3 softphone (VoIP).
 */
public final class CallFailureType {

    public static final int NONE = 0;
    public static final int DIAL_IN = 1;
    public static final int DIAL_OUT = 2;
    public static final int SOFTPHONE = 3;

    /**
     * True for the four connection types, none included.
     */
    public static boolean isValid(int type) {
        return NONE <= type && type <= SOFTPHONE;
    }

    /**
     * The user's audio connection type; 0 when there is no user or the user is not on the
     * conference.
     */
    public static int fromUserRef(UserRef user) {
        if (user == null || !user.isOnConference()) {
            return NONE;
        }
        return user.getConnectionType();
    }

    /**
     * The user's audio state in the conference states ConferenceManager uses: 3 active when on the
     * conference, 2 dialing while the user's audio is loading, else 0 idle.
     */
    public static int fromUserRefStatus(UserRef user) {
        if (user == null) {
            return 0;
        }
        if (user.isOnConference()) {
            return 3;
        }
        return user.isLoading() ? 2 : 0;
    }

    /**
     * A user id from its text form; 0 when it is not a number.
     */
    public static int parseUserId(String userId) {
        Integer id = userId == null ? null : Ints.tryParse(userId.trim());
        return id == null ? 0 : id;
    }

    private CallFailureType() {
    }
}
