/*
 * Shows a yes/cancel confirmation for joining a suggested room, with the room owner's formatted
 * full name in the message. When the user confirms, the room goes to the RoomJoinListener this
 * fragment is bound to. The room is carried in the fragment arguments under the key "room", so the
 * fragment must be created through joinRoom.
 */
package com.evvovan.app.meeting.join;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.evvovan.R;
import com.evvovan.model.db.SuggestedRoom;

import obfuscated.BindingDialogFragment;
import obfuscated.NameFormatter;

public class ConfirmJoinDialogFragment extends BindingDialogFragment<RoomJoinListener>
{
    public ConfirmJoinDialogFragment()
    {
        super(RoomJoinListener.class);
    }

    /**
     * Use this factory instead of the bare constructor, because onCreateDialog reads the room back
     * from the arguments it fills.
     */
    public static ConfirmJoinDialogFragment joinRoom(SuggestedRoom host_from_meeting)
    {
        Bundle args = createArgs(1);
        ConfirmJoinDialogFragment dialogFragment = new ConfirmJoinDialogFragment();
        args.putParcelable("room", host_from_meeting);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final NameFormatter formatter = NameFormatter.create(getActivity());
        final SuggestedRoom room = (SuggestedRoom)getArguments().get("room");

        builder.setTitle(R.string.join_meeting_confirm_dialog_title);
        builder.setMessage(getString(R.string.join_meeting_confirm_dialog_message, formatter.formatFullName(room.getFirst_name(), room.getLast_name())));
        builder.setPositiveButton(R.string.yes_caps_leading, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // The listener is called only when a target is bound; with no target the
                // confirmation has no effect.
                if (hasTarget()) {
                    getTarget().joinRoom(room);
                }
            }
        });

        // Cancel needs no action because AlertDialog buttons dismiss the dialog themselves.
        builder.setNegativeButton(R.string.cancel_caps_leading, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
            }
        });

        return builder.create();
    }
}
