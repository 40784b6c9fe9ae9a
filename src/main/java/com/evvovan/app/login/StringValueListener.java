/*
 * Callback that is handed a single string value.
 */
package com.evvovan.app.login;

public interface StringValueListener
{
    public void onValueReceived(String value);
}
