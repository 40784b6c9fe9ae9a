/*
 * Waits after a start request for the server to report progress. If the state is not left within
 * 20 seconds, it sets DvrServiceUnavailable and returns to stopped. The timer starts in onEnter
 * and is cancelled in onExit, so any transition away stops it from firing.
 */
package obfuscated;

import android.os.CountDownTimer;

import com.evvovan.meeting.DvrManager;

public class DvrRecordRequestedState extends DvrState
{
	private CountDownTimer timer;

	public static DvrRecordRequestedState from(DvrState prev)
	{
		DvrRecordRequestedState state = new DvrRecordRequestedState(prev.manager);
		return state;
	}

	@Override
	public DvrStatus getDvrState()
	{
		return DvrStatus.PREPARING;
	}

	@Override
	public void onExit(DvrState next)
	{
		cancelTimer();
	}

	@Override
	public void onEnter(DvrState prev)
	{
		startTimer();
	}

	protected DvrRecordRequestedState(final DvrManager manager)
	{
		super(manager, DvrStateType.RecordRequested);
	}

	private void startTimer()
	{
		// Cancelling first keeps a repeated onEnter from leaving an earlier timer running.
		cancelTimer();

		// give the DVR service 20 seconds to respond before failing
		timer = new CountDownTimer(20000L, 20000L)
		{

			@Override
			public void onTick(long millisUntilFinished)
			{
			}

			@Override
			public void onFinish()
			{
				manager.setErrorStatus(DvrErrorType.DvrServiceUnavailable);
				manager.setDvrState(DvrStoppedState.from(DvrRecordRequestedState.this));
			}

		}.start();
	}

	private void cancelTimer()
	{
		if (timer != null)
		{
			timer.cancel();
			timer = null;
		}
	}
}
