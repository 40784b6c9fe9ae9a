/*
 * Entered from finalizing on save(true), or on server status 17, 18 or 19; it reports SAVING and
 * adds no behaviour.
 */
package obfuscated;

import com.evvovan.meeting.DvrManager;

public class DvrSaveRequestedState extends DvrState
{
	public DvrSaveRequestedState(final DvrManager manager)
	{
		super(manager, DvrStateType.SaveRequested);
	}

	public static DvrSaveRequestedState from(DvrState prev)
	{
		DvrSaveRequestedState state = new DvrSaveRequestedState(prev.manager);
		return state;
	}

	@Override
	public DvrStatus getDvrState()
	{
		return DvrStatus.SAVING;
	}
}
