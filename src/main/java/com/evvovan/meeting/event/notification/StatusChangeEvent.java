/*
 * Packs unrelated status updates into the base slots, with the kind code always in ref1. A flag,
 * participant or presentation state goes in the object slot, a code in ref2, and a time or
 * participant id in the id slot. The private constructor overloads pick the slot by argument type.
 */
package com.evvovan.meeting.event.notification;

import com.evvovan.meeting.PresentationNotice;
import com.evvovan.meeting.dao.Participant;

public class StatusChangeEvent extends BaseNotificationEvent {

	public static StatusChangeEvent forFlag(boolean isLocked) {
		return new StatusChangeEvent(ID_ROOM_MICROPHONE, Boolean.valueOf(isLocked));
	}

	public static StatusChangeEvent forParticipant(Participant participant) {
		return new StatusChangeEvent(ID_ME_PERMISSIONS, participant);
	}

	public static StatusChangeEvent forParticipantId(long participantId) {
		// The long argument selects the (int, long) constructor over the Object one, because Java
		// prefers widening to boxing, so the id lands in getId(); this shares ID_ME_PERMISSIONS
		// with forParticipant.
		return new StatusChangeEvent(ID_ME_PERMISSIONS, participantId);
	}

	public static StatusChangeEvent forCode(int code) {
		return new StatusChangeEvent(ID_P_PUBLISHED_STATE, code);
	}

	public static StatusChangeEvent forState(PresentationNotice state) {
		return new StatusChangeEvent(ID_LOADSLIDE_STATE, state);
	}

	public static StatusChangeEvent forTime(long time) {
		return new StatusChangeEvent(ID_ME_TIME_DIFF, time);
	}

	public static StatusChangeEvent forTimeAndCode(long time, int state) {
		// forTimeAndCode(1000, 3) gives getRef1() 16, getRef2() 3 and getId() 1000.
		return new StatusChangeEvent(ID_SLIDE_TIMING_STATE, state, time);
	}

	public static StatusChangeEvent empty() {
		// Kind code 17 is a literal with no Notification constant.
		return new StatusChangeEvent(17);
	}

	private StatusChangeEvent(final int id) {
		super(id, 0, 0, null);
	}

	private StatusChangeEvent(final int id, final int refLow) {
		super(id, refLow, 0, null);
	}

	private StatusChangeEvent(final int id, final long refHigh) {
		super(id, 0, refHigh, null);
	}

	private StatusChangeEvent(final int id, final Object ref) {
		super(id, 0, 0, ref);
	}

	private StatusChangeEvent(final int id, final int ref2, long ref1) {
		super(id, ref2, ref1, null);
	}

}
