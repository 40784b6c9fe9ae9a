/*
 * Lists the kinds of user and answers role questions about a value.
 */
package com.evvovan.model;

public enum UserType {
    NONE,
    HOST,
    REGISTERED_GUEST,
    UNREGISTERED_GUEST,
    SOCIAL_FACEBOOK,
    SOCIAL_LINKEDIN;

    public boolean isNotNone() {
        return NONE != this;
    }

    public boolean isHost() {
        return HOST == this;
    }

    public boolean isHostOrRegisteredGuest() {
        return HOST == this || REGISTERED_GUEST == this;
    }

    /**
     * True for NONE and both social types as well as UNREGISTERED_GUEST, since it negates the host
     * or registered guest check.
     */
    public boolean isUnregisteredGuest() {
        return !isHostOrRegisteredGuest();
    }

    public boolean isRegisteredUser() {
        return isHostOrRegisteredGuest();
    }

}
