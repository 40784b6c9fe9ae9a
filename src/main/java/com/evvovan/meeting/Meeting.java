/*
 * Drives one meeting session on Android from start to stop. A start either validates a meeting URL
 * over HTTP or begins directly from room details; it then resolves the realm configuration, opens
 * a realm connection, logs in, reserves a seat, checks a room password when one applies and enters
 * the realm. handleRealmMessage dispatches incoming realm messages by type: the handlers move the
 * MeetingStatus in meetingState and publish changes on the notification bus, while forwarded
 * messages go to the message bus. Ping timers, an idle timeout and a wake lock run alongside the
 * session, and stopMeeting tears all of them down. initialize must run before any start, because
 * it opens the DAO that clearMeetingData uses.
 */
package com.evvovan.meeting;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvovan.R;
import com.evvovan.app.meeting.MeetingContainerFragment;
import com.evvovan.app.meeting.MeetingService;
import com.evvovan.dagger.ApplicationScope;
import com.evvovan.meeting.dao.DaoMaster;
import com.evvovan.meeting.dao.DaoSession;
import com.evvovan.meeting.dao.MeetingDao;
import com.evvovan.meeting.event.notification.MeetingNotificationSource;
import com.evvovan.meeting.event.notification.MeetingStatus;
import com.evvovan.meeting.event.notification.Notification;
import com.evvovan.model.Authentication;
import com.evvovan.model.CallFailureType;
import com.evvovan.model.KeyExchangeRequest;
import com.evvovan.model.KeyExchangeResponse;
import com.evvovan.model.MeetingUrl;
import com.evvovan.model.MeetingUrlBuilder;
import com.evvovan.model.MeetingUrlInfo;
import com.evvovan.model.MeetingUrlRequest;
import com.evvovan.model.RoomInfo;
import com.evvovan.model.RoomInfoBuilder;
import com.evvovan.net.api.ApiStage;
import com.evvovan.net.api.legacy.ClientConfig;
import com.evvovan.net.api.legacy.ConfigClient;
import com.evvovan.net.api.legacy.RealmEndpoint;
import com.evvovan.net.api.legacy.RoomConfig;
import com.evvovan.net.api.legacy.UnauthorizedException;

import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import obfuscated.ActionMessage;
import obfuscated.ApiOperationSet;
import obfuscated.AvatarEnteredBroadcast;
import obfuscated.AvatarEnterRequest;
import obfuscated.AvatarStateBroadcast;
import obfuscated.AvatarStateRequest;
import obfuscated.ConnectionFactory;
import obfuscated.ConnectionListener;
import obfuscated.ConnectionState;
import obfuscated.EnterRealmRequest;
import obfuscated.EnterRealmResponse;
import obfuscated.ExitRealmResponse;
import obfuscated.FeatureRef;
import obfuscated.FeatureSet;
import obfuscated.LoginRequest;
import obfuscated.LoginResponse;
import obfuscated.LogoutRequest;
import obfuscated.MeetingBus;
import obfuscated.ModifyConfOptionRequest;
import obfuscated.MultiRealmBroadcast;
import obfuscated.MultiWrapperRealmBroadcast;
import obfuscated.NotificationBus;
import obfuscated.PingRequest;
import obfuscated.RealmConnection;
import obfuscated.RealmEjectBroadcast;
import obfuscated.RealmMessage;
import obfuscated.RealmRef;
import obfuscated.RealmRequest;
import obfuscated.RealmSettings;
import obfuscated.RealmShutdownBroadcast;
import obfuscated.RealmShutdownRequest;
import obfuscated.RealmStateBroadcast;
import obfuscated.RealmStateRef;
import obfuscated.RealmStateRequest;
import obfuscated.RealmUserRef;
import obfuscated.ReconnectBroadcast;
import obfuscated.ReservationInfoBroadcast;
import obfuscated.ReservationRequest;
import obfuscated.ReservationResponse;
import obfuscated.ServerReconnectRequest;
import obfuscated.StartupRef;
import com.google.common.base.Objects;
import obfuscated.UnknownRealmObject;
import obfuscated.UpdateFeaturedBroadcast;
import obfuscated.UpdateUserBroadcast;
import obfuscated.UserRef;

/**
 * Acts as the Volley listener for the meeting-URL request, the resolve callback and the realm
 * connection listener, so this one object receives each asynchronous result of the startup chain.
 */
@Singleton
public class Meeting implements Response.ErrorListener, Response.Listener<MeetingUrlInfo>, MeetingNotificationSource, ResolveCallback, ConnectionListener {
    private static final String logTag = Meeting.class.getSimpleName();
    /**
     * Attached to every meeting-URL request so that cancelUrlRequests can cancel all of them with
     * a single cancelAll call.
     */
    private static final Object requestTag = new Object();

    /**
     * A value of -1 means the id is not yet known; isOwnerId and isCurrentUser return false while
     * the id is -1, and resetState puts all three back to -1.
     */
    private long realmId = -1;
    private long userId = -1;
    private long ownerId = -1;

    /**
     * The looper is read when this field is initialized, so MeetingThread.meetingThread must be
     * able to supply it by the time Meeting is constructed.
     */
    private final Handler backgroundHandler = new Handler(MeetingThread.meetingThread.getLooper());
    /**
     * Timer callbacks and the idle timeout are posted here, so heartbeat sends, ping checks and
     * the idle stop run on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private MeetingBus messageBus;
    private NotificationBus notificationBus;
    /**
     * Starts as stopped, which is the only state in which ensureNotStarted lets a start call
     * proceed.
     */
    private MeetingStatus meetingState = MeetingStatus.newStopped();

    private Uri meetingUri;
    private RoomInfo roomInfo;

    /**
     * Non-null only while a resolve is in flight; onResolved and cancelResolve both clear it.
     */
    private ResolveUriTask reservationTask;
    
    /**
     * reconnectTo sets this flag so that the next CONNECTED state sends a server-reconnect request
     * instead of a login; disconnectingClient holds the connection that disconnectClient detached.
     */
    private boolean reconnecting;
    private RealmConnection disconnectingClient;
    /**
     * Static, so the current connection is shared by all Meeting instances; it is null after
     * disconnectClient until connectRealm or reconnectTo creates a new one.
     */
    protected static RealmConnection realmClient;
    private Timer pingTimer;
    private Timer pingMonitorTimer;
    /**
     * missedPingCount counts monitor checks that found no incoming message for longer than
     * pingTimeoutMillis; resetPingCounter clears it and refreshes lastPingTime on every received
     * message.
     */
    private int missedPingCount;
    private long lastPingTime;
    private long pingTimeoutMillis;

    /**
     * Set by a successful resolve or a stored reservation, and reset by clearConnectionData when
     * the meeting stops.
     */
    private RoomConfig realmInfo;
    private ClientConfig realmConfig;
    private ApiOperationSet roomState;
    private boolean realmClosed;
    private boolean usePassword;
    private String roomPassword;
    private boolean passwordVerified;

    private UserRef selfUserRef;
    private ParticipantProfile hostUser;
    private ParticipantProfile ownerUser;
    /**
     * These three flags are the join conditions tested by checkReadyToJoin; resetState clears all
     * three on every start.
     */
    private boolean conferenceInfo;
    private boolean premiumAudio;
    private boolean realmEntered;

    /**
     * Both start empty, and the code never sets them to null, so getFeatures and getSettings
     * return an object even before a reservation is stored.
     */
    private FeatureSet features = FeatureSet.createEmpty();
    private RealmSettings settings = RealmSettings.createEmpty();

    private Authentication authentication;

    /**
     * Non-null only while an idle timeout is scheduled on mainHandler; resetIdleTimeout relies on
     * this to decide whether there is a timeout to push back.
     */
    private Runnable idleTimeoutTask;
    /**
     * Taken from the stored reservation; setRoomOpen and handleRealmState dereference it, so both
     * need a reservation first.
     */
    private RealmStateRef realmState;

    private boolean initialized;

    /**
     * Injected after the constructor has run, so none of these fields can be used from the
     * constructor.
     */
    @Inject
    MeetingComponentRegistry meetingComponents;
    @Inject
    ConnectionFactory realmClientFactory;
    @Inject
    ConfigClient webRequest;
    @Inject
    @ApplicationScope
    Context context;
    @Inject
    PowerManager.WakeLock wakeLock;
    @Inject
    @ApplicationScope
    RequestQueue requestQueue;

    /**
     * Opened by initialize; clearMeetingData dereferences meetingDao, so it depends on initialize
     * having run.
     */
    private MeetingDao meetingDao;
    private DaoMaster daoMaster;
    private DaoSession daoSession;

    /**
     * Receives only the two buses; every other dependency arrives through field injection.
     */
    @Inject
    public Meeting(MeetingBus messageBus, NotificationBus notificationBus) {
        this.messageBus = messageBus;
        this.notificationBus = notificationBus;
    }

    /**
     * Only the first call has any effect: it opens the DAO session, wipes stored meeting data and
     * starts the component registry with this meeting.
     */
    public void initialize() {
        if(!initialized) {
            // The context is injected after construction, so the database is opened here.
            meetingDao = MeetingDao.get(context);
            daoMaster = meetingDao.getDaoMaster();
            daoSession = daoMaster.newSession();
            clearMeetingData();
            meetingComponents.start(this);
            Log.i(logTag, "Meeting is initialized.");
            initialized = true;
        }
    }

    /**
     * Throws IllegalStateException unless the meeting is stopped. Because the room details are
     * already known, this path skips URL validation and goes straight to resolving the session.
     */
    public void startMeetingFromRoom(RoomInfo room, Authentication authentication) {
        ensureNotStarted();
        this.authentication = authentication;
        startFromRoom(room);
    }

    public void startMeetingFromUrl(MeetingUrl url, Authentication authentication) {
        // The URL's path string is parsed as the whole URI.
        startMeetingFromUri(Uri.parse(url.getPath()), authentication);
    }

    /**
     * Throws IllegalStateException unless the meeting is stopped, then validates the URI's path
     * over HTTP before any realm work starts.
     */
    public void startMeetingFromUri(Uri uri, Authentication authentication) {
        ensureNotStarted();
        this.authentication = authentication;
        startFromUri(uri);
    }

    public Context getContext() {
        return context;
    }

    public void leaveMeeting() {
        // Reason 0 has bit 1 clear, so sendExitRequest sends a logout for this user.
        sendExitRequest(0);
    }

    public void endMeeting() {
        // Reason 1 has bit 1 set, so sendExitRequest asks the server to shut the realm down.
        sendExitRequest(1);
    }

    public void refreshMeetingState() {
       // Only replaces a status that is already stopped with a fresh stopped status, which drops
       // any stop reason; nothing is published.
       if(isIdle()) {
           meetingState = MeetingStatus.newStopped();
       }
    }

    public boolean isActiveState() {
        return meetingState.isJoined();
    }
    
    public boolean isAway() {
        // Reads the last avatar-state broadcast received, and returns false until one arrives.
        return avatarState != null ? avatarState.isAway() : false;
    }

    public boolean isWaitingState() {
        return meetingState.isLaunching();
    }

    public boolean isIdle() {
        return meetingState.isStopped();
    }

    public MeetingStatus getMeetingState() {
        return meetingState;
    }

    public boolean needsPassword() {
        // The owner never needs the password; anyone else needs it only when the reserved room has
        // password use turned on.
        return !isOwnerSelf() && usePassword;
    }

    public boolean hasPasswordAccess() {
        return isOwnerSelf() || passwordVerified;
    }

    /**
     * Returns false until a seat is reserved. Once it is, the method returns true without entering
     * again if no password is required or access was already granted. Otherwise a matching
     * password marks access as verified and sends the enter request. Example: with roomPassword
     * "abc", the input "abc" returns true and calls enterRoom, while "abd" returns false and
     * changes nothing.
     */
    public boolean verifyPassword(String password) {
        boolean passwordChecked = false;
        if(meetingState.hasReservedSeat()) {
            if(!needsPassword() || hasPasswordAccess()) {
                passwordChecked = true;
            } else if(Objects.equal(roomPassword, password)) {
                passwordVerified = true;
                enterRoom();
                passwordChecked = true;
            }
        }
        return passwordChecked;
    }

    public void rejoin() {
        // Acts only after the room was entered. It marks the meeting joined, sends the
        // avatar-enter request and cancels the idle timeout so that the idle stop does not fire.
        if(meetingState.hasEnteredRoom()) {
            updateStatusIfChanged(MeetingStatus.newJoined());
            sendRealmRequest(AvatarEnterRequest.newInstance(getUserId()));
            cancelIdleTimeout();
        }
    }

    public boolean isStageHost() {
        // True only for the PRODUCTION stage; authentication is set by the start calls, so this
        // must not be called before one of them.
        return authentication.getStagedApiOperator().getStage() == ApiStage.PRODUCTION;
    }

    public boolean isOwnerId(long id) {
        return -1 != ownerId && ownerId == id;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public ParticipantProfile getHostUser() {
        return hostUser;
    }

    public ParticipantProfile getOwnerUser() {
        return ownerUser;
    }

    public long getUserId() {
        return userId;
    }

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    public boolean isCurrentUser(long id) {
        return -1 != userId && userId == id;
    }

    public boolean isOwnerSelf() {
        // Both ids start at -1, so the reserved-seat check keeps two unknown ids from counting as
        // a match.
        return meetingState.hasReservedSeat() && ownerId == userId;
    }

    public ApiOperationSet getRoomState() {
        return roomState;
    }

    public FeatureSet getFeatures() {
        return features;
    }

    public RealmSettings getSettings() {
        return settings;
    }

    public void cancelPendingCallbacks() {
        // Drops every pending runnable and message on the background handler; mainHandler is left
        // untouched.
        backgroundHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Pushes a pending idle timeout back to a full 60 seconds from now and returns true; with no
     * timeout pending it schedules nothing and returns false.
     */
    public boolean resetIdleTimeout() {
        boolean result = false;
        if (idleTimeoutTask != null) {
            mainHandler.removeCallbacks(idleTimeoutTask);
            mainHandler.postDelayed(idleTimeoutTask, 60000);
            result = true;
        }
        return result;
    }

    public boolean isRealmClosed() {
        return realmClosed;
    }

    public UserRef getSelfUserRef() {
        return selfUserRef;
    }
    
    @Override
    public void registerNotificationSubscriber(Object subscriber) {
        notificationBus.register(subscriber);
    }

    @Override
    public void unregisterNotificationSubscriber(Object subscriber) {
        notificationBus.unregister(subscriber);
    }
    
    // Start of MeetingUrlRequest callbacks
    
    @Override
    public void onResponse(MeetingUrlInfo response) {
        // A valid response becomes a RoomInfo, built from the response fields as shown, and the
        // meeting moves through room-validated and logging-in before resolving; an invalid
        // response stops the meeting with reason 4.
        if(response.isValid()) {
            MeetingUrl meetingUrl = new MeetingUrlBuilder()
                    .setOperator(authentication.getStagedApiOperator())
                    .setMeetingId(response.furl)
                    .build();
            roomInfo = new RoomInfoBuilder()
                    .withRoomId(response.first_name)
                    .withRoomName(response.last_name)
                    .withRoomUri(response.image_url)
                    .withMeetingUrl(meetingUrl)
                    .build();
            // Both statuses are published one after the other, because each differs from the
            // status before it.
            updateStatusIfChanged(MeetingStatus.newRoomValidated());
            updateStatusIfChanged(MeetingStatus.newLoggingIn());
            resolveSession();
        } else {
            stopMeeting(4);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        stopMeeting(1);
    }
    
    // End MeetingUrlRequest callbacks
    
    // Begin ResolveUriTask callbacks
    
    @Override
    public void onResolved(ResolveUriTask task) {
        // Cleared first, so a later startResolve does not try to cancel a task that has already
        // finished.
        reservationTask = null;
        if (task.hasError()) {
            // An unauthorized error starts a key exchange whose success leads to at most one more
            // resolve. A failed key exchange, or any other resolve error, stops the meeting with
            // reason 5.
            if(task.getError() instanceof UnauthorizedException) {
                KeyExchangeRequest request = new KeyExchangeRequest(authentication.getStagedApiOperator(), new Response.Listener<KeyExchangeResponse>() {
                    @Override
                    public void onResponse(KeyExchangeResponse response) {
                        // A second unauthorized result after a retry stops the meeting
                        if(retrying) {
                            retrying = false;
                            stopMeeting(5);
                        } else {
                            retrying = true;
                            resolveSession();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        stopMeeting(5);
                    }
                });
                requestQueue.add(request);
            } else {
                Log.e(logTag, "RealmConfiguration query failed, cause=", task.getError());
                stopMeeting(5);
            }
        } else {
            // On success the two configs and the operator form the operation set, which is posted
            // to the message bus before the realm connection is opened.
            realmInfo = task.getInfo();
            realmConfig = task.getResultInfo();
            roomState = new ApiOperationSet(authentication.getStagedApiOperator(), realmInfo, realmConfig);
            realmId = realmInfo.getRealmId();
            postOperation(roomState);
            connectRealm();
        }
    }
    
    // End ResolveUriTask callbacks
    
    // Begin ConnectionListener methods
    
    @Override
    public void connectionStateChanged(RealmConnection connection, ConnectionState connectionState) {
        // On CONNECTED, a reconnect sends a server-reconnect request and closes the replaced
        // connection on the thread pool, while a first connection sends the login. In both cases
        // the ping sender and ping monitor restart, and each start method cancels its previous
        // timer.
        if (ConnectionState.CONNECTED == connectionState) {
            Log.i(logTag, "Realm client has connected.");
            if(reconnecting) {
                sendServerReconnect();
                if(disconnectingClient != null) {
                    final RealmConnection client = disconnectingClient;
                    disconnectingClient = null;
                    AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                        @Override
                        public void run() {
                            client.disconnect();
                        }
                    });
                }
                reconnecting = false;
            } else {
                sendLogin();
            }
            startPingTransmissions();
            startPingMonitor();
        } else {
            Log.i(logTag, "Realm client has disconnected.");
            // Any other state waits 30 seconds, cancels the shared progress dialog and stops with
            // reason 2 only if neither mobile nor wifi is connected by then. new Handler() binds
            // to the calling thread's looper, so this callback needs a thread that has one.
            new Handler().postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            if(MeetingContainerFragment.progressDialog != null) {
                                MeetingContainerFragment.progressDialog.cancel();
                            }
                            if(!NetworkBroadcastReceiver.mobileConnected && !NetworkBroadcastReceiver.wifiConnected) {
                                stopMeeting(2);
                            }
                        }
                    },
                    30000
            );
        }
    }

    @Override
    public void connectionAttemptFailed(RealmConnection connection) {
        Log.i(logTag, "Failed to connect the realm client.");
        // A failed connection attempt stops the meeting with reason 1.
        stopMeeting(1);
    }

    @Override
    public void messageReceived(RealmConnection connection, RealmMessage realmMessage) {
        handleRealmMessage(realmMessage);
    }

    // End ConnectionListener methods

    public void sendRealmRequest(RealmRequest request) {
        // Stamps the current realm id; the send is then dropped silently unless a running client
        // is CONNECTED.
        request.setRealmId(realmId);
        sendMessage(request);
    }

    public void setPresenceStatus(String state) {
        // Only these three states are sent; any other string is ignored.
        if ("none".equals(state) ||
                "question".equals(state) ||
                "away".equals(state)) {
            sendRealmRequest(AvatarStateRequest.newInstance(userId, state));
        }
    }

    public void postBackground(Runnable runnable) {
        backgroundHandler.post(runnable);
    }

    public void postMain(Runnable runnable) { mainHandler.post(runnable); }

    /**
     * Sends the conference option change and then the updated room state; realmState has to come
     * from a stored reservation.
     */
    public void setRoomOpen(boolean open) {
        realmState.setOpen(!open);
        sendRealmRequest(ModifyConfOptionRequest.newInstance(1, open));
        sendRealmRequest(RealmStateRequest.newInstance(realmState, false));
    }

    void registerMessageSubscriber(Object subscriber) {
        messageBus.register(subscriber);
    }

    void postNotification(Notification notification) {
        notificationBus.postNotification(notification);
    }
    
    private void startFromUri(Uri uri) {
        Log.i(logTag, String.format("Meeting starting with uri: %s", uri));
        // resetState runs first so that ids and join flags from an earlier meeting are gone before
        // the new URI and status are set.
        resetState();
        meetingUri = uri;
        startMeetingService();
        clearMeetingData();
        updateStatus(MeetingStatus.newValidatingRoom());
        fetchMeetingUrl(uri);
    }

    private void startFromRoom(RoomInfo info) {
        // Unlike startFromUri, keeps the given RoomInfo and goes straight to logging in and
        // resolving, without URL validation.
        Log.i(logTag, String.format("Meeting starting with room info: %s", info));
        resetState();
        meetingUri = info.getMeetingUrl().toUri();
        roomInfo = info;
        startMeetingService();
        clearMeetingData();
        updateStatus(MeetingStatus.newLoggingIn());
        resolveSession();
    }

    /**
     * Each start acquires the wake lock once; stopMeeting then releases it until it is no longer
     * held.
     */
    private void startMeetingService() {
        MeetingService.start(context);
        wakeLock.acquire();
    }

    /**
     * Unlike updateStatusIfChanged, always stores and publishes the status and also resumes the
     * component registry; only the two start paths call it.
     */
    private void updateStatus(MeetingStatus state) {
        meetingState = state;
        meetingComponents.resume();
        publishStatus();
    }

    private void stopUnknown() {
        stopMeeting(0);
    }

    /**
     * Toggled only by the key-exchange listener in onResolved, so that a second unauthorized
     * result stops the meeting instead of retrying again.
     */
    boolean retrying = false;
    /**
     * Last avatar-state broadcast received; isAway reads it.
     */
    public AvatarStateBroadcast avatarState;
    
    /**
     * Pauses components and publishes the stop status with its reason first, then closes the
     * connection on the thread pool. It cancels the idle timeout, URL requests and resolve, clears
     * connection and stored data, stops the service and resets the reconnect flags.
     */
    private void stopMeeting(int reason) {
        Log.i(logTag, "Meeting stopping.");
        meetingComponents.pause();
        meetingState = MeetingStatus.newWithReason(reason);
        publishStatus();
        stopConnection(true);
        cancelIdleTimeout();
        cancelUrlRequests();
        cancelResolve();
        clearConnectionData();
        clearMeetingData();
        // Releases the lock as many times as it is held, so several acquisitions from repeated
        // starts are all undone.
        while(wakeLock.isHeld()) {
            wakeLock.release();
        }
        MeetingService.stop(context);
        reconnecting = false;
        LoginRequest.reconnect = false;
        disconnectingClient = null;
    }

    private void ensureNotStarted() {
        if (!meetingState.isStopped()) {
            throw new IllegalStateException("Meeting is already started.");
        }
    }

    /**
     * Builds and sends a request to exit the meeting and then stops the meeting.
     * @param reason exit flags; when bit 1 is set the realm is shut down instead of logging out
     */
    private void sendExitRequest(int reason) {
        // With a status value of 0 nothing happens; otherwise the meeting always stops, whether or
        // not a connected client was there to carry the exit request.
        if (meetingState.getValue() != 0) {
            if (realmClient != null && realmClient.isRunning() && ConnectionState.CONNECTED == realmClient.getConnectionState()) {
                // Example: endMeeting passes 1, and 1 & 1 is 1, so a shutdown request with a 5
                // second delay goes out; leaveMeeting passes 0, and 0 & 1 is 0, so a logout for
                // the current user goes out.
                if ((reason & 1) > 0) {
                    RealmShutdownRequest request = new RealmShutdownRequest();
                    request.setRealmId(realmId);
                    request.setDelaySeconds(5);
                    realmClient.send(request);
                } else {
                    LogoutRequest request = new LogoutRequest();
                    request.setRealmId(realmId);
                    request.setUserId(getUserId());
                    realmClient.send(request);
                }
            }
            stopUnknown();
        }
    }

    private void postOperation(ApiOperationSet operationSet) {
        messageBus.postOperation(operationSet);
    }
    
    private void postEvent(ActionMessage actionMessage) {
        messageBus.postEvent(actionMessage);
    }

    private void sendMessage(ActionMessage message) {
        // Sends the message as given, without stamping a realm id, and drops it unless the client
        // is running and CONNECTED.
        if (realmClient != null && realmClient.isRunning()) {
            if (realmClient.getConnectionState() == ConnectionState.CONNECTED) {
                realmClient.send(message);
            }
        }
    }

    private void updateStatusIfChanged(MeetingStatus state) {
        // Compares both value and reason, so a status with the same value but a new reason is
        // still published; an identical status is neither stored nor published.
        if (meetingState.getValue() != state.getValue() ||
                meetingState.getReason() != state.getReason()) {
            meetingState = state;
            publishStatus();
        }
    }

    private void publishStatus() {
        notificationBus.postNotification(meetingState);
    }

    // Begin MeetingUrlRequest methods

    private void fetchMeetingUrl(Uri url) {
        // Cancels any earlier URL request first, so only the newest response reaches onResponse or
        // onErrorResponse; this object is both the success listener and the error listener.
        cancelUrlRequests();
        MeetingUrlRequest request = new MeetingUrlRequest<>(
                requestQueue,
                authentication.getStagedApiOperator(),
                url.getPath(),
                this,
                this
        );
        request.setTag(requestTag);
        requestQueue.add(request);
    }

    private void cancelUrlRequests() {
        requestQueue.cancelAll(requestTag);
    }

    // End MeetingUrlRequest methods

    // Begin Resolve session methods

    final void resolveSession() {
        // Resolves with the session token of the staged operator; the key-exchange retry in
        // onResolved calls this again.
        startResolve(authentication.getStagedApiOperator().getSessionToken());
    }

    private void startResolve(String apiSessionToken) {
        // Any running task is cancelled before a new one starts. roomInfo must already be set,
        // either by startFromRoom or by onResponse.
        if (reservationTask != null) {
            cancelResolve();
        }
        Uri url = roomInfo.getMeetingUrl().toUri();
        reservationTask = new ResolveUriTask(requestQueue, authentication.getStagedApiOperator(), webRequest, url, this);
        reservationTask.setSessionToken(apiSessionToken);
        reservationTask.execute();
    }

    private void cancelResolve() {
        if (reservationTask != null) {
            // Cancels with true and then forgets the task, so onResolved is not expected from it.
            reservationTask.cancel(true);
            reservationTask = null;
        }
    }
    
    // End resolve session methods

    private void stopConnection(boolean async) {
        // Both timers are stopped before the client is detached; async decides whether the
        // detached client is also disconnected here.
        stopPingMonitor();
        stopPingTransmissions();
        disconnectClient(async);
    }

    // Begin connection methods

    private void connectRealm() {
        // Host and port come from the resolved endpoint URI; this meeting is registered as the
        // listener, so the outcome arrives in connectionStateChanged or connectionAttemptFailed.
        RealmEndpoint realmEndpoint = realmConfig.getRealmEndpoint();
        Uri uri = realmEndpoint.getUri();
        realmClient = realmClientFactory.create(
                uri.getHost(),
                uri.getPort(),
                this);
        realmClient.connect();
    }

    private void reconnectTo(String gameServer) {
        // Sets reconnecting before detaching the old client without closing it. The old client
        // waits in disconnectingClient until the new connection reports CONNECTED and closes it.
        // The endpoint's URI is overwritten, so later pings and monitors read the new server's
        // endpoint.
        reconnecting = true;
        stopConnection(false);
        RealmEndpoint realmEndpoint = realmConfig.getRealmEndpoint();
        Uri uri = Uri.parse(gameServer);
        realmEndpoint.setUri(uri);
        realmClient = realmClientFactory.create(
                uri.getHost(),
                uri.getPort(),
                this);
        realmClient.connect();
    }

    private void startPingTransmissions() {
        stopPingTransmissions();
        Log.i(logTag, "Starting ping transmissions.");
        // The interval arrives in seconds; for example, 30 becomes 30000 ms for both the first
        // delay and the period. Each tick hops to the main thread before sending the heartbeat.
        long millis = realmConfig.getRealmEndpoint().getPingInterval();
        millis = TimeUnit.SECONDS.toMillis(millis);
        pingTimer = new Timer();
        pingTimer.schedule(
                new TimerTask() {
                    @Override
                    public void run() {
                        postMain(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        sendHeartbeat();
                                    }
                                });
                    }
                },
                millis,
                millis
        );
    }

    private void stopPingTransmissions() {
        if(pingTimer != null) {
            Log.i(logTag, "Stopping ping transmissions.");
            pingTimer.cancel();
            pingTimer = null;
        }
    }

    private void startPingMonitor() {
        stopPingMonitor();
        Log.i(logTag, "Starting ping monitor.");
        long timeout = realmConfig.getRealmEndpoint().getPingTimeout();
        pingTimeoutMillis = TimeUnit.SECONDS.toMillis(timeout);
        pingMonitorTimer = new Timer();
        pingMonitorTimer.schedule(
                new TimerTask() {
                    @Override
                    public void run() {
                        // The time is recorded on the timer thread and checked on the main thread.
                        // Example: a timeout of 10 s gives checks every 10000 ms, and a check
                        // 25000 ms after the last message counts one miss.
                        final long time = System.currentTimeMillis();
                        postMain(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        checkPingTimeout(time);
                                    }
                                });
                    }
                },
                pingTimeoutMillis,
                pingTimeoutMillis
        );
    }

    private void stopPingMonitor() {
        if (pingMonitorTimer != null) {
            Log.i(logTag, "Stopping ping monitor.");
            pingMonitorTimer.cancel();
            pingMonitorTimer = null;
        }
    }

    private void disconnectClient(boolean async) {
        if (realmClient != null) {
            Log.i(logTag, "Disconnecting realm client.");
            // Clears the callback first, so the closing connection no longer reports to this
            // meeting. The detached client is always kept in disconnectingClient, and when async
            // is false the caller is responsible for closing it.
            realmClient.setCallback(null);
            disconnectingClient = realmClient;
            realmClient = null;
            if(async) {
                final RealmConnection client = disconnectingClient;
                AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                    @Override
                    public void run() {
                        client.disconnect();
                    }
                });
            }
        }
    }

    /**
     * Password state is cleared together with the realm configuration, so a new meeting never
     * inherits verified access.
     */
    private void clearConnectionData() {
        realmInfo = null;
        realmConfig = null;
        roomState = null;
        realmClosed = false;
        roomPassword = null;
        usePassword = false;
        passwordVerified = false;
    }

    /**
     * Ids go back to -1 and the join flags to false; selfUserRef, hostUser and ownerUser are not
     * touched here.
     */
    private void resetState() {
        realmId = -1;
        ownerId = -1;
        userId = -1;
        roomInfo = null;
        realmEntered = false;
        premiumAudio = false;
        conferenceInfo = false;
    }
    
    // End connection methods

    // Begin login methods
    
    public void sendLogin() {
        // Requires a non-null realmClient and a resolved realmConfig, because the request is built
        // from realmConfig and sent on realmClient.
        realmClient.send(buildLoginRequest());
    }
    
    private void sendServerReconnect() {
        // Uses the user id from authentication, not the realm userId field.
        sendRealmRequest(ServerReconnectRequest.newInstance(authentication.getUserId()));
    }

    private LoginRequest buildLoginRequest() {
        LoginRequest request = null;
        // Returns null for any user type not listed in the switch; each builder sets its own
        // method code on the request.
        switch(authentication.getUserType()) {
            case HOST:
            case REGISTERED_GUEST:
                request = buildHostLogin();
                break;
            case UNREGISTERED_GUEST:
                request = buildUnregisteredLogin();
                break;
            case SOCIAL_FACEBOOK:
                request = buildFacebookLogin();
                break;
            case SOCIAL_LINKEDIN:
                request = buildLinkedInLogin();
                break;
        }
        return request;
    }
    
    private LoginRequest buildHostLogin() {
        LoginRequest request = newLoginRequest();
        request.setLogin(authentication.getEmail());
        request.setPassword(authentication.getPassword());
        request.setMethod(2);
        return request;
    }
    
    private LoginRequest buildUnregisteredLogin() {
        LoginRequest request = newLoginRequest();
        request.setEmail(authentication.getEmail());
        request.setFirstName(authentication.getFirstName());
        request.setLastName(authentication.getLastName());
        request.setMethod(3);
        return request;
    }
    
    private LoginRequest buildFacebookLogin() {
        LoginRequest request = newLoginRequest();
        request.setEmail(authentication.getEmail());
        request.setUid(authentication.getFacebookUid());
        request.setAccessToken(authentication.getFacebookToken());
        request.setMethod(8);
        return request;
    }
    
    private LoginRequest buildLinkedInLogin() {
        LoginRequest request = newLoginRequest();
        request.setEmail(authentication.getEmail());
        request.setAccessTokenKey(authentication.getLinkedInTokenKey());
        request.setAccessTokenSecret(authentication.getLinkedInTokenSecret());
        request.setMethod(7);
        return request;
    }
    
    private LoginRequest newLoginRequest() {
        Calendar cal = Calendar.getInstance();
        // The zone and DST offsets in milliseconds are divided by 60000, so the value sent is in
        // minutes. Example: UTC+5:30 gives 19800000 ms, which is sent as 330.
        int utcOffsetMillis = cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET);
        int utcOffset = utcOffsetMillis / 60000;
        LoginRequest request = new LoginRequest();
        request.setRealmId(realmId);
        request.setClientId(realmConfig.getClientId());
        request.setForce(true);
        request.setUtcOffsetMillis(utcOffset);
        return request;
    }

    // End login methods

    public boolean isPremiumAudioEnabled() {
        // Reports false and level 0 before a resolve succeeds and after a stop has cleared
        // realmConfig.
        return realmConfig != null ? realmConfig.getPremiumAudio().isEnabled() : false;
    }

    public int getPremiumAudioLevel() {
        return realmConfig != null ? realmConfig.getPremiumAudio().getLevel() : 0;
    }

    /**
     * Both values are sent in the enter-realm request.
     */
    public String clientType = "android";
    public String webcamCodec = "h264";
    
    private void handleRealmMessage(RealmMessage realmMessage) {
        // Null messages are ignored, and so are messages that arrive while the status value is 0.
        // Every accepted message, whatever its type, resets the ping counter, so ordinary traffic
        // alone keeps the ping monitor satisfied.
        if (realmMessage != null) {
            if (meetingState.getValue() != 0) {
                resetPingCounter();
                switch (realmMessage.getRealmType()) {
                    case LOGIN_RES:
                        handleLoginResponse((LoginResponse) realmMessage);
                        break;
                    case RESERVATION_RES:
                        handleReservationResponse((ReservationResponse) realmMessage);
                        break;
                    case ENTER_REALM_RES:
                        handleEnterRealmResponse((EnterRealmResponse) realmMessage);
                        break;
                    case FIND_RESERVATION_BRD:
                        handleFindReservation((ReservationInfoBroadcast) realmMessage);
                        break;
                    case MULTI_WRAPPER_REALM_BRD:
                        handleMultiWrapper((MultiWrapperRealmBroadcast) realmMessage);
                        break;
                    case UPDATE_USER_BRD:
                        handleUpdateUser((UpdateUserBroadcast) realmMessage);
                        break;
                    case REALM_STATE_BRD:
                        handleRealmState((RealmStateBroadcast) realmMessage);
                        break;
                    case REALM_EJECT_BRD:
                        handleRealmEject((RealmEjectBroadcast) realmMessage);
                        break;
                    case REALM_SHUTDOWN_BRD:
                        Log.d(logTag, "Meeting has ended by the host");
                        handleRealmShutdown((RealmShutdownBroadcast) realmMessage);
                        break;
                    case EXIT_REALM_RES:
                        handleExitRealm((ExitRealmResponse) realmMessage);
                        Log.d(logTag, "You are logged onto two devices. Please relogin again");
                        break;
                    case UPDATE_FEATURED_BRD:
                        handleUpdateFeatured((UpdateFeaturedBroadcast) realmMessage);
                        break;
                    case AVATAR_ENTERED_BRD:
                        handleAvatarEntered((AvatarEnteredBroadcast) realmMessage);
                        break;
                    case RECONNECT_BRD:
                        handleReconnect((ReconnectBroadcast) realmMessage);
                        break;
                    case AVATAR_STATE_BRD:
                        handleAvatarState((AvatarStateBroadcast) realmMessage);
                        break;
                    case UNKNOWN:
                        Log.w(logTag, "Received unknown realm message: " + ((UnknownRealmObject) realmMessage).getJson());
                        break;
                    default:
                        // A type without its own handler reaches the message bus only if it is an
                        // ActionMessage.
                        if(realmMessage instanceof ActionMessage) {
                            postEvent((ActionMessage) realmMessage);
                        }
                        break;
                }
            }
        }
    }
    
    private void handleAvatarEntered(AvatarEnteredBroadcast broadcast) {
        // Updates selfUserRef only when the entering user is the logged-in user, then forwards the
        // broadcast.
        RealmUserRef ref = broadcast.getRealmUserRef();
        if(ref != null) {
            UserRef userRef = ref.getUserRef();
            if(userRef != null) {
                updateSelfUser(userRef);
            }
        }
        postEvent(broadcast);
    }

    private void handleAvatarState(AvatarStateBroadcast broadcast) {
        this.avatarState = broadcast;
        postEvent(broadcast);
    }

    private void handleUpdateFeatured(UpdateFeaturedBroadcast broadcast) {
        postEvent(broadcast);
    }
    
    private void handleReconnect(ReconnectBroadcast broadcast) {
        // A null or empty server address is ignored.
        String address = broadcast.getNewGameServer();
        if(!TextUtils.isEmpty(address)) {
            reconnectTo(address);
        }
    }
    
    private void handleExitRealm(ExitRealmResponse response) {
        stopMeeting(13);
    }
    
    private void handleRealmEject(RealmEjectBroadcast ejectBroadcast) {
        // Eject reason 3 maps to stop reason 12, eject reason 6 maps to 13, and any other eject
        // reason maps to 11.
        if(ejectBroadcast.getReason() == 3) {
            stopMeeting(12);
        } else if (ejectBroadcast.getReason() == 6) {
            stopMeeting(13);
        } else {
            stopMeeting(11);
        }
    }

    private void handleRealmShutdown(RealmShutdownBroadcast realmShutdownBroadcast) {
        stopMeeting(11);
    }

    private void handleRealmState(RealmStateBroadcast realmStateBroadcast) {
        // Broadcasts without a state ref are ignored; realmState must already be stored from the
        // reservation.
        if(realmStateBroadcast.getRealmStateRef() != null) {
            realmClosed = !realmStateBroadcast.getRealmStateRef().isOpen();
            realmState.setOpen(!realmClosed);
        }
    }

    private void resetPingCounter() {
        missedPingCount = 0;
        lastPingTime = System.currentTimeMillis();
    }
    
    private void handleLoginResponse(LoginResponse response) {
        // A reject flag stops the meeting with reason 7 whatever the status. Status 0 stores the
        // user, forwards the response, publishes logged-in, requests a seat and publishes
        // reserving-seat. Any other status stops the meeting with reason 6.
        if(response.getRejectFlag()) {
            Log.i(logTag, "Failed to login to realm.  Servers are under maintenance.");
            stopMeeting(7);
        } else {
            switch (response.getStatus()) {
                case 0:
                    Log.i(logTag, "Successfully logged into realm.");
                    storeLoginUser(response);
                    postEvent(response);
                    updateStatusIfChanged(MeetingStatus.newLoggedIn());
                    sendRoleRequest();
                    updateStatusIfChanged(MeetingStatus.newReservingSeat());
                    break;
                default:
                    Log.i(logTag, "Failed to log into realm.");
                    stopMeeting(6);
                    break;
            }
        }
    }

    private void storeLoginUser(LoginResponse loginResponse) {
        // The logged-in user becomes hostUser, and because userId was just set from the same ref,
        // updateSelfUser also stores it as selfUserRef.
        userId = loginResponse.getUserRef().getId();
        UserRef userRef = loginResponse.getUserRef();
        hostUser = ParticipantProfile.fromParticipant(userRef);
        updateSelfUser(userRef);
    }
    
    private void sendRoleRequest() {
        // Sent directly on realmClient, without the connection checks that sendRealmRequest
        // applies.
        ReservationRequest request = new ReservationRequest();
        request.setRealmId(realmId);
        request.setRoleId(2);
        realmClient.send(request);
    }
    
    private void handleReservationResponse(ReservationResponse response) {
        // Status 0 stores the reservation, publishes reserved-seat and enters at once unless a
        // password is still needed, in which case verifyPassword enters later. Failures map status
        // 9 to reason 8 and status 8 to reason 9. Status -3 maps to reason 11 while entering the
        // room and to 0 otherwise, and every other status stops with 0.
        int status = response.getStatus();
        if (status == 0) {
            Log.i(logTag, "Successful realm reservation.");
            storeReservation(response);
            meetingState = MeetingStatus.newReservedSeat();
            postEvent(response);
            publishStatus();
            if(!needsPassword() || hasPasswordAccess()) {
                enterRoom();
            }
        } else {
            Log.i(logTag, String.format("Realm reservation failed.  Reason: %s", response.getStatusDesc()));
            if (9 == status) {
                stopMeeting(8);
            } else if (8 == status) {
                stopMeeting(9);
            } else if (-3 == status) {
                if(meetingState.isEnteringRoom()) {
                    stopMeeting(11);
                } else {
                    stopUnknown();
                }
            } else {
                stopUnknown();
            }
        }
    }

    public String getTimeStampFormat() {
        // Reads the logged-in host's profile, so it needs a successful login first.
        Boolean uses24HourClock = hostUser.get24HourClock();
        // Without an explicit preference, every region but "NA" uses the 24 hour format
        int formatId = (uses24HourClock == null ? !"NA".equals(hostUser.getRegion()) : uses24HourClock.booleanValue())
                ? R.string.time_stamp_24hr_format
                : R.string.time_stamp_12hr_format;
        return context.getString(formatId);
    }
    
    private void storeReservation(ReservationResponse reservation) {
        // Copies owner, features, settings, open state and password data from the startup ref; the
        // startup ref and realm ref must both be present.
        conferenceInfo = reservation.hasConferenceInfo();
        StartupRef startupRef = reservation.getStartupRef();
        RealmRef realmRef = startupRef.getRealmRef();
        ownerId = realmRef.getOwnerId();
        ownerUser = ParticipantProfile.fromParticipant(realmRef.getOwnerRef());
        int flags = realmRef.getFeatureFlags();
        List<FeatureRef> refs = realmRef.getFeatureRefs();
        features = new FeatureSet(flags, refs);
        int confOptions = realmRef.getRealmSettings();
        settings = new RealmSettings(confOptions);
        realmState = startupRef.getRealmStateRef();
        realmClosed = !realmState.isOpen();
        usePassword = realmState.isUsePassword();
        roomPassword = realmState.getPassword();
    }
    
    private void enterRoom() {
        // Sends the request first and then publishes entering-room, which the -3 reservation case
        // tests.
        sendEnterRealm();
        updateStatusIfChanged(MeetingStatus.newEnteringRoom());
    }
    
    private void sendEnterRealm() {
        // Avatar entry is requested as delayed; the avatar-enter request itself is sent
        // separately, by rejoin.
        EnterRealmRequest request = new EnterRealmRequest();
        request.setRealmId(realmId);
        request.setEntranceId("");
        request.setWebcamCodec(webcamCodec);
        request.setClientVersion(context.getString(R.string.application_version_name));
        request.setClientType(clientType);
        request.setUseRealmUserRef(true);
        request.setDelayAvatarEnter(true);
        realmClient.send(request);
    }
    
    private void handleFindReservation(ReservationInfoBroadcast broadcast) {
        // Forwards the broadcast, marks premium audio as present and rechecks whether the meeting
        // can move on.
        postEvent(broadcast);
        conferenceInfo = broadcast.hasConferenceInfo();
        premiumAudio = true;
        broadcast.getPremiumAudio();
        checkReadyToJoin();
    }
    
    private void handleEnterRealmResponse(EnterRealmResponse response) {
        // Status 0 records the local user, forwards the response, marks the realm as entered and
        // rechecks the join conditions; any other status stops with reason 0.
        if (response.getStatus() == 0) {
            Log.i(logTag, "Successfully entered realm.");
            updateSelfUser(response.getMyUser());
            postEvent(response);
            realmEntered = true;
            checkReadyToJoin();
        } else {
            Log.i(logTag, "Realm entry failed.");
            stopUnknown();
        }
    }
    
    private void handleUpdateUser(UpdateUserBroadcast broadcast) {
        postEvent(broadcast);
        updateSelfUser(broadcast.getUserRef());
        // While the status value is 8, a call-failure type other than 0 for the local user cancels
        // the idle timeout and marks the meeting joined.
        if (meetingState.getValue() == 8 &&
                CallFailureType.fromUserRef(selfUserRef) != 0) {
            cancelIdleTimeout();
            updateStatusIfChanged(MeetingStatus.newJoined());
        }
    }
    
    private void handleMultiWrapper(MultiWrapperRealmBroadcast message) {
        // Each nested message goes back through handleRealmMessage, so it also resets the ping
        // counter, and wrappers inside wrappers are unpacked recursively.
        List<MultiRealmBroadcast> broadcasts = message.getTimeSteps();
        if(broadcasts != null && broadcasts.size() > 0) {
            for(MultiRealmBroadcast broadcast : message.getTimeSteps()) {
                List<RealmMessage> messages = broadcast.getMessages();
                if(messages != null && messages.size() > 0) {
                    for(RealmMessage realmMessage : messages) {
                        if(realmMessage != null) { handleRealmMessage(realmMessage); }
                    }
                }
            }
        }
    }
    
    private void updateSelfUser(UserRef user) {
        // Only a ref whose id equals userId replaces selfUserRef; refs for other users are
        // ignored.
        if (user.getId() == userId) {
            selfUserRef = user;
        }
    }
    
    private void checkReadyToJoin() {
        // Acts only when the status value is 6 to 9, the realm was entered, and conference info or
        // premium audio is known. With conference info and a call-failure type of 0 it stops at
        // entered-room and starts the idle timeout; otherwise it marks the meeting joined.
        // Example: value 7, realmEntered true, conferenceInfo false and premiumAudio true lead to
        // joined.
        if (6 <= meetingState.getValue() &&
                meetingState.getValue() < 10 &&
                realmEntered &&
                (conferenceInfo || premiumAudio)) {
            if(conferenceInfo &&
                    CallFailureType.fromUserRef(selfUserRef) == 0) {
                updateStatusIfChanged(MeetingStatus.newEnteredRoom());
                startIdleTimeout();
            } else {
                updateStatusIfChanged(MeetingStatus.newJoined());
            }
        }
    }
    
    private void startIdleTimeout() {
        // Replaces any pending timeout. After 60 s without a rejoin or reset, the meeting stops
        // with reason 10, unless LoginRequest.reconnect is set.
        cancelIdleTimeout();
        idleTimeoutTask = new Runnable() {
            @Override
            public void run() {
                if(!LoginRequest.reconnect) {
                    stopMeeting(10);
                }
            }
        };
        mainHandler.postDelayed(idleTimeoutTask, 60 * 1000);
    }
    
    private void cancelIdleTimeout() {
        if (idleTimeoutTask != null) {
            mainHandler.removeCallbacks(idleTimeoutTask);
            idleTimeoutTask = null;
        }
    }
    
    final void sendHeartbeat() {
        // Does nothing while the status value is 0; the ping then goes through the connection
        // checks in sendMessage.
        if (meetingState.getValue() != 0) {
            sendMessage(new PingRequest());
        }
    }
    
    private void checkPingTimeout(long time) {
        // Counts a miss when the check time is strictly more than pingTimeoutMillis after the last
        // received message. Example: with a 10000 ms timeout and a last message at 0, a check at
        // 10000 counts nothing and a check at 20000 counts 1. By the check at 60000 the count
        // reaches MAX_PING_OUT and the meeting stops with reason 3.
        if (meetingState.getValue() != 0) {
            if (pingTimeoutMillis < time - lastPingTime) {
                ++missedPingCount;
                Log.i(logTag, String.format("Ping time out occurred: %d.", missedPingCount));
            }
            if (MAX_PING_OUT <= missedPingCount) {
                Log.i(logTag, "Ping time out limit reached.");
                stopMeeting(3);
            }
        }
    }

    /**
     * Number of counted misses that stops the meeting; any received message resets the count to 0.
     */
    private static final int MAX_PING_OUT = 5;

    private void clearMeetingData() {
        // Deletes every stored row through the DAO; this runs on initialize, on each start and on
        // each stop.
        meetingDao.deleteAll();
    }

}
