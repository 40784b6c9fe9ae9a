package com.evvovan.meeting.event.notification;

public interface MeetingNotificationSource {

	public void onNotificationPosted(Object notification);

	public void onNotificationCleared(Object notification);

}
