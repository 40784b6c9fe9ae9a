/*
 * Authentication states read through SyncManager.getAuthStatus; LoginFlow acts only on NONE and
 * NEED_PASSWORD.
 */
package com.evvovan.model;

public enum AuthStatus {
    NONE,
    NEED_PASSWORD,
    BAD_CREDENTIALS
}
