/*
 * Declares adding and removing a subscriber, of any type, for meeting notifications.
 */
package com.evvovan.meeting.event.notification;

public interface MeetingNotificationSource {

	public void registerNotificationSubscriber(Object subscriber);

	public void unregisterNotificationSubscriber(Object subscriber);

}
