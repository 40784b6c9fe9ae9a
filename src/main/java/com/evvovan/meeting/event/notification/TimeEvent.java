/*
 * Reports a room's start or end time, with the kind code in base ref1, the room id in getId() and
 * the Date in getObj(); forCancel carries only its kind code.
 */
package com.evvovan.meeting.event.notification;

import java.util.Date;

public class TimeEvent extends BaseNotificationEvent {

	public static TimeEvent forStart(long roomId, Date start) {
		return new TimeEvent(ID_TIME_START, roomId, start);
	}

	public static TimeEvent forEnd(long roomId, Date end) {
		return new TimeEvent(ID_TIME_END, roomId, end);
	}

	public static TimeEvent forCancel() {
		return new TimeEvent(ID_TIME_CANCEL);
	}

	private TimeEvent(final int id) {
		super(id, 0, 0, null);
	}

	private TimeEvent(final int id, final long ref1, final Object obj) {
		super(id, 0, ref1, obj);
	}

}
