/*
 * Active-recording state: stop() sends a pause action and moves to stop-requested, and onEnter
 * turns the manager's pending request into the current recording session.
 */
package obfuscated;

import android.util.Log;

import com.evvovan.meeting.DvrManager;

public class DvrRecordingState extends DvrState
{
	public DvrRecordingState(final DvrManager manager)
	{
		super(manager, DvrStateType.Recording);
	}

	public static DvrRecordingState from(final DvrState prev)
	{
		DvrRecordingState state = new DvrRecordingState(prev.manager);
		return state;
	}

	@Override
	public DvrStatus getDvrState()
	{
		return DvrStatus.RECORDING;
	}

	@Override
	public void stop()
	{
		if (manager.debugEnabled)
		Log.i(TAG, "DvrStateRecording" + " stop");
        manager.handleRealmRequest(MeetingAction.PAUSE);
        manager.setDvrState(DvrStopRequestedState.from(this));
	}

	@Override
	public void onEnter(DvrState prev)
	{
        // With no pending request, fromRealmMessage yields null and the session is cleared.
        manager.setRecordingSession(DvrRecord.fromRealmMessage(manager.getPendingRequest()));
	}
}
