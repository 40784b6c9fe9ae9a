/*
 * Login kinds. The fragment sends each constant's ordinal as an activity request code and maps it
 * back, so reordering changes those codes.
 */
package com.evvovan.app.login;

public enum LoginType
{
    REGISTERED,
    UNREGISTERED,
    SOCIAL_FACEBOOK,
    SOCIAL_LINKEDIN;
}
