package obfuscated;

import android.util.Log;

import com.evvovan.meeting.DvrManager;

public class DvrStoppedState extends DvrState
{
	public DvrStoppedState(final DvrManager manager)
	{
		super(manager, DvrStateType.Stopped);
	}

	public static DvrStoppedState from(DvrState prev)
	{
		DvrStoppedState state = new DvrStoppedState(prev.manager);
		return state;
	}

	@Override
	public DvrStatus getDvrState()
	{
		return DvrStatus.STOPPED;
	}

	/**
	 * A new recording always starts with the storage check, not a direct request.
	 */
	@Override
	public void record()
	{
		if (manager.debugEnabled)
		Log.i(TAG, "DvrStateStopped" + " record");
		super.record();
        manager.setDvrState(DvrFileCabinetCheckState.from(this));
	}

	@Override
	public void onEnter(DvrState prev)
	{
		manager.setRecordingSession((DvrRecord) null);
	}

	/**
	 * The error status survives while stopped and is cleared only when this state is left.
	 */
	@Override
	public void onExit(DvrState next)
	{
        manager.setErrorStatus(DvrErrorType.None);
	}
}
