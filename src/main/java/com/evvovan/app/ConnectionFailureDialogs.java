/*
 * Shows a connection-failed dialog whose title depends on the connection type id, first passing
 * the dialog tag to FragmentNav.stopNamed and then adding the new dialog under that same tag.
 */
package com.evvovan.app;

import android.support.v4.app.FragmentManager;

import com.evvovan.R;
import com.evvovan.model.CallFailureType;

import obfuscated.FragmentNav;

public class ConnectionFailureDialogs
{
    public static void showConnectionFailed(FragmentManager fragmentManager, int connectTypeId)
    {
        if (CallFailureType.isValid(connectTypeId))
        {
            int titleResId = 0;
            // Ids 1, 2 and 3 pick the dial-in, dial-out and VoIP titles; any other id that passes
            // isValid leaves titleResId at 0 and no dialog is shown.
            switch (connectTypeId)
            {
                case 2:
                    titleResId = R.string.connection_failed_title_dial_out;
                    break;

                case 1:
                    titleResId = R.string.connection_failed_title_dial_in;
                    break;

                case 3:
                    titleResId = R.string.connection_failed_title_voip;
                    break;
            }

            if (titleResId != 0)
            {
                FragmentNav.stopNamed(fragmentManager, TAG_DIALOG_AUDIO_CALL_FAILED);
                FragmentNav.addFragmentById(fragmentManager, titleResId, R.string.connection_failed_message, TAG_DIALOG_AUDIO_CALL_FAILED);
            }
        }
    }

    private ConnectionFailureDialogs()
    {
    }

    private static final String TAG_DIALOG_AUDIO_CALL_FAILED = "TAG_DIALOG_AUDIO_CALL_FAILED";
}
