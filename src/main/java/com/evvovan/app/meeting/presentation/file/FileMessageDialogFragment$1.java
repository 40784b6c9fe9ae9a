/*
 * Click handler for the file message dialog. For a docshare pass-control notice, the positive
 * button becomes a grant-or-accept call and any other button becomes a decline, both for the
 * notice's participant.
 */
package com.evvovan.app.meeting.presentation.file;

import android.content.DialogInterface;
import android.util.Log;

import obfuscated.PresenterChangeRequest;

class FileMessageDialogFragment$1
        implements DialogInterface.OnClickListener
{
    final FileMessageDialogFragment fragment;

    FileMessageDialogFragment$1(FileMessageDialogFragment fmdialogfragment)
    {
        super();
        fragment = fmdialogfragment;
    }

    public void onClick(DialogInterface dialoginterface, int which)
    {
        // With no notice data, because the arguments were missing, a click only dismisses the
        // dialog.
        if(fragment.dialogData == null)
            return;
        if(fragment.fileCabinet.logEnabled)
            Log.i(FileMessageDialogFragment.TAG, (new StringBuilder("onClick which=")).append(which).append(", d.type=").append(fragment.dialogData.presentationType).append(", d.id=").append(fragment.dialogData.participantId).toString());
        // Other notice types do nothing here beyond the log. -1 is
        // DialogInterface.BUTTON_POSITIVE, so every other button value, such as the negative one,
        // declines.
        if(fragment.dialogData.presentationType == PresenterChangeRequest.REQUEST_DOCSHARE)
            if(which == -1)
            {
                if(fragment.fileCabinet.logEnabled)
                    Log.i(FileMessageDialogFragment.TAG, "onClick positive: host: grant request; guest: accept offer");
                fragment.fileCabinet.passControlUpdateDocshare(fragment.dialogData.participantId);
            } else
            {
                if(fragment.fileCabinet.logEnabled)
                    Log.i(FileMessageDialogFragment.TAG, "onClick negative: host: decline request; guest: decline offer");
                fragment.fileCabinet.passControlDecline(fragment.dialogData.participantId);
            }
    }
}
