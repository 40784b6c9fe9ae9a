/*
 * Carries one request, with its type and the originator and target ids in its own long fields. The
 * base ref1 holds the kind code, and the other base slots stay 0. empty() gives kind
 * ID_REQUEST_EMPTY with all three values 0.
 */
package com.evvovan.meeting.event.notification;

import com.google.common.base.MoreObjects;

public class RequestEvent extends BaseNotificationEvent {

	public static RequestEvent forRequest(long type, long originator, long receiver) {
		// The arguments map in order to requestType, originatorId and targetId.
		return new RequestEvent(ID_REQUEST_RECEIVED, type, originator, receiver);
	}

	public static RequestEvent empty() {
		return new RequestEvent(ID_REQUEST_EMPTY, 0, 0, 0);
	}

	protected final long requestType;
	protected final long originatorId;
	protected final long targetId;

	public long getRequestType() {
		return requestType;
	}

	public long getTargetId() {
		return targetId;
	}

	public long getOriginatorId() {
		return originatorId;
	}

	@Override
	public String toString() {
		return MoreObjects.toStringHelper(this)
				.add("ref1", ref1)
				.add("requestType", requestType)
				.add("originatorId", originatorId)
				.add("targetId", targetId)
				.toString();
	}

	protected RequestEvent(final int ref1, final long requestType, final long originatorId, final long targetId) {
		super(ref1, 0, 0, null);
		this.requestType = requestType;
		this.originatorId = originatorId;
		this.targetId = targetId;
	}

}
