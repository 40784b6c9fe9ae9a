/*
 * Callbacks from DataUsageWarningFragment, each given the fragment tag, the warning name and the
 * extras passed to newInstance.
 */
package com.evvovan.app;

import android.os.Bundle;

public interface DataUsageWarningListener
{
    void onWarningConfirmed(String tag, String which, Bundle extras);
    void onWarningCancelled(String tag, String which, Bundle extras);
    void onWarningDismissed(String tag, String which, Bundle extras);
}
