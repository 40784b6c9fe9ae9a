/*
 * Identity key for a meeting that carries its controller but compares only the meeting id, so keys
 * with different controllers and the same id are equal.
 */
package com.evvovan.meeting;

import com.evvovan.app.meeting.MeetingController;

/**
 * Key for a meeting. Equality depends only on the meeting id.
 *
 */
public class MeetingKey implements Identifiable {
    final MeetingController controller;
    final long meetingId;

    public MeetingKey(MeetingController controller, long meetingId) {
        this.controller = controller;
        this.meetingId = meetingId;
    }

    // Only compare by meetingId.
    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof MeetingKey) {
                MeetingKey other = (MeetingKey) o;
                return meetingId == other.meetingId;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits the same way Long.hashCode does; e.g. id 5 gives 5, and
        // equal ids always hash alike.
        return (int) (meetingId ^ (meetingId >>> 32));
    }
}
