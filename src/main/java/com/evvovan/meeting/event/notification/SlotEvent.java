/*
 * Reports which slot applies, or none, with the kind code in base ref1 and the reason in ref2;
 * forFirstSlot(5) gives getRef1() 0, getRef2() 5 and getId() 0.
 */
package com.evvovan.meeting.event.notification;

public class SlotEvent extends BaseNotificationEvent {

	public static SlotEvent forFirstSlot(int reason) {
		return new SlotEvent(ID_SLOT_ONE, reason, 0, null);
	}

	public static SlotEvent forSecondSlot(int reason) {
		return new SlotEvent(ID_SLOT_TWO, reason, 0, null);
	}

	public static SlotEvent forNoSlot() {
		return new SlotEvent(ID_SLOT_NONE, 0, 0, null);
	}

	private SlotEvent(int id, int ref1, long ref2, Object obj) {
		super(id, ref1, ref2, obj);
	}

}
