/*
 * Holds a finished recording until someone decides whether to keep it: save(true) sends a save
 * action and moves to save-requested, and save(false) sends a discard and returns to stopped.
 */
package obfuscated;

import android.util.Log;

import com.evvovan.meeting.DvrManager;

public class DvrFinalizingState extends DvrState
{
	public DvrFinalizingState(final DvrManager manager)
	{
		super(manager, DvrStateType.Finalizing);
	}

	public static DvrFinalizingState from(final DvrState prev)
	{
		DvrFinalizingState state = new DvrFinalizingState(prev.manager);
		return state;
	}

	@Override
	public void save(final boolean save)
	{
		if (manager.debugEnabled)
		Log.i(TAG, "DvrStateFinalizing save" + " save=" + save);

		// Each branch sends the server action first and then changes state.
		if (save)
		{
            manager.handleRealmRequest(MeetingAction.SAVE);
            manager.setDvrState(DvrSaveRequestedState.from(this));
		}
		else
		{
            manager.handleRealmRequest(MeetingAction.DISCARD);
            manager.setDvrState(DvrStoppedState.from(this));
		}
	}

	@Override
	public DvrStatus getDvrState()
	{
		return DvrStatus.FINALIZING;
	}

}
