/*
 * Reports a room being created, removed or renamed with literal kind codes 0, 1 and 2, passed
 * through RoomEvent so the code lands in getRef1(), the room id in getId() and the text in
 * getObj().
 */
package com.evvovan.meeting.event.notification;

public class RoomStatusEvent extends RoomEvent {

	public static RoomStatusEvent ofCreated(long roomId, String created) {
		return new RoomStatusEvent(0, roomId, created);
	}

	public static RoomStatusEvent ofRemoved(long roomId, String removed) {
		return new RoomStatusEvent(1, roomId, removed);
	}

	public static RoomStatusEvent ofRenamed(long roomId, String renamed) {
		return new RoomStatusEvent(2, roomId, renamed);
	}

	private RoomStatusEvent(final int id, long ref1, final Object obj) {
		super(id, ref1, obj);
	}

}
