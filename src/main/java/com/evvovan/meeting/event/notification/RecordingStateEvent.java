/*
 * Records a recording status change or error change as two enum ordinals, with the kind code in
 * the base id. It turns them back into DvrStatus or DvrErrorType values on request. Each typed
 * getter checks the kind first and throws UnsupportedOperationException for the wrong one.
 */
package com.evvovan.meeting.event.notification;

import obfuscated.DvrErrorType;
import obfuscated.DvrStatus;

public class RecordingStateEvent extends BaseNotificationEvent {

	/**
	 * values() returns a new array on every call, so both arrays are fetched once and indexed by
	 * the stored ordinals.
	 */
	private final static DvrStatus[]		recordingStates	= DvrStatus.values();
	private final static DvrErrorType[]		errorStates		= DvrErrorType.values();

	@SuppressWarnings("unused")
	private final static String				TAG				= RecordingStateEvent.class.getSimpleName();

	public static RecordingStateEvent forRecording(DvrStatus before, DvrStatus after) {
		// For before with ordinal 1 and after with ordinal 3, ref1 is 1 and ref2 is 3, and
		// getRecordingStart returns recordingStates[1].
		return new RecordingStateEvent(ID_S_DVR_R, before.ordinal(), after.ordinal());
	}

	public static RecordingStateEvent forError(DvrErrorType before, DvrErrorType after) {
		return new RecordingStateEvent(ID_S_DVR_E, before.ordinal(), after.ordinal());
	}

	public static BaseNotificationEvent forStatus(int after) {
		return new RecordingStateEvent(ID_S_DVR_S, after, 0);
	}

	public DvrStatus getRecordingStart() {
		if (id != ID_S_DVR_R)
			throw new UnsupportedOperationException("!recording:" + this);
		return recordingStates[ref1];
	}

	public DvrStatus getRecordingEnd() {
		if (id != ID_S_DVR_R)
			throw new UnsupportedOperationException("!recording:" + this);
		return recordingStates[ref2];
	}

	public DvrErrorType getError() {
		if (id != ID_S_DVR_E)
			throw new UnsupportedOperationException("!error:" + this);
		// Returns the after error; the before ordinal stays in ref1 with no getter here.
		return errorStates[ref2];
	}

	public boolean isNotClosed() {
		return ref1 != 54;
	}

	private RecordingStateEvent(long id, final int ref1, final int ref2) {
		super(ref1, ref2, id, null);
	}

}
