package com.evvovan.app.meeting;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.evvovan.R;
import com.evvovan.app.dagger.InjectingService;
import com.evvovan.app.launch.LaunchActivity;
import com.evvovan.meeting.Meeting;
import com.evvovan.meeting.event.notification.MeetingStatus;

import javax.inject.Inject;

import com.squareup.otto.Subscribe;

/**
 * An {@link android.app.Service} that is responsible for holding the application alive as long as the
 * {@link Meeting} controller isn't idle.  It also is responsible for
 * posting a notification on the status bar that can be clicked on to launch the application.
 */
public class MeetingService extends InjectingService
{
	@Inject
	Meeting meeting;

	/**
	 * Per instance: this keeps repeated start commands from calling registerNotificationSubscriber
	 * again, and keeps updateNotification from posting before the first start.
	 */
	private boolean started;

	public static void start(Context context)
	{
		context.startService(new Intent(context, MeetingService.class));
	}

	public static void stop(Context context)
	{
		context.stopService(new Intent(context, MeetingService.class));
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		if (!started)
		{
			started = true;
			meeting.registerNotificationSubscriber(this);
			updateNotification();
		}

		// START_STICKY lets the system recreate the service after it is killed. A new instance
		// starts with started false and posts again.
		return START_STICKY;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		meeting.unregisterNotificationSubscriber(this);
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		// The service is only started and stopped through start and stop, never bound.
		throw new UnsupportedOperationException(MeetingService.class.getSimpleName() + " does not support binding.");
	}

	@Subscribe
	public void onNotificationEvent(MeetingStatus notificationEvent)
	{
		// Every MeetingStatus event rebuilds the notification. Events are ignored until started is
		// set.
		updateNotification();
	}

	private void updateNotification()
	{
		if (started)
		{
			// create an intent that relaunches the application through its launcher activity
			Intent launchIntent = new Intent(this, LaunchActivity.class)
					.setAction(Intent.ACTION_MAIN)
					.addCategory(Intent.CATEGORY_LAUNCHER);

			// if the meeting is active, mark that it is opened from the notification
			if (meeting.isActiveState())
			{
				launchIntent.putExtra("open_meeting_from_notification", true);
			}

			// Request code 0 and FLAG_UPDATE_CURRENT reuse one PendingIntent and replace its
			// extras. Once the meeting is no longer active, the open_meeting_from_notification
			// extra is dropped. Android 12 and later require FLAG_IMMUTABLE or FLAG_MUTABLE.
			PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_notification_evvovan);

			Notification notification = new NotificationCompat.Builder(this)
					.setSmallIcon(R.drawable.ic_stat_notify_evvovan)
					.setLargeIcon(largeIcon)
					.setContentTitle(getString(R.string.app_name))
					.setContentText(getStatusText())
					.setContentIntent(pendingIntent)
					.build();

			// Id 1 is used on every call, so the one notification is replaced rather than a second
			// one being added.
			startForeground(1, notification);
		}
	}

	private String getStatusText()
	{
		String text = null;
		if (meeting.isActiveState())
		{
			text = getString(R.string.meeting_notification_text_status_joined);
		}
		else if (meeting.isIdle())
		{
			// An idle meeting stops the service from here. The notification being built is still
			// posted, and onDestroy later calls unregisterNotificationSubscriber.
			stop(getApplicationContext());
			text = getString(R.string.meeting_notification_text_status_joining);
		}
		else
		{
			text = getString(R.string.meeting_notification_text_status_joining);
		}
		return text;
	}
}
