/*
 * Base for meeting components. It binds to the first Meeting passed to onMeetingChanged and
 * registers any subscribers a subclass returns. After that, it forwards queries, events and
 * subscriber registration to that meeting. Later onMeetingChanged calls are ignored. Every
 * accessor uses the meeting field, which stays null until the first onMeetingChanged call.
 */
package com.evvovan.meeting;

import android.content.Context;

import com.evvovan.meeting.event.notification.Notification;

import obfuscated.FeatureSet;
import obfuscated.RealmRequest;
import obfuscated.RealmSettings;
import obfuscated.UserRef;

public abstract class BaseMeetingComponent implements MeetingCallback {

    private Meeting meeting;
    private boolean attached;

    @Override
    public void onMeetingChanged(Meeting meeting) {
        // Only the first meeting is kept, so a component stays tied to one meeting for its whole
        // life.
        if (!attached) {
            this.meeting = meeting;
            // The meeting field is set before this call because registration uses it.
            registerComponents();
            attached = true;
        }
    }

    @Override
    public void onMeetingUpdated() {

    }

    public void registerComponents() {
        // The first subscriber goes to message delivery and the second to notification delivery; a
        // null return from either hook skips that registration.
        Object subscriber = getEventSubscriber();
        if (subscriber != null) {
            meeting.registerMessageSubscriber(subscriber);
        }
        subscriber = getSecondaryEventSubscriber();
        if (subscriber != null) {
            meeting.registerNotificationSubscriber(subscriber);
        }
    }

    @Override
    public void onMeetingClosed() {
    }

    protected Object getEventSubscriber() {
        return null;
    }

    protected Object getSecondaryEventSubscriber() {
        return null;
    }

    /**
     * These final accessors return the Meeting methods they call, not what their own names say:
     * for example, isConnected returns isStageHost and getMeetingId returns getUserId.
     */
    public final boolean isConnected() {
        return meeting.isStageHost();
    }

    public final boolean isAudioEnabled() {
        return meeting.isOwnerSelf();
    }

    public final ParticipantProfile getCurrentUser() {
        return meeting.getHostUser();
    }

    public final long getMeetingId() {
        return meeting.getUserId();
    }

    public boolean hasUser(long userId) {
        return meeting.isCurrentUser(userId);
    }

    protected void handleNotification(final Notification notification) {
        meeting.postNotification(notification);
    }

    protected void handleEvent(final RealmRequest eventRequest) {
        meeting.sendRealmRequest(eventRequest);
    }

    protected void postRunnable(Runnable runnable) {
        meeting.postBackground(runnable);
    }

    /**
     * This registers on the same notification channel as the secondary subscriber, so it can add
     * more notification listeners after attachment.
     */
    public void register(Object subscriber) {
        meeting.registerNotificationSubscriber(subscriber);
    }

    public void unregister(final Object subscriber) {
        meeting.unregisterNotificationSubscriber(subscriber);
    }

    protected Context getContext() {
        return meeting.getContext();
    }

    public Meeting getMeeting() {
        return meeting;
    }

    protected UserRef getSession() {
        return meeting.getSelfUserRef();
    }

    protected FeatureSet getPreferences() {
        return meeting.getFeatures();
    }

    protected RealmSettings getDisplayManager() {
        return meeting.getSettings();
    }

}
