/*
 * Called by PasswordResetFlow once its last pending server has answered, with success or with an
 * error.
 */
package com.evvovan.model;

public interface PasswordResetListener {
    void onPasswordResetComplete();
}
