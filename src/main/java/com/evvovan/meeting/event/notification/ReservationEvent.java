/*
 * Signals reservation progress: a meeting id, pending or done.
 */
package com.evvovan.meeting.event.notification;

public class ReservationEvent extends BaseNotificationEvent {

	public static ReservationEvent forId(long meetingId) {
		return new ReservationEvent(ID_RESERVATION_ID, 0, meetingId, null);
	}

	public static ReservationEvent forPending() {
		return new ReservationEvent(ID_RESERVATION_LOAD, 0, 0, null);
	}

	public static ReservationEvent forDone() {
		return new ReservationEvent(ID_RESERVATION_DONE, 0, 0, null);
	}

	/**
	 * Arguments are forwarded in the base order ref1, ref2, id, so forId(42) gives getRef1() 111,
	 * getRef2() 0 and getId() 42.
	 */
	private ReservationEvent(int id, int ref1, long ref2, Object obj) {
		super(id, ref1, ref2, obj);
	}

}
