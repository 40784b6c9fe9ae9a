/*
 * Manages file sharing within a meeting: starting, paging and ending a presentation, passing
 * presenter control between host and guests, fetching file lists and sizes over a Volley queue,
 * and turning incoming presenter-change broadcasts into user notices. Outgoing actions go through
 * getMeeting().sendRealmRequest, and local changes are announced by posting StatusChangeEvent
 * objects on the meeting notification bus. registerComponents must run before most other calls,
 * because it creates the request queue and participant DAO they rely on. Sharing and presenter
 * state lives in shared fields that onMeetingClosed resets together, and notice and provider work
 * is posted to a handler on the meeting thread.
 */
package com.evvovan.meeting;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.ExecutorDelivery;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.google.common.collect.Lists;
import com.evvovan.R;
import com.evvovan.app.GoogleAnalyticsManager;
import com.evvovan.dagger.ApplicationScope;
import com.evvovan.meeting.dao.FileCabinetContentProvider;
import com.evvovan.meeting.dao.MeetingDao;
import com.evvovan.meeting.dao.Participant;
import com.evvovan.meeting.dao.ParticipantDao;
import com.evvovan.meeting.event.notification.MeetingStatus;
import com.evvovan.meeting.event.notification.StatusChangeEvent;
import com.evvovan.model.MeetingFile;
import com.evvovan.model.MeetingFileListRequest;
import com.evvovan.model.MeetingFileSizeRequest;
import com.evvovan.model.MeetingFileSlide;
import com.evvovan.volley.RequestFilters;

import java.io.File;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import obfuscated.ApiOperationSet;
import obfuscated.AvatarExitedBroadcast;
import obfuscated.AndroidLogger;
import obfuscated.CabinetFileReference;
import obfuscated.CabinetShareRequest;
import com.google.common.base.CharMatcher;
import obfuscated.NotificationBus;
import obfuscated.PresenterChangeBroadcast;
import obfuscated.PresenterChangeRequest;
import obfuscated.PresentationUpdateRequest;
import obfuscated.SlideRef;
import obfuscated.UriUtils;
import obfuscated.UserRef;

/**
 * Manage the Collaboration file features.
 */
@Singleton
public class FileCabinet extends BaseMeetingComponent {
    protected static final String LOG_TAG = AndroidLogger.getTag(FileCabinet.class);

    @ApplicationScope
    @Inject
    protected Context applicationContext;

    @Inject
    protected NotificationBus meetingNotificationBus;

    @Inject
    protected GoogleAnalyticsManager googleAnalyticsManager;

    /**
     * Recomputed on each meeting update from the "evvovan.file" log tag at VERBOSE. It stays false
     * until the first update.
     */
    public boolean logEnabled = false;
    /**
     * Bound to the meeting thread's looper, so every runnable posted here runs on that thread,
     * whatever thread posted it.
     */
    protected final Handler handler = new Handler(MeetingThread.meetingThread.getLooper());
    /**
     * The same list object is handed to each MeetingFileListListener built in requestFileList, and
     * it is cleared when the meeting closes.
     */
    protected final List<String> cachedFileIds = Lists.newArrayList();
    protected final FileCabinetEventHandler eventListener = new FileCabinetEventHandler(this);

    protected final FileCabinetStatusHandler stateListener = new FileCabinetStatusHandler(this);
    /**
     * presentationStart adds its start request to pendingShareRequests and does not send it. While
     * audio is enabled, any entry in either list makes presentationMoveToPage queue page moves
     * instead of sending them. endFileShare empties both lists.
     */
    protected final List<PresentationUpdateRequest> pendingShareRequests = Lists.newArrayList();
    protected final List<PresentationUpdateRequest> queuedShareRequests = Lists.newArrayList();
    protected Map<String, String> extraParams = null;
    protected ParticipantDao participantDao = null;
    protected PresentingState currentPresentingInfo = null;
    protected RequestQueue requestQueue = null;
    /**
     * Starts as a stopped status; requestFileList fetches only once it reports joined.
     */
    protected MeetingStatus notificationHelper = MeetingStatus.newStopped();
    protected String currentUrl = null;
    protected ApiOperationSet meetingConfig = null;
    protected UserRef recentLoggedInUserRef = null;
    protected PresentationUpdateRequest shareRequest = null;
    protected MeetingFile meetingFile = null;
    protected Participant currentPresenter = null;
    /**
     * These ids use -1 for none. getParticipantById returns null for -1 and maps 0 to the host.
     */
    protected long hostParticipantId = -1;
    protected long pendingPassControlToParticipantId = -1;
    protected long previousPresenterId = -1;
    protected boolean passControlRequested = false;

    /**
     * Starts at -1, and in this class it is only read, through getCurrentFileSize.
     */
    protected long currentFileSize = -1;

    /**
     * Stays -1 until setCurrentRemoteFileCabinetSizeBytes runs, and goes back to -1 when the
     * meeting closes.
     */
    protected long currentRemoteFileCabinetSizeBytes = -1;

    /**
     * Empty until updateEmailAddress builds a value; reset to empty on close.
     */
    protected String emailAddress = "";

    /**
     * Both subscribers are the handler objects created with this instance, so they can call back
     * into it.
     */
    @Override
    protected Object getEventSubscriber() {
        return getEventListener();
    }

    @Override
    protected Object getSecondaryEventSubscriber() {
        return getStateListener();
    }

    @Override
    public void registerComponents() {
        // The base registration runs first; the queue and DAO are then created before any request
        // or participant lookup can use them.
        super.registerComponents();

        initVolleyQueue();

        // The DAO is the only source getParticipantById uses, so participant lookups fail before
        // this line has run.
        participantDao = MeetingDao.get(applicationContext).getParticipantDao();
    }

    /**
     * Check the log level for the current meeting.
     */
    @Override
    public void onMeetingUpdated() {
        logEnabled = isLoggable();
    }

    @Override
    public void onMeetingClosed() {
        AvatarExitedBroadcast avatarExitedBroadcast = new AvatarExitedBroadcast();
        if ((currentPresenter != null) &&( currentPresenter.getId() == getHostId()) && (avatarExitedBroadcast != null) && (avatarExitedBroadcast.getUserId() == getHostId())) {
            // clear current presenter
            presentationEnd();
        }
        // Cancels every queued or running Volley request that matches the filter, so file-list or
        // size listeners do not fire after the state below is cleared.
        requestQueue.cancelAll(RequestFilters.ALL_REQUESTS);

        // clear cached file list
        cachedFileIds.clear();

        // clear state
        emailAddress = "";
        currentUrl = null;
        meetingConfig = null;
        recentLoggedInUserRef = null;
        currentPresentingInfo = null;
        shareRequest = null;
        meetingFile = null;
        currentPresenter = null;
        pendingPassControlToParticipantId = -1;
        previousPresenterId = -1;
        hostParticipantId = -1;
        currentRemoteFileCabinetSizeBytes = -1;
        passControlRequested = false;
        // Removes the cached file list rows through the content provider so observers stop showing
        // the closed meeting's files.
        applicationContext.getContentResolver().delete(FileCabinetContentProvider.CONTENT_URI_FILE_LIST, "*", null);
    }

    /**
     * Static, so it can be checked without an instance; onMeetingUpdated caches the result in
     * logEnabled.
     */
    public static boolean isLoggable() {
        return Log.isLoggable("evvovan.file", Log.VERBOSE);
    }

    /**
     * Does nothing unless meetingConfig is set. Otherwise it ends any current share, records a new
     * share-start request as pending, sets page 0 as the presenting state, makes the local
     * participant the presenter and posts a presenting flag of true.
     */
    public void presentationStart(MeetingFile meetingFile) {
        if (logEnabled) Log.i(LOG_TAG, "presentationStart meetingFile.id=" + meetingFile.getId());
        if (meetingConfig != null) {
            // Must come before shareRequest is assigned: endFileShare nulls shareRequest and
            // clears both request lists, so calling it afterwards would discard the new request.
            endFileShare();
            this.meetingFile = meetingFile;
            shareRequest = PresentationUpdateRequest.createShareStart(meetingFile.getId(),
                    meetingFile.getFileUrl(),
                    meetingFile.getFileType(),
                    meetingFile.isYouTubeVideo(),
                    meetingFile.getMetaDataUrl(),
                    meetingFile.getFileName(),
                    meetingFile.getFileCategory().getCategoryTypeName());
            if (logEnabled) Log.i(LOG_TAG, "presentationStart shareRequest=" + shareRequest);

            pendingShareRequests.add(shareRequest);
            currentPresentingInfo = new PresentingState(meetingFile.getId(), 0);
            // getMeetingId() serves as the local participant id here, as it does in
            // isCurrentPresenter.
            setCurrentPresenter(getMeetingId());
            meetingNotificationBus.postNotification(StatusChangeEvent.forFlag(true));

            if (logEnabled) Log.i(LOG_TAG, "presentationStart end");
            String activityType;
            // The YouTube check comes first, so a YouTube file is tracked as youtubeVideo even if
            // it is also a supported video type.
            if (meetingFile.isYouTubeVideo()) {
                activityType = "android/show/youtubeVideo";
            } else if (meetingFile.isSupportedVideoType()) {
                activityType = "android/show/customVideo";
            } else {
                activityType = "android/show/slideShow";
            }
            googleAnalyticsManager.trackScreen(activityType);
        }
    }

    /**
     * If no share request exists, one is rebuilt from the given file so the page move can still go
     * out; the file is stored either way.
     */
    public void presentationMoveToPage(int pageNumber, MeetingFile meetingFile) {
        if (logEnabled) Log.i(LOG_TAG, "presentationMoveToPage slideNumber=" + pageNumber + ", shareRequest1=" + shareRequest);
        this.meetingFile = meetingFile;
        if (shareRequest == null) {
            Log.w(LOG_TAG, "presentationMoveToPage shareRequest null, page=" + pageNumber + ", meetingFile=" + meetingFile);
            // recover and move on
            shareRequest = PresentationUpdateRequest.createShareStart(meetingFile.getId(),
                    meetingFile.getFileUrl(),
                    meetingFile.getFileType(),
                    meetingFile.isYouTubeVideo(),
                    meetingFile.getMetaDataUrl(),
                    meetingFile.getFileName(),
                    meetingFile.getFileCategory().getCategoryTypeName());
        }
        // update share request
        shareRequest = PresentationUpdateRequest.updateShareMoveToSlideNumber(shareRequest, pageNumber);
        // Sent at once when audio is disabled or when nothing is pending or queued; otherwise
        // appended to the queue. For example, right after presentationStart with audio enabled, a
        // move to page 3 is queued because the start request is still pending.
        if (!isAudioEnabled() ||(pendingShareRequests.isEmpty() && queuedShareRequests.isEmpty())) {
            getMeeting().sendRealmRequest(shareRequest);
        } else {
            queuedShareRequests.add(shareRequest);
        }
        // The presenting state records the page even when the request was only queued, and it
        // takes the file id from the request rather than the argument.
        currentPresentingInfo = new PresentingState(shareRequest.getFileId(), pageNumber);
        if (logEnabled) Log.i(LOG_TAG, "presentationMoveToPage end");
    }

    /**
     * The local file, presenter and presenting state are cleared unconditionally. The network
     * stop, the provider reset and the presenting=false notification happen only when
     * meetingConfig is set.
     */
    public void presentationEnd() {
        if (logEnabled) Log.i(LOG_TAG, "presentationEnd");

        this.meetingFile = null;

        currentPresenter = null;
        currentPresentingInfo = null;
        if (meetingConfig != null) {
            endFileShare();

            // The provider write is posted to the meeting-thread handler, so it runs after this
            // call returns, not inside it.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    clearPresentingContentProvider();
                }
            });
            meetingNotificationBus.postNotification(StatusChangeEvent.forFlag(false));
        }
    }

    public void passControlDecline(long passControlToParticipantId) {
        if (logEnabled) Log.i(LOG_TAG, "passControlDecline isHosting=" + isAudioEnabled() + ", declineParticipantId=" + passControlToParticipantId);
        // isAudioEnabled() decides the side (the log calls it isHosting): host-sourced when true,
        // participant-sourced otherwise.
        PresenterChangeRequest requestType = PresenterChangeRequest.create(
                isAudioEnabled() ? PresenterChangeRequest.SOURCE_HOST : PresenterChangeRequest.SOURCE_PART,
                PresenterChangeRequest.DECLINE_DOCSHARE,
                passControlToParticipantId);
        getMeeting().sendRealmRequest(requestType);
    }

    public void passControlUpdateDocshare(long passControlToParticipantId) {
        if (logEnabled) Log.i(LOG_TAG, "passControlUpdateDocshare passControlToParticipantId=" + passControlToParticipantId + ", shareRequest=" + shareRequest);
        // The presenter is updated locally before the request is sent, so listeners see the new
        // presenter without waiting for a server echo.
        setCurrentPresenter(passControlToParticipantId);

        PresenterChangeRequest presenterChangeRequest;
        if (isAudioEnabled()) {
            // host accepted request
            presenterChangeRequest = PresenterChangeRequest.create(
                    PresenterChangeRequest.SOURCE_HOST,
                    PresenterChangeRequest.UPDATE_DOCSHARE,
                    passControlToParticipantId);
        } else {
            // participant accepted offer
            presenterChangeRequest = PresenterChangeRequest.create(
                    PresenterChangeRequest.SOURCE_PART,
                    PresenterChangeRequest.ACCEPT_DOCSHARE,
                    passControlToParticipantId);
            PresentationUpdateRequest.updateShareRealmState(passControlToParticipantId);
        }

        getMeeting().sendRealmRequest(presenterChangeRequest);
    }

    public void passControlGuestRequest() {
        if (logEnabled) Log.i(LOG_TAG, "passControlGuestRequest");

        // The local participant id is both the capability check and the requested target.
        long meetingId = getMeetingId();
        if (supportsPassControl(meetingId)) {

            passControlRequested = true;
            // notify host
            PresenterChangeRequest request = PresenterChangeRequest.create(
                    PresenterChangeRequest.SOURCE_PART,
                    PresenterChangeRequest.REQUEST_DOCSHARE,
                    meetingId);
            getMeeting().sendRealmRequest(request);

            // show progress to user
            PresentationNotice presentationNotice = new PresentationNotice(
                    R.string.file_pass_control_dialog_title,
                    R.string.file_request_control_message_sent,
                    meetingId,
                    0);
            // The notice tells the user the request was sent; it does not wait for any reply.
            meetingNotificationBus.postNotification(StatusChangeEvent.forState(presentationNotice));
        } else {
            Log.w(LOG_TAG,"passControlGuestRequest !passControl id=" + meetingId);
        }
    }

    public void passControlGuestReturnToHost() {
        if (logEnabled) Log.i(LOG_TAG, "passControlGuestReturnToHost");

        PresenterChangeRequest request = PresenterChangeRequest.create(
                PresenterChangeRequest.SOURCE_PART,
                PresenterChangeRequest.END_DOCSHARE,
                getMeetingId());
        getMeeting().sendRealmRequest(request);
        // Control is handed back locally at once, in the same call that sends END_DOCSHARE.
        setCurrentPresenter(getHostId());
    }

    /**
     * The first four checks send nothing: no active share, an id of -1 or 0, an offer already
     * pending for that id, or a participant without pass-control support.
     */
    public void passControlOffer(long passControlToParticipantId) {
        if (logEnabled) Log.i(LOG_TAG, "passControlOffer passControlToParticipantId=" + passControlToParticipantId + ", pendingPassControlToParticipantId=" + pendingPassControlToParticipantId);
        if (shareRequest == null) {
            Log.w(LOG_TAG, "passControlOffer shareRequest null");
        } else if (passControlToParticipantId == -1 || passControlToParticipantId == 0) {
            Log.w(LOG_TAG, "passControlOffer passControlToParticipantId=" + passControlToParticipantId);
        } else if (passControlToParticipantId == pendingPassControlToParticipantId) {
            // offer already pending for this participant
        } else if (!supportsPassControl(passControlToParticipantId)) {

            // verify the feature is enabled for the participant
            Log.w(LOG_TAG,"passControlOffer !passControl id=" + passControlToParticipantId);
        } else {
            // With me as 5 and presenting, an offer to 9 sends REQUEST for 9 and sets pending to
            // 9. A later offer to 12 first sends CANCEL, then REQUEST for 12. An offer to 5 sends
            // CANCEL and clears pending.
            long myParticipantId = getMeetingId();
            long presenterId = getPresenterId();
            PresenterChangeRequest requestType;
            // getPresenterId falls back to my own id when no presenter is set, so that case takes
            // the host-presenting branch.
            if (presenterId != myParticipantId) {
                // guest presenting

                if (passControlToParticipantId == presenterId) {
                    // nothing to do
                    return;
                } else if (passControlToParticipantId == myParticipantId) {
                    // An outstanding offer is cancelled before control is taken back, so two
                    // requests go out in this case.
                    if (pendingPassControlToParticipantId != -1) {
                        if (logEnabled) Log.i(LOG_TAG, "passControlOffer cancel: pendingPassControlToParticipantId=" + pendingPassControlToParticipantId);
                        // cancel request
                        requestType = PresenterChangeRequest.create(
                                PresenterChangeRequest.SOURCE_HOST,
                                PresenterChangeRequest.CANCEL_REQUEST_DOCSHARE,
                                0);
                        getMeeting().sendRealmRequest(requestType);
                    }
                    // host taking back control
                    requestType = PresenterChangeRequest.create(
                                PresenterChangeRequest.SOURCE_HOST,
                                PresenterChangeRequest.UPDATE_DOCSHARE,
                                passControlToParticipantId);
                    pendingPassControlToParticipantId = -1;

                } else {
                    // passing the file to another guest
                    requestType = PresenterChangeRequest.create(
                            PresenterChangeRequest.SOURCE_HOST,
                            PresenterChangeRequest.REQUEST_DOCSHARE,
                            passControlToParticipantId);
                    pendingPassControlToParticipantId = passControlToParticipantId;
                }
            } else {
                if (passControlToParticipantId == myParticipantId) {
                    // cancel the pending offer
                    requestType = PresenterChangeRequest.create(
                            PresenterChangeRequest.SOURCE_HOST,
                            PresenterChangeRequest.CANCEL_REQUEST_DOCSHARE,
                            0);
                    pendingPassControlToParticipantId = -1;
                } else {
                    // host passing control to guest
                    if (pendingPassControlToParticipantId != -1) {
                        if (logEnabled) Log.i(LOG_TAG, "passControlOffer cancel: pendingPassControlToParticipantId=" + pendingPassControlToParticipantId );
                        // cancel request
                         requestType = PresenterChangeRequest.create(
                                PresenterChangeRequest.SOURCE_HOST,
                                PresenterChangeRequest.CANCEL_REQUEST_DOCSHARE,
                                0);
                        getMeeting().sendRealmRequest(requestType);
                    }

                    requestType = PresenterChangeRequest.create(
                            PresenterChangeRequest.SOURCE_HOST,
                            PresenterChangeRequest.REQUEST_DOCSHARE,
                            passControlToParticipantId);
                    pendingPassControlToParticipantId = passControlToParticipantId;
                }
            }

            // The last request built in the chosen branch is sent here; the cancel requests above
            // were already sent separately.
            getMeeting().sendRealmRequest(requestType);
        }
    }

    /**
     * False when the participant cannot be found, including for id -1, which never reaches the
     * DAO.
     */
    protected boolean supportsPassControl(long participantId) {
        Participant participant = getParticipantById(participantId);
        return (participant != null) && participant.getSupportsPassControl();
    }

    /**
     * Return true if there is a file being currently presented.
     */
    public boolean isFileBeingPresented() {
        if (logEnabled) Log.i(LOG_TAG, "isFileBeingPresented currentPresentingInfo=" + currentPresentingInfo);
        return currentPresentingInfo != null;
    }

    public long getHostId() {
        return getMeeting().getOwnerId();
    }

    public long getPendingPassControlToParticipantId() {
        return pendingPassControlToParticipantId;
    }

    public boolean isPassControlRequested() {
        return passControlRequested;
    }

    public boolean isCurrentPresenter() {
        if (logEnabled) Log.i(LOG_TAG, "isCurrentPresenter currentPresenter=" + currentPresenter + ", getMyParticipantId=" + getMeetingId());
        // False whenever no presenter is set, even though getPresenterId then reports the local
        // id.
        return (currentPresenter != null) && (currentPresenter.getId() == getMeetingId());
    }

    /**
     * Set the current presenter and notify listeners.
     */
    protected void setCurrentPresenter(long presenterId) {
        if (logEnabled) Log.i(LOG_TAG, "setCurrentPresenter participantId=" + presenterId);
        // When the id is -1 or not found, the presenter becomes null, and that null is still
        // posted to listeners.
        currentPresenter = getParticipantById(presenterId);
        meetingNotificationBus.postNotification(StatusChangeEvent.forParticipant(currentPresenter));
    }

    /**
     * Get current presenter ID.
     */
    public long getPresenterId() {
        // With no presenter set, this returns the local participant's id, so callers treat no
        // presenter as the local user presenting.
        return currentPresenter == null ? getMeetingId() : currentPresenter.getId();
    }

    public PresentingState getCurrentPresentingInfo() {
        return currentPresentingInfo;
    }

    public Participant getParticipantById(long id) {
        if (logEnabled) Log.i(LOG_TAG, "getParticipantById id=" + id);
        // An id of -1 returns null without a DAO call, and 0 loads the host's row; for example,
        // getParticipantById(0) loads getHostId().
        return
                id == -1 ? null :
                        id == 0 ? participantDao.load(getHostId()) :
                                participantDao.load(id);
    }

    /**
     * Only refreshes while a presenter is set and a file is being presented. The reload runs
     * through the meeting's postBackground().
     */
    public void refreshCurrentPresenter() {
        // Copied into a final local so the background task refreshes and posts the same object,
        // even if currentPresenter changes or is cleared meanwhile.
        final Participant presenter = currentPresenter;
        if ((presenter != null) && isFileBeingPresented()) {
            getMeeting().postBackground(new Runnable() {
                @Override
                public void run() {
                    // reload the presenter and notify listeners
                    participantDao.refresh(presenter);
                    meetingNotificationBus.postNotification(StatusChangeEvent.forParticipant(presenter));
                }
            });
        }
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    /**
     * Returns null and sends nothing unless both meetingConfig and currentUrl are set. Otherwise
     * the request is queued; the response goes to the listener and errors go to the shared error
     * listener.
     */
    public MeetingFileSizeRequest fetchCurrentSize(Response.Listener<String> listener) {
        if (logEnabled) Log.i(LOG_TAG, "fetchCurrentSize listener=" + listener);
        // request latest size from the server
        MeetingFileSizeRequest requestSize = null;
        if ((meetingConfig != null) && !TextUtils.isEmpty(currentUrl)) {
            MeetingApiContext meetingApiContext = new MeetingApiContext(meetingConfig, currentUrl);
            requestSize = new MeetingFileSizeRequest(meetingApiContext, listener, FileCabinetValues.errorListener);
            if (logEnabled) Log.i(LOG_TAG, "fetchCurrentSize requestSize=" + requestSize);
            requestQueue.add(requestSize);
        }
        return requestSize;
    }

    public long getCurrentFileSize() {
        return currentFileSize;
    }

    protected void clearPresentingContentProvider() {
        if (logEnabled) Log.i(LOG_TAG, "setClearPresentingContentProvider isPresenting=false");
        ContentValues values = new ContentValues(1);
        values.put("isPresenting", false);
        // Sets isPresenting to false through the file list URI with no selection, then
        // notifyChange makes observers of that URI reload.
        applicationContext.getContentResolver().update(FileCabinetContentProvider.CONTENT_URI_FILE_LIST,
                values,
                null,
                null);
        applicationContext.getContentResolver().notifyChange(FileCabinetContentProvider.CONTENT_URI_FILE_LIST, null);
    }

    protected FileCabinetEventHandler getEventListener() {
        return eventListener;
    }

    protected FileCabinetStatusHandler getStateListener() {
        return stateListener;
    }

    /**
     * Post a pass control notice with the given message for a participant.
     */
    protected  void showPassControlDialog(long participantId, int messageId) {
        PresentationNotice presentationNotice = new PresentationNotice(
                R.string.file_pass_control_dialog_title,
                messageId,
                participantId,
                102);
        meetingNotificationBus.postNotification(StatusChangeEvent.forState(presentationNotice));
    }

    /**
     * The host can revoke current presenter control, and take control back.
     */
    protected void hostRevokePassControl() {
        // Sends END_DOCSHARE with id 0, then reassigns the presenter through
        // passControlUpdateDocshare. That call sends a host UPDATE when audio is enabled, and a
        // participant ACCEPT otherwise.
        PresenterChangeRequest request = PresenterChangeRequest.create(
                PresenterChangeRequest.SOURCE_HOST,
                PresenterChangeRequest.END_DOCSHARE,
                0);
        getMeeting().sendRealmRequest(request);

        // set host as share presenter
        passControlUpdateDocshare(getHostId());
    }

    protected  void shareCabinetFile(MeetingFile meetingFile) {
        // -1 is passed as the participant id when no specific participant is targeted.
        shareCabinetFileForRealm(meetingFile, -1);
    }

    protected void shareCabinetFileForRealm(MeetingFile meetingFile, long participantId) {
        // A null file is logged and nothing is sent; a file with null slides is shared with an
        // empty slide list.
        if (meetingFile == null) {
            Log.w(LOG_TAG, "shareCabinetFileForRealm file null");
        } else {
            if (logEnabled) Log.i(LOG_TAG, "shareCabinetFileForRealm meetingFile.id=" + meetingFile.getId() + ", specificParticipantId=" + participantId);

            List<SlideRef> slides = Lists.newArrayList();
            if (meetingFile.getSlides() != null) {
                for (MeetingFileSlide slide : meetingFile.getSlides()) {
                    slides.add(SlideRef.create(slide.getIndex(),
                            slide.getImageUrl(),
                            slide.getPawnailUrl(),
                            slide.getThumbnailUrl()));
                }
            }

            String fileName = meetingFile.getFullFileName();
            CabinetFileReference fileRef = CabinetFileReference.create(meetingFile.getId(),
                    fileName,
                    meetingFile.getFileUrl(),
                    meetingFile.getPreviewUrl(),
                    meetingFile.isPrivateFile(),
                    meetingFile.isCommon(),
                    meetingFile.getStatus(),
                    meetingFile.getFileSize(),
                    meetingFile.getCreatedAt(),
                    meetingFile.getCreatedAtMillis(),
                    slides,
                    meetingFile.isYouTubeVideo(),
                    meetingFile.getMetaDataUrl());

            // "share" the file
            CabinetShareRequest shareRequest = CabinetShareRequest.newInstance(getMeetingId(),
                    fileRef,
                    participantId);
            getMeeting().sendRealmRequest(shareRequest);
        }
    }

    /**
     * The presenter reset with id 0 and the analytics hit happen only while a share request
     * exists. The lists are always cleared and the stop request is always sent, even when nothing
     * was being shared.
     */
    protected void endFileShare() {
        if (shareRequest != null) {
            googleAnalyticsManager.trackScreen("android/file_end");
            shareRequest = null;
            PresenterChangeRequest presenterChangeRequest = PresenterChangeRequest.create(
                    PresenterChangeRequest.SOURCE_HOST,
                    PresenterChangeRequest.UPDATE_DOCSHARE,
                    0L);
            getMeeting().sendRealmRequest(presenterChangeRequest);
        }
        pendingShareRequests.clear();
        queuedShareRequests.clear();

        // signal to the UI that this presenter is done sharing
        getMeeting().sendRealmRequest(PresentationUpdateRequest.createFileShareStop());
    }

    /**
     * Responses are delivered on AsyncTask.THREAD_POOL_EXECUTOR instead of the main thread, so
     * listeners run on background threads. The queue is started before it is published to the
     * field.
     */
    protected void initVolleyQueue() {
        File cacheDir = new File(applicationContext.getCacheDir(), "volley");
        HurlStack cookieStore = new HurlStack();
        BasicNetwork httpClientStack = new BasicNetwork(cookieStore);
        ExecutorDelivery delivery = new ExecutorDelivery(AsyncTask.THREAD_POOL_EXECUTOR);
        RequestQueue queue = new RequestQueue(
                new DiskBasedCache(cacheDir), // disk cache
                httpClientStack,
                2, // thread pool size
                delivery
        );
        queue.start();
        requestQueue = queue;
    }

    /**
     * Sends a request only when meetingConfig and currentUrl are set, audio is enabled and the
     * status reports joined. The listener gets the shared id list and the queue, and can issue
     * more requests.
     */
    protected void requestFileList() {
        if ((meetingConfig != null) && !TextUtils.isEmpty(currentUrl)) {
            // only fetch the file list when audio is enabled and the meeting is joined
            if (isAudioEnabled() && notificationHelper.isJoined()) {
                MeetingApiContext meetingApiContext = new MeetingApiContext(meetingConfig, currentUrl);
                MeetingFileListRequest getFileListRequest = new MeetingFileListRequest(meetingApiContext,
                        new MeetingFileListListener(applicationContext, meetingApiContext, cachedFileIds, requestQueue),
                        FileCabinetValues.errorListener);
                requestQueue.add(getFileListRequest);
            }
        }
    }

    /**
     * Update the email address built from the meeting host and the user's furl.
     */
    protected void updateEmailAddress() {
        // Cleared first so a stale address never survives a failed rebuild; it stays empty when
        // the furl is null.
        emailAddress = "";
        if ((meetingConfig != null) && (recentLoggedInUserRef != null)) {
            String meetingHost = meetingConfig.getLegacyCallback().getHostName();
            String userFurlPath = recentLoggedInUserRef.getFurl();
            if (userFurlPath != null) {
                emailAddress = buildEmailAddress(meetingHost, userFurlPath);
            }
        } else {
            if (logEnabled) Log.i(LOG_TAG, "updateEmailAddress invalid config=" + meetingConfig + ", recentLoggedInUserRef=" + recentLoggedInUserRef);
        }
    }

    /**
     * Build the email address to be used for file cabinet calls.
     */
    protected static String buildEmailAddress(String meetingHost, String userFurlPath) {
        // Slashes are trimmed from both ends of the furl path, inner slashes become dots, and the
        // lowercased host follows an @. For example, a path of /a/b/ becomes a.b, then @, then the
        // host.
        String path = UriUtils.parse(userFurlPath).getPath();
        return CharMatcher.is('/').trimFrom(path).replace('/', '.') + "@" + meetingHost.toLowerCase();
    }

    /**
     * Handles only host-sourced broadcasts on the non-host side (audio disabled), and ignores
     * DISABLE_REQUEST_DOCSHARE. activePresenterId is the presenter before this broadcast was
     * applied.
     */
    protected void passControlUiFromHost(final PresenterChangeBroadcast presenterChangeBrd, final long activePresenterId) {
        if (isAudioEnabled()) {
            if (logEnabled) Log.i(LOG_TAG, "passControlUiFromHost, hosting");
            return;
        }
        if (presenterChangeBrd.getRequestSource() != PresenterChangeRequest.SOURCE_HOST) {
            if (logEnabled) Log.i(LOG_TAG, "passControlUiFromHost, SOURCE_HOST");
            return;
        }


        final int presentationType = presenterChangeBrd.getPresentationType();
        if (presentationType == PresenterChangeRequest.DISABLE_REQUEST_DOCSHARE) {
            // ignored
            return;
        }

        final long userId = presenterChangeBrd.getUserId();
        final long myParticipantId = getMeetingId();

        if (logEnabled) Log.i(LOG_TAG, "passControlUiFromHost, check: presentationType=" + presentationType + ", myParticipantId=" + myParticipantId + ", presenterIdBeforeUpdate=" + activePresenterId + ", hostId=" + getHostId() + ", presenterId=" + getPresenterId() + ", broadcastId=" + userId);

        // A CANCEL_REQUEST_DOCSHARE with user 0 counts as the host reopening control, so every
        // participant receives the participant-id event.
        boolean hostAllowsPassControl = (userId == 0) && (presentationType == PresenterChangeRequest.CANCEL_REQUEST_DOCSHARE);

        boolean isCommonBroadcast = (presentationType == PresenterChangeRequest.ACCEPT_DOCSHARE);
        if (!isCommonBroadcast) {
            isCommonBroadcast = (presentationType == PresenterChangeRequest.UPDATE_DOCSHARE);
        }

        final boolean isMyMessage = myParticipantId == userId;
        if (hostAllowsPassControl || (!isMyMessage && isCommonBroadcast)) {
            meetingNotificationBus.postNotification(StatusChangeEvent.forParticipantId(myParticipantId));
        }

        // A broadcast about someone else only goes on to a notice when it is an ACCEPT or UPDATE
        // naming the current presenter, and the local user presented before the update. For
        // example, with me as 5, presenter before as 5, and an UPDATE for 9 that is now presenter,
        // this gives the host-ended message.
        if (!isMyMessage) {
            if ((userId != getPresenterId()) || !isCommonBroadcast) {
                if (logEnabled) Log.i(LOG_TAG, "passControlUiFromHost, ignore presenterChangeBrd=" + presenterChangeBrd);
                return;
            }
            if (activePresenterId != myParticipantId) {
                if (logEnabled) Log.i(LOG_TAG, "passControlUiFromHost, ignore presenterChangeBrd=" + presenterChangeBrd + " , presenterIdBeforeUpdate=" + activePresenterId);
                return;
            }
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                if (logEnabled) Log.i(LOG_TAG,"passControlUiFromHost.run presenterChangeBrd=" + presenterChangeBrd);

                int messageId;
                switch (presentationType) {
                    case PresenterChangeRequest.REQUEST_DOCSHARE:
                        // participant only
                        messageId = R.string.file_pass_control_message_offer;
                        break;
                    case PresenterChangeRequest.ACCEPT_DOCSHARE:
                    case PresenterChangeRequest.UPDATE_DOCSHARE:
                        // The same broadcast type means a granted request when it names me, and
                        // ended control when it names another participant.
                        messageId = isMyMessage ? R.string.file_pass_control_message_request_granted : R.string.file_pass_control_message_host_ended;
                        break;
                    case PresenterChangeRequest.DECLINE_DOCSHARE:
                        // participant only
                        messageId = R.string.file_pass_control_message_request_denied;
                        break;
                    case PresenterChangeRequest.END_DOCSHARE:
                        messageId = R.string.file_pass_control_message_host_ended;
                        break;
                    default:
                        messageId = 101;
                }
                // The default branch sets 101, so an unmatched type is logged and no notice is
                // posted.
                if (messageId == 101) {
                    Log.w(LOG_TAG, "passControlUiFromHost.run unknown type: presenterChangeBrd=" + presenterChangeBrd);
                    return;
                }

                // post the notice
                PresentationNotice presentationNotice = new PresentationNotice(
                        R.string.file_pass_control_dialog_title,
                        messageId,
                        userId,
                        presentationType);
                meetingNotificationBus.postNotification(StatusChangeEvent.forState(presentationNotice));
            }
        });
    }

    /**
     * The mirror of passControlUiFromHost: it handles only participant-sourced broadcasts on the
     * host side, with no filtering by user id.
     */
    protected void passControlUiFromParticipant(final PresenterChangeBroadcast presenterChangeBrd) {
        if (logEnabled) Log.i(LOG_TAG, "passControlUiFromParticipant presenterChangeBrd=" + presenterChangeBrd);
        if (!isAudioEnabled()) {
            if (logEnabled) Log.i(LOG_TAG, "passControlUiFromParticipant, !hosting");
            return;
        }
        if (presenterChangeBrd.getRequestSource() != PresenterChangeRequest.SOURCE_PART) {
            if (logEnabled) Log.i(LOG_TAG, "passControlUiFromParticipant, SOURCE_PART");
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                if (logEnabled) Log.i(LOG_TAG,"passControlUiFromParticipant.run presenterChangeBrd=" + presenterChangeBrd);

                final long userId = presenterChangeBrd.getUserId();
                int titleId = R.string.file_pass_control_dialog_title;
                final int presentationType = presenterChangeBrd.getPresentationType();
                int messageId;
                switch (presentationType) {
                    case PresenterChangeRequest.REQUEST_DOCSHARE:
                        messageId = R.string.file_pass_control_message_requested;
                        // A request from a participant uses the question title instead of the
                        // default dialog title.
                        titleId = R.string.file_pass_control_question;
                        break;
                    case PresenterChangeRequest.ACCEPT_DOCSHARE:
                        messageId = R.string.file_pass_control_message_accepted;
                        break;
                    case PresenterChangeRequest.DECLINE_DOCSHARE:
                        messageId = R.string.file_pass_control_message_declined;
                        break;
                    case PresenterChangeRequest.END_DOCSHARE:
                        messageId = R.string.file_pass_control_message_ended;
                        break;
                    default:
                        messageId = 101;
                }
                // As in the host-side handler, 101 from the default branch ends the run without
                // posting a notice.
                if (messageId == 101) {
                    Log.w(LOG_TAG, "passControlUiFromParticipant.run unknown type: presenterChangeBrd=" + presenterChangeBrd);
                    return;
                }

                // post the notice
                PresentationNotice presentationNotice = new PresentationNotice(
                        titleId,
                        messageId,
                        userId,
                        presentationType);
                meetingNotificationBus.postNotification(StatusChangeEvent.forState(presentationNotice));
            }
        });
    }

    /**
     * Reads the first column of the first row from the total-size URI, and returns 0 when the
     * cursor is null or empty. The field in the log line is separate;
     * getCurrentRemoteFileCabinetSizeBytes returns it.
     */
    public long getRemoteFileCabinetSizeBytes() {
        if (logEnabled) Log.i(LOG_TAG, "getCurrentRemoteFileCabinetSizeBytes currentRemoteFileCabinetSizeBytes=" + currentRemoteFileCabinetSizeBytes);

        long size = 0;

        Cursor cursor = applicationContext.getContentResolver().query(FileCabinetContentProvider.CONTENT_URI_FILE_TOTAL_SIZE, null, null, null, null);
        try {
            if(cursor != null && cursor.moveToFirst()) {
                size = cursor.getLong(0);
            }
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }

        return size;
    }

    public long getCurrentRemoteFileCabinetSizeBytes() {
        if (logEnabled) Log.i(LOG_TAG, "getCurrentRemoteFileCabinetSizeBytes currentRemoteFileCabinetSizeBytes=" + currentRemoteFileCabinetSizeBytes);
        return currentRemoteFileCabinetSizeBytes;
    }

    /**
     * Stores the value without checking it; -1 is also the value after close.
     */
    public void setCurrentRemoteFileCabinetSizeBytes(long remoteFileCabinetSizeBytes) {
        if (logEnabled) Log.i(LOG_TAG, "setCurrentRemoteFileCabinetSizeBytes currentRemoteFileCabinetSizeBytes=" + remoteFileCabinetSizeBytes);
        currentRemoteFileCabinetSizeBytes = remoteFileCabinetSizeBytes;
    }
}
