/*
 * Reports room changes: either a list of room ids in the object slot, or one room id in the base
 * id with a text value in the object slot. The kind code goes into base ref1 and ref2 stays 0;
 * RoomStatusEvent reuses the protected constructor.
 */
package com.evvovan.meeting.event.notification;

import java.util.List;

public class RoomEvent extends BaseNotificationEvent {

	public static RoomEvent ofIds(List<Long> roomIds) {
		return new RoomEvent(ID_ROOMS_CHANGED, roomIds);
	}

	public static RoomEvent ofUpdated(long roomId, String updated) {
		return new RoomEvent(ID_ROOM_UPDATED, roomId, updated);
	}

	public static RoomEvent ofChanged(long roomId, String changed) {
		return new RoomEvent(ID_ROOM_CHANGED, roomId, changed);
	}

	public static RoomEvent empty() {
		// Kind code 26 is a literal with no Notification constant.
		return new RoomEvent(26);
	}

	protected RoomEvent(final int id, long ref1, final Object obj) {
		super(id, 0, ref1, obj);
	}

	private RoomEvent(final int id) {
		super(id, 0, 0, null);
	}

	private RoomEvent(final int id, final Object obj) {
		super(id, 0, 0, obj);
	}

}
