/*
 * Declares the meeting graph's singleton provider methods. The two event buses come from their own
 * shared instances, and the meeting itself serves as the notification source. It also provides a
 * new default connection factory, a DAO session built from the application context, and a screen
 * wake lock.
 */
package com.evvovan.meeting;

import android.content.Context;
import android.os.PowerManager;

import com.evvovan.dagger.ApplicationScope;
import com.evvovan.meeting.dao.DaoSession;
import com.evvovan.meeting.dao.MeetingDao;
import com.evvovan.meeting.event.notification.MeetingNotificationSource;
import com.evvovan.softphone.SoftphoneModule;
import com.evvovan.streamer.StreamerModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import obfuscated.ConnectionFactory;
import obfuscated.DefaultConnectionFactory;
import obfuscated.MeetingBus;
import obfuscated.NotificationBus;

/** Meeting dependency graph module. */
@Module(complete = false, library = true, includes = { SoftphoneModule.class, StreamerModule.class })
public class MeetingModule {

    @Provides
    @Singleton
    public MeetingBus provideMeetingMessageBus() {
        return obfuscated.MeetingBus.getInstance();
    }

    @Provides
    @Singleton
    public NotificationBus provideMeetingNotificationBus() {
        return NotificationBus.getInstance();
    }

    @Provides
    @Singleton
    public MeetingNotificationSource provideMeetingNotificationSource(Meeting meeting) {
        // Returns the injected Meeting itself, so a request for MeetingNotificationSource gets
        // that same Meeting instance.
        return meeting;
    }

    @Provides
    @Singleton
    public ConnectionFactory provideRealmClientFactory() {
        return new DefaultConnectionFactory();
    }

    @Provides
    @Singleton
    public DaoSession provideMeetingDaoSession(@ApplicationScope Context application) {
        return MeetingDao.get(application).getDaoSession();
    }

    @Provides
    @Singleton
    public PowerManager.WakeLock provideMeetingWakeLock(@ApplicationScope Context application) {
        // The two flags are combined with bitwise OR: the lock keeps the screen bright while it is
        // held, and ON_AFTER_RELEASE keeps the screen on briefly after release. The lock is
        // created here but not acquired.
        return ((PowerManager) application.getSystemService(Context.POWER_SERVICE))
                .newWakeLock(
                        PowerManager.SCREEN_BRIGHT_WAKE_LOCK |
                        PowerManager.ON_AFTER_RELEASE,
                        "Meeting");
    }
}
