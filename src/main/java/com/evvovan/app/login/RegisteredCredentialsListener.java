package com.evvovan.app.login;

/**
 * The host of the registered sign-in: it receives the e-mail entered in the password reset
 * dialog.
 */
public interface RegisteredCredentialsListener extends StringValueListener
{
}
