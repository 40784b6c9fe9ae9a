/*
 * Posts Notification events onto the shared MainThreadBus.MAIN_INSTANCE. Each getInstance call
 * creates a new forwarder over that same bus.
 */
package obfuscated;

import com.evvovan.meeting.event.notification.Notification;

public class NotificationBus extends BusForwarder {

    public static NotificationBus getInstance() {
        return new NotificationBus();
    }

    private NotificationBus() {
        super(MainThreadBus.MAIN_INSTANCE);
    }

    public void postNotification(Notification n) {
        super.dispatch(n);
    }
}
