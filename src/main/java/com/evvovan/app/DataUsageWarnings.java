/*
 * Decides whether a data-using action may go ahead. When off Wi-Fi, and unless the user chose not
 * to be asked again for this warning, it shows DataUsageWarningFragment in the source fragment's
 * child fragment manager and returns false, so the caller waits for the listener callbacks.
 * Otherwise it returns true and the caller proceeds at once.
 */
package com.evvovan.app;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import obfuscated.ConnectivityHelper;
import obfuscated.FragmentNav;

public class DataUsageWarnings
{
    public static <T extends Fragment & DataUsageWarningListener> boolean showDataUsageWarningIfNeeded(T sourceFragment, String which, String tag, Bundle extras)
    {
        // Request code 2 is passed for every warning shown from here.
        return showDataUsageDialog(sourceFragment.getActivity(), sourceFragment.getChildFragmentManager(), 2, which, tag, extras);
    }

    private static boolean showDataUsageDialog(Context context, FragmentManager fragmentManager, int requestCode, String warningFlag, String dialogTag, Bundle extras)
    {
        if (!ConnectivityHelper.getInstance(context).isWifiConnected() && !AppProperties.getInstance(context).getFlag(warningFlag))
        {
            FragmentNav.addFragment(fragmentManager, DataUsageWarningFragment.newInstance(requestCode, warningFlag, extras), dialogTag);
            return false;
        }

        return true;
    }
}
