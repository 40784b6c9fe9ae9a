package obfuscated;

import com.evvovan.meeting.DvrManager;

/**
 * Waits for the server's next status. It reports STOPPING and ignores record, save and stop.
 */
public class DvrStopRequestedState extends DvrState
{
	public DvrStopRequestedState(final DvrManager manager)
	{
		super(manager, DvrStateType.StopRequested);
	}

	public static DvrStopRequestedState from(DvrState prev)
	{
		DvrStopRequestedState state = new DvrStopRequestedState(prev.manager);
		return state;
	}

	@Override
	public DvrStatus getDvrState()
	{
		return DvrStatus.STOPPING;
	}
}
