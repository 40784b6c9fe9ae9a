/*
 * Tracks DVR recording for a meeting through a replaceable DvrState object, sending server
 * requests through the meeting and posting RecordingStateEvent notifications on the bus.
 * onMeetingUpdated must run before the other methods because it creates the first state.
 * startRecording, stopRecording and saveRecording act only when the local user owns the meeting
 * and the meeting's feature set allows recording. They delegate to the current state. setDvrState
 * swaps states, running exit and enter hooks and posting a status event. handleRealmRequest maps a
 * MeetingAction to a server request. processPendingRequest feeds incoming records to the state. A
 * self-rescheduling one-second timer on the meeting thread posts banner events until the state
 * leaves the recording phases.
 */
package com.evvovan.meeting;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.evvovan.app.GoogleAnalyticsManager;
import com.evvovan.dagger.ApplicationScope;

import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.inject.Inject;
import javax.inject.Singleton;

import obfuscated.AndroidLogger;
import obfuscated.DvrErrorType;
import obfuscated.DvrRecord;
import obfuscated.DvrState;
import obfuscated.DvrStateRequest;
import obfuscated.DvrStateRequestBuilder;
import obfuscated.DvrStatus;
import obfuscated.DvrStoppedState;
import obfuscated.ElapsedTime;
import obfuscated.FeatureSet;
import obfuscated.MeetingAction;
import obfuscated.NotificationBus;
import obfuscated.RecordInfo;
import com.evvovan.meeting.event.notification.RecordingStateEvent;

@Singleton
public class DvrManager extends BaseMeetingComponent {
    protected static final String logTag = AndroidLogger.getTag(DvrManager.class);

    @Inject
    protected NotificationBus meetingNotificationBus;

    @Inject
    protected FileCabinet fileCabinet;

    @ApplicationScope
    @Inject
    protected Context context;

    @Inject
    protected GoogleAnalyticsManager googleAnalyticsManager;

    /**
     * Public, and reassigned on every onMeetingUpdated; it only gates the verbose Log.i calls.
     */
    public boolean debugEnabled = false;

    /**
     * Bound to the meeting thread's looper, so banner timer runnables run on that thread whatever
     * thread started them.
     */
    protected final Handler handler = new Handler(MeetingThread.meetingThread.getLooper());

    /**
     * Both subscribers receive this manager and reach the base class through getEventSubscriber
     * and getSecondaryEventSubscriber.
     */
    protected final Object statusSubscriber = new DvrStatusHandler(this);
    protected final Object eventSubscriber = new DvrEventHandler(this);

    /**
     * Volatile so a read sees the latest timer. Each running runnable compares itself with this
     * field to decide whether to reschedule.
     */
    protected volatile Runnable bannerTimer = null;
    /**
     * Null until onMeetingUpdated. Every method that dereferences it, including setDvrState,
     * requires that call first.
     */
    protected DvrState dvrState = null;
    /**
     * Non-null only while dvrState.processRealmMessage runs, so the state can read the record
     * through getPendingRequest.
     */
    protected RecordInfo pendingRequest = null;
    protected DvrErrorType errorStatus;
    protected DvrRecord recordingSession = null;

    protected String userFurl = null;
    protected String systemName = null;
    protected String saveUrl = null;

    /**
     * Set by startRecording; cleared by stop, save, meeting close, and any error change to a value
     * other than None.
     */
    protected boolean recordingActive = false;

    public boolean isRecordingActive() {
        return recordingActive;
    }

    public boolean isRecordingNow() {
        // Reads the status reported by the state object, not the recordingActive flag, so the two
        // are tracked separately.
        return DvrStatus.RECORDING == dvrState.getDvrState();
    }

    public ElapsedTime getActiveSession() {
        return recordingSession == null ? null : recordingSession.getRecordTime();
    }

    public void startRecording() {
        if (debugEnabled) {
            Log.i(logTag, "record isDvrControlAllowed=" + isDvrControlAllowed() + ", dvrState=" + dvrState);
        }

        // When control is not allowed the call does nothing. Otherwise the banner timer starts
        // before the state is asked to record.
        if (isDvrControlAllowed()) {
            startBannerTimer();
            dvrState.record();
            recordingActive = true;
        }
    }

    public void stopRecording() {
        if (debugEnabled) {
            Log.i(logTag, "stop isDvrControlAllowed=" + isDvrControlAllowed() + ", dvrState=" + dvrState);
        }

        if (isDvrControlAllowed()) {
            dvrState.stop();
            recordingActive = false;
        }
    }

    public void saveRecording(boolean saveToFileCabinet) {
        if (debugEnabled) {
            Log.i(logTag, "save save=" + saveToFileCabinet +
                    ", isDvrControlAllowed=" + isDvrControlAllowed() + ", dvrState=" + dvrState);
        }

        if (isDvrControlAllowed()) {
            dvrState.save(saveToFileCabinet);
            recordingActive = false;
        }
    }

    @Override
    public void onMeetingUpdated() {
        super.onMeetingUpdated();

        // Refreshed on each meeting update from the "evvovan.dvr" log level.
        debugEnabled = isDvrDebugEnabled();

        if (debugEnabled) {
            Log.i(logTag, "onStart");
        }

        // Assigned directly, not through setDvrState, because setDvrState dereferences the current
        // state and that is still null on the first update.
        dvrState = new DvrStoppedState(this);
        // Reset without processErrorStatusUpdate, so no error event is posted here.
        errorStatus = DvrErrorType.None;

        // A stopped state derived from the new one goes through setDvrState, so the state's
        // transition hooks run.
        setDvrState(DvrStoppedState.from(dvrState));
    }

    @Override
    public void onMeetingClosed() {
        super.onMeetingClosed();
        if (debugEnabled) {
            Log.i(logTag, "onStop dvrState=" + dvrState);
        }
        // Sends a stop only when a recording session exists; the session field itself is left as
        // is.
        stopRecordingOnServer();
        systemName = null;
        saveUrl = null;
        userFurl = null;
        errorStatus = DvrErrorType.None;
        setDvrState(DvrStoppedState.from(dvrState));
        recordingActive = false;
    }

    public static boolean isDvrDebugEnabled() {
        // isLoggable checks the tag's configured level, which Android lets a device raise at
        // runtime through the log.tag system property.
        return Log.isLoggable("evvovan.dvr", Log.VERBOSE);
    }

    // region Public Accessor interface
    public DvrState getDvrState() {
        return dvrState;
    }

    public boolean isDvrControlAllowed() {
        if (debugEnabled) {
            Log.i(logTag, "isDvrControlAllowed getMeeting=" + getMeeting() + ", dvrState=" + dvrState);
        }
        // Both ownership and the meeting feature flag must hold; getMeeting() must return a
        // meeting here.
        return getMeeting().isOwnerSelf() && isDvrRecordingEnabledOnMeeting();
    }

    public boolean isDvrRecordingEnabledOnMeeting() {
        FeatureSet features = getMeeting().getFeatures();
        // A missing feature set counts as recording disabled.
        return features != null && features.isDvrRecordingEnabled();
    }
    // endregion Public Accessor interface

    public FileCabinet getFileCabinet() {
        return fileCabinet;
    }

    public RecordInfo getPendingRequest() {
        return pendingRequest;
    }

    public void setDvrState(DvrState dvrState) {
        if (dvrState == null)
            throw new IllegalArgumentException("dvrState cannot be null");
        // Same state type: only onTransition runs and no status event is posted. Different type:
        // the old status is captured, onExit sees the new state, the field is swapped, and onEnter
        // sees the previous state. A status event follows only if the two statuses differ.
        if (this.dvrState.isSameStateType(dvrState))
            this.dvrState.onTransition(dvrState);
        else {
            DvrStatus previousState = this.dvrState.getDvrState();
            this.dvrState.onExit(dvrState);
            DvrState previousDvrState = this.dvrState;
            this.dvrState = dvrState;
            this.dvrState.onEnter(previousDvrState);
            processRecordingStatusUpdate(previousState, this.dvrState.getDvrState());
        }
    }

    public void handleRealmRequest(MeetingAction request) {
        if (debugEnabled) {
            Log.i(logTag, "sendRealmRequest request=" + request);
        }
        // Any action other than START, SAVE or DISCARD falls through to a stop request.
        switch (request) {
            case START:
                beginRecordingOnServer();
                break;
            case SAVE:
                saveRecordingOnServer(true);
                break;
            case DISCARD:
                saveRecordingOnServer(false);
                break;
            default:
                stopRecordingOnServer();
                break;
        }
    }

    public void setErrorStatus(DvrErrorType dvrErrorStatus) {
        DvrErrorType previous = this.errorStatus;
        this.errorStatus = dvrErrorStatus;
        processErrorStatusUpdate(previous, dvrErrorStatus);
    }

    public void setRecordingSession(DvrRecord dvrRecord) {
        this.recordingSession = dvrRecord;
    }

    protected void beginRecordingOnServer() {
        if (debugEnabled) {
            Log.i(logTag, "recordingStart");
        }

        // All three of furl, system name and save URL must be non-empty; otherwise only a warning
        // is logged and nothing is sent or tracked.
        if (TextUtils.isEmpty(userFurl) || TextUtils.isEmpty(systemName) || TextUtils.isEmpty(saveUrl)) {
            Log.w(logTag, "recordingStart invalid data, exit;" +
                    " furl=" + userFurl + ", sys=" + systemName + ", fc=" + saveUrl);
        } else {
            // A start request carries rec id -1L and the generated file name, which also means
            // generateFileName's empty-furl exception cannot fire from here.
            final DvrStateRequest request = new DvrStateRequestBuilder()
                    .setAction(1)
                    .setRecId(-1L)
                    .setFurl(userFurl)
                    .setSystem(systemName)
                    .setSaveurl(saveUrl)
                    .setFilename(generateFileName())
                    .build();

            getMeeting().sendRealmRequest(request);

            googleAnalyticsManager.trackScreen("android/dvr_start");
        }
    }

    protected void stopRecordingOnServer() {
        if (debugEnabled) {
            Log.i(logTag, "recordingStop dvrRecording=" + recordingSession);
        }

        // A stop needs the current session's rec id; with no session, no request or analytics
        // event is sent.
        if (recordingSession != null) {
            final DvrStateRequest request = new DvrStateRequestBuilder()
                    .setAction(4)
                    .setRecId(recordingSession.getRecId())
                    .build();

            getMeeting().sendRealmRequest(request);
            googleAnalyticsManager.trackScreen("android/dvr_end");
        }
    }

    protected void saveRecordingOnServer(boolean save) {
        if (debugEnabled) {
            Log.i(logTag, "recordingSave dvrRecording=" + recordingSession);
        }

        // Save and discard both require a session and meeting ownership; the save flag picks
        // action code 3 or 6.
        if (recordingSession != null && getMeeting().isOwnerSelf()) {
            final DvrStateRequest request = new DvrStateRequestBuilder()
                    .setAction(save ? 3 : 6)
                    .setRecId(recordingSession.getRecId())
                    .build();

            getMeeting().sendRealmRequest(request);
        }
    }

    // region BaseMeetingComponent Implementation
    @Override
    protected Object getEventSubscriber() {
        return eventSubscriber;
    }

    @Override
    protected Object getSecondaryEventSubscriber() {
        return statusSubscriber;
    }
    // endregion BaseMeetingComponent Implementation

    protected void processPendingRequest(RecordInfo recordInfo) {
        if (recordInfo != null) {
            pendingRequest = recordInfo;

            // pendingRequest is set around this call so the state can read the record through
            // getPendingRequest during processing.
            dvrState.processRealmMessage(recordInfo);

            pendingRequest = null;

            // The two conditions exclude each other. With audio on, the timer restarts only for
            // status 14; with audio off it restarts after every record.
            if (isAudioEnabled() && recordInfo.getStatus() == 14) {
                startBannerTimer();
            }

            if (!isAudioEnabled()) {
                startBannerTimer();
            }
        }
    }

    protected String generateFileName() {
        if (TextUtils.isEmpty(this.userFurl)) {
            Log.w(logTag, "generateFileName furl=" + this.userFurl);
            throw new UnsupportedOperationException("userFurl empty");
        }

        // Keeps the text after the last slash; with no slash, lastIndexOf gives -1 and the whole
        // furl is used, e.g. "x/y/user" gives "user".
        final String userName = this.userFurl.substring(this.userFurl.lastIndexOf("/") + 1);
        final Calendar c = GregorianCalendar.getInstance();

        // Produces name_yyyyMMdd_HHmmss in the default calendar's local time, each field
        // zero-padded to four or two digits.
        final String fileNameTimestamped = String.format("%s_%04d%02d%02d_%02d%02d%02d", userName,
                c.get(GregorianCalendar.YEAR),
                c.get(GregorianCalendar.MONTH) + 1, // Calendar.Months are 0-based
                c.get(GregorianCalendar.DAY_OF_MONTH),
                c.get(GregorianCalendar.HOUR_OF_DAY),
                c.get(GregorianCalendar.MINUTE),
                c.get(GregorianCalendar.SECOND));

        if (debugEnabled) {
            Log.i(logTag, "generateFileName fileNameTimestamped=" + fileNameTimestamped);
        }

        return fileNameTimestamped;
    }

    protected void startBannerTimer() {
        if (debugEnabled) {
            Log.i(logTag, "startDvrBannerTimer s=" + dvrState.getStateType());
        }

        // Any earlier timer is cancelled first, so at most one tick chain is active.
        stopBannerTimer();

        bannerTimer = new Runnable() {
            @Override
            public void run() {
                // The state is read on every tick. Requested and preparing states post event 51
                // only with audio on. Recording posts 52. Stop and save phases post 53 with audio
                // on and otherwise end the chain with 54. Any other state ends the chain with 54.
                switch (dvrState.getStateType()) {
                    case RecordRequested:
                    case Preparing:
                    case FileCabinetSizeCheck:
                        if (isAudioEnabled()) {
                            meetingNotificationBus.postNotification(RecordingStateEvent.forStatus(51));
                        }
                        break;
                    case Recording:
                        ElapsedTime elapsedTime = getActiveSession();
                        if (elapsedTime != null) {
                            // Refreshes the session's elapsed time before posting, and only when a
                            // session exists.
                            elapsedTime.update();

                            meetingNotificationBus.postNotification(RecordingStateEvent.forStatus(52));
                        }
                        break;
                    case StopRequested:
                    case Finalizing:
                    case SaveRequested:
                        if (isAudioEnabled()) {
                            meetingNotificationBus.postNotification(RecordingStateEvent.forStatus(53));
                        } else {
                            // Clearing the field before posting makes the reschedule check below
                            // fail, so this tick is the last.
                            stopBannerTimer();

                            meetingNotificationBus.postNotification(RecordingStateEvent.forStatus(54));
                        }
                        break;
                    default:
                        stopBannerTimer();

                        meetingNotificationBus.postNotification(RecordingStateEvent.forStatus(54));
                        break;
                }

                // Make sure we run again (if the timer still exists)
                if (bannerTimer == this) {
                    // A runnable replaced by a newer startBannerTimer, or cleared by
                    // stopBannerTimer, no longer matches and stops rescheduling.
                    handler.postDelayed(this, 1000);
                }
            }
        };

        // The first tick comes one second after start, not immediately.
        handler.postDelayed(bannerTimer, 1000);
    }

    protected void stopBannerTimer() {
        if (debugEnabled) {
            Log.i(logTag, "stopDvrBannerTimer");
        }

        if (bannerTimer != null) {
            // Removes the pending tick. Nulling the field also stops a tick that is already
            // running from rescheduling itself.
            handler.removeCallbacks(bannerTimer);
            bannerTimer = null;
        }
    }

    private void processRecordingStatusUpdate(DvrStatus previousStatus, DvrStatus newStatus) {
        if (debugEnabled) {
            Log.i(logTag, "processRecordingStatusUpdate previous=" + previousStatus + ", current=" + newStatus);
        }

        if (previousStatus != newStatus)
            meetingNotificationBus.postNotification(RecordingStateEvent.forRecording(previousStatus, newStatus));
    }

    private void processErrorStatusUpdate(DvrErrorType previousStatus, DvrErrorType newStatus) {
        if (debugEnabled) {
            Log.i(logTag, "processErrorStatusUpdate previous=" + previousStatus + ", current=" + newStatus);
        }

        if (previousStatus != newStatus) {
            meetingNotificationBus.postNotification(RecordingStateEvent.forError(previousStatus, newStatus));

            // The field equals newStatus at this point. Any change to a value other than None
            // clears recordingActive, while a change back to None leaves it unchanged.
            if (this.errorStatus != DvrErrorType.None)
                recordingActive = false;
        }
    }
}
