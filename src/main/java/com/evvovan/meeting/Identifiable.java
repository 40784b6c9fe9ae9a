/*
 * Marker interface with no members; MeetingKey is the implementer shown here.
 */
package com.evvovan.meeting;

public interface Identifiable {
}
