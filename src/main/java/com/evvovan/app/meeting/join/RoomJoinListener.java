package com.evvovan.app.meeting.join;

import com.evvovan.model.db.SuggestedRoom;

/**
 * Receives the room confirmed in ConfirmJoinDialogFragment
 */
public interface RoomJoinListener
{
    /**
     * Called only when the user taps the dialog's positive button.
     */
    public void joinRoom(SuggestedRoom room);
}
