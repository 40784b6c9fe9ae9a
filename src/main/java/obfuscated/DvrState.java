/*
 * Base of the DVR state machine. Each subclass reports a coarse DvrStatus and overrides the user
 * actions record, save and stop; here those actions only log, so a state ignores any action it
 * does not override. processRealmMessage is shared by every state: it maps a server status code to
 * the next state, records any error on the manager, and hands the new state to the manager.
 */
package obfuscated;

import android.util.Log;

import com.evvovan.meeting.DvrManager;
import com.google.common.base.MoreObjects;

public abstract class DvrState
{
	protected static final String TAG = AndroidLogger.getTag(DvrState.class);

	/**
	 * Passed on to the next state through each subclass's from(prev).
	 */
	protected final DvrManager manager;

	private final DvrStateType stateType;

	protected DvrState(final DvrManager manager, final DvrStateType stateType)
	{
		this.manager = manager;
		this.stateType = stateType;
	}

	public abstract DvrStatus getDvrState();

	/**
	 * Empty by default; subclasses use onEnter and onExit to start and cancel work tied to the
	 * state.
	 */
	public void onEnter(final DvrState previousState)
	{
	}

	public void onExit(final DvrState nextState)
	{
	}

	public void onTransition(final DvrState nextState)
	{
	}

	public void record()
	{
		if (this.manager.debugEnabled)
		Log.i(TAG, "record");
	}

	public void save(final boolean save)
	{
		if (this.manager.debugEnabled)
		Log.i(TAG, "save" + " save=" + save + ", dvrStateType=" + stateType);
	}

	public void stop()
	{
		if (this.manager.debugEnabled)
			Log.i(TAG, "stop");
	}

	/**
	 * A null message is ignored and the state stays as it is. An unlisted status, for example 13,
	 * goes to stopped without setting an error.
	 */
	public void processRealmMessage(final RecordInfo realmMessage)
	{
		if (manager.debugEnabled)
		Log.i(TAG, "processRealmMessage dvrRealmMessage=" + realmMessage);

		if (realmMessage != null)
		{
			// New states are built from the manager's current state, not necessarily from this
			// instance.
			final DvrState currentState = manager.getDvrState();
			DvrState transitionState = null;

			// map the server's DVR status code to the next state
			switch (realmMessage.getStatus())
			{
				case 15:
					transitionState = DvrStopRequestedState.from(currentState);
					break;

				case 12:
				case 28:
					transitionState = DvrPreparingState.from(currentState);
					break;

				case 16:
					transitionState = DvrFinalizingState.from(currentState);
					break;

				case 14:
					transitionState = DvrRecordingState.from(currentState);
					break;

				case 17:
				case 18:
				case 19:
					transitionState = DvrSaveRequestedState.from(currentState);
					break;

				// failures: record the error and stop
				case 29:
					manager.setErrorStatus(DvrErrorType.DvrInUse);
					transitionState = DvrStoppedState.from(currentState);
					break;

				case 22:
					manager.setErrorStatus(DvrErrorType.RecordingFailed);
					transitionState = DvrStoppedState.from(currentState);
					break;

				case 24:
					manager.setErrorStatus(DvrErrorType.ProcessingFailed);
					transitionState = DvrStoppedState.from(currentState);
					break;

				case 25:
					manager.setErrorStatus(DvrErrorType.TransferringFailed);
					transitionState = DvrStoppedState.from(currentState);
					break;

				case 23:
					manager.setErrorStatus(DvrErrorType.UnableToRecord);
					transitionState = DvrStoppedState.from(currentState);
					break;

				case 21:
					manager.setErrorStatus(DvrErrorType.NoAvailableDvrs);
					transitionState = DvrStoppedState.from(currentState);
					break;

				case 50:
					manager.setErrorStatus(DvrErrorType.DvrNotStarted);
					transitionState = DvrStoppedState.from(currentState);
					break;

				default:
					transitionState = DvrStoppedState.from(currentState);
					break;

			}

			if (manager.debugEnabled)
				Log.i(TAG, "processRealmMessage status=" + realmMessage.getStatus() + ", recId="
					+ realmMessage.getRecId() + ", currentState=" + currentState.stateType + ", transitionState="
					+ transitionState.stateType + "");

			manager.setDvrState(transitionState);

			// The state is read back after setDvrState, and when status 16 has made it finalizing,
			// saveRecording(true) is requested straight away without waiting for a user choice.
			if (manager.getDvrState().getStateType() == DvrStateType.Finalizing)
			{
				if (manager.debugEnabled)
					Log.i(TAG, "transitionTo: special save");
				manager.saveRecording(true);
			}

		}
	}

	/**
	 * Compares only the state type, so two separate instances of the same class match; a null
	 * argument throws.
	 */
	public boolean isSameStateType(DvrState dvrState)
	{
		return (this.stateType == dvrState.stateType);
	}

	public DvrStateType getStateType()
	{
		return stateType;
	}

	@Override
	public String toString()
	{
		// @formatter:off
		return MoreObjects.toStringHelper(this)
				.add("dvrStateType", stateType)
				.toString();
				// @formatter:on
	}

}
