/*
 * Holds the immutable payload shared by notification events: two int slots, a long id and an
 * optional object, each set once by the protected constructor that subclass factories call.
 * Subclasses decide what each slot means, and toString prints all four.
 */
package com.evvovan.meeting.event.notification;

import com.google.common.base.MoreObjects;

public abstract class BaseNotificationEvent implements Notification {

	protected final int			ref1;
	protected final int			ref2;
	protected final long		id;
	private final Object		obj;

	public int getRef1() {
		return ref1;
	}

	public int getRef2() {
		return ref2;
	}

	public long getId() {
		return id;
	}

	public Object getObj() {
		return obj;
	}

	@Override
	public String toString() {
		return MoreObjects.toStringHelper(this).add("id", id).add("ref1", ref1).add("ref2", ref2).add("obj", obj).toString();
	}

	protected BaseNotificationEvent(final int ref1, final int ref2, final long id, final Object obj) {
		this.ref1 = ref1;
		this.ref2 = ref2;
		this.id = id;
		this.obj = obj;
	}

}
