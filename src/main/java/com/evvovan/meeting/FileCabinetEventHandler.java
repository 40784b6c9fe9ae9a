/*
 * Feeds Otto bus events from the meeting server into a FileCabinet's shared fields, its content
 * provider and its notification bus. Configuration, login and realm-entry events store references
 * and trigger requestFileList or updateEmailAddress. Reservation and proxy broadcasts parse a
 * presentation id and slide index into a PresentingState. Presenter-change and avatar-exit events
 * move the current presenter and the pass-control bookkeeping. Much of the work is posted to
 * cabinet.handler and runs after the handler method returns. hostParticipantId is set by the
 * reservation path and used once by the cabinet share path, and extraParams is left for
 * FileCabinetStatusHandler.
 */
package com.evvovan.meeting;

import android.content.ContentValues;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.evvovan.R;
import com.evvovan.app.meeting.file.YoutubeVideoImporter;
import com.evvovan.meeting.dao.FileCabinetContentProvider;
import com.evvovan.meeting.event.notification.StatusChangeEvent;
import com.evvovan.model.MeetingFile;

import java.util.Map;

import obfuscated.ApiOperationSet;
import obfuscated.AvatarEnteredBroadcast;
import obfuscated.AvatarExitedBroadcast;
import obfuscated.CabinetFileReference;
import obfuscated.CabinetShareBroadcast;
import obfuscated.EnterRealmResponse;
import com.google.common.primitives.Ints;
import obfuscated.FileCabinetBroadcast;
import obfuscated.LoginResponse;
import com.google.common.primitives.Longs;
import obfuscated.PresentationUpdateRequest;
import obfuscated.PresenterChangeBroadcast;
import obfuscated.PresenterChangeRequest;
import obfuscated.RealmRef;
import obfuscated.ReservationResponse;
import obfuscated.SlideRef;
import com.squareup.otto.Subscribe;
import obfuscated.UseRealmProxyBroadcast;

public class FileCabinetEventHandler {
    /**
     * Every handler reads and writes this cabinet's fields directly; this class keeps no state of
     * its own.
     */
    final FileCabinet cabinet;

    protected FileCabinetEventHandler(FileCabinet cabinet) {
        this.cabinet = cabinet;
    }

    @Subscribe
    public void handleMeetingConfiguration(final ApiOperationSet configuration) {
        if (cabinet.logEnabled) Log.i(FileCabinet.LOG_TAG, "handleMeetingConfiguration");
        {
            // The configuration is kept on the cabinet. The same requestFileList call also runs on
            // realm entry, on each file cabinet broadcast, and on a joined status while audio is
            // enabled.
            cabinet.meetingConfig = configuration;
            cabinet.requestFileList();
            cabinet.updateEmailAddress();
        }
    }

    @Subscribe
    public void handleLoginResponse(final LoginResponse loginResponse) {
        if (cabinet.logEnabled) Log.i(FileCabinet.LOG_TAG, "handleLoginResponse");
        {
            cabinet.recentLoggedInUserRef = loginResponse.getUserRef();
            // updateEmailAddress also runs after the configuration event, so the email update is
            // repeated after each of the two events, whichever comes later.
            cabinet.updateEmailAddress();
        }
    }

    @Subscribe
    public void handleReservationResponse(final ReservationResponse reservationResponse) {
        if (cabinet.logEnabled) Log.i(FileCabinet.LOG_TAG, "handleReservationResponse");
        {
            final RealmRef realmRef = reservationResponse.getStartupRef().getRealmRef();
            // The size limit is copied at once, while the state map below is read only when the
            // posted runnable runs.
            cabinet.currentFileSize = realmRef.getMaxFileCabinetSizeBytes();

            // handle state for document sharing
            cabinet.handler.post(new Runnable() {
                @Override
                public void run() {
                    // getState may return null; in that case neither the presenting state nor
                    // extraParams changes.
                    Map state = realmRef.getState();
                    if (cabinet.logEnabled) Log.i(FileCabinet.LOG_TAG, "handleReservationResponse *.state=" + state);
                    if (state != null) {
                        String subAction = (String) state.get("skip.subAction");
                        if (cabinet.logEnabled) Log.i(FileCabinet.LOG_TAG, "handleReservationResponse subAction=" + subAction);
                        if ("moveTo".equals(subAction) || "startShare".equals(subAction)) {
                            String presentationId = (String) state.get("presentation_id");
                            String presentationSlideIndex = (String) state.get("presentation_slide_index");
                            if (cabinet.logEnabled) Log.i(FileCabinet.LOG_TAG, "handleReservationResponse presentationId=" + presentationId + ", presentationSlideNumber=" + presentationSlideIndex);
                            // Guava tryParse does not accept null, hence the guards, and it
                            // returns null for unparseable text. For example, "42" and "3" restore
                            // file 42 on slide 3, while "x" for either value skips the restore.
                            Long oFileId = presentationId == null ? null : Longs.tryParse(presentationId);
                            Integer oSlideNumber = presentationSlideIndex == null ? null : Ints.tryParse(presentationSlideIndex);
                            if (cabinet.logEnabled) Log.i(FileCabinet.LOG_TAG, "handleReservationResponse oFileId=" + oFileId + ", oSlideNumber=" + oSlideNumber);
                            if (oFileId != null && oSlideNumber != null) {
                                cabinet.currentPresentingInfo = new PresentingState(oFileId, oSlideNumber);
                                if (cabinet.logEnabled) Log.i(FileCabinet.LOG_TAG, "handleReservationResponse presenterId=" + realmRef.getPresenterId());
                                if (cabinet.logEnabled) Log.i(FileCabinet.LOG_TAG, "handleReservationResponse ownerId=" + realmRef.getOwnerId());
                                // without a presenter the owner presents
                                long adjustedPresenterId = realmRef.getPresenterId() == 0 ? realmRef.getOwnerId() : realmRef.getPresenterId();
                                if (cabinet.logEnabled) Log.i(FileCabinet.LOG_TAG, "handleReservationResponse adjustedPresenterId=" + adjustedPresenterId);
                                // Example: presenterId 0 and ownerId 17 give 17. The same id goes
                                // into hostParticipantId, so the next cabinet share broadcast uses
                                // it once as presenter and resets it to -1.
                                cabinet.setCurrentPresenter(adjustedPresenterId);
                                cabinet.hostParticipantId = adjustedPresenterId;
                                if (cabinet.logEnabled) Log.i(FileCabinet.LOG_TAG, "handleReservationResponse presentation already in progress currentPresentingInfo=" + cabinet.currentPresentingInfo);
                            }
                        }
                        // extraParams is replaced by any non-null state, whatever its subAction.
                        // FileCabinetStatusHandler passes it to importSavedVideos and clears it on
                        // the next joined status.
                        cabinet.extraParams = state;
                    }
                }
            });
        }
    }

    @Subscribe
    public void handleEnterRealmResponse(final EnterRealmResponse enterRealmResponse) {
        if (cabinet.logEnabled) Log.i(FileCabinet.LOG_TAG, "handleEnterRealmResponse");
        {
	        // Realm entry supplies the cabinet token, and the file list is requested again once
	        // that token is stored on the cabinet.
	        cabinet.currentUrl = enterRealmResponse.getMyUser().getCabinetToken();
            cabinet.requestFileList();
        }
    }

    @Subscribe
    public void handleAvatarEnteredBroadcast(final AvatarEnteredBroadcast avatarEntered) {
        if (cabinet.logEnabled) Log.i(FileCabinet.LOG_TAG, "handleAvatarEnteredBroadcast");
        // share the pending file with the avatar that entered
        if (cabinet.shareRequest != null && cabinet.meetingFile != null) {
            // The null checks are made now, but run() reads cabinet.meetingFile again when it
            // executes. It therefore shares whatever file is set at that moment, with the id of
            // the avatar that entered.
            cabinet.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (cabinet.logEnabled) Log.i(FileCabinet.LOG_TAG, "handleAvatarEnteredBroadcast shareRequest=" + cabinet.shareRequest);
                    long targetId = avatarEntered.getRealmUserRef().getUserRef().getId();
                    cabinet.shareCabinetFileForRealm(cabinet.meetingFile, targetId);
                }
            });
        }
    }

    @Subscribe
    public void handlePresenterChangeBroadcast(final PresenterChangeBroadcast presenterChangeBrd) {
        if (cabinet.logEnabled) Log.i(FileCabinet.LOG_TAG, "handlePresenterChangeBroadcast presenterChangeBrd=" + presenterChangeBrd);
        {
            int type = presenterChangeBrd.getPresentationType();
            long userId = presenterChangeBrd.getUserId();
            // Request source 2 is handled in this branch; every other source goes to the
            // participant branch.
            if (2 == presenterChangeBrd.getRequestSource()) {
                // This is read before the switch changes the presenter, so passControlUiFromHost
                // receives the presenter from before this broadcast.
                long currentPresenterId = cabinet.getPresenterId();
                // Only type 14 records the sender as previous presenter and marks control as
                // requested; every other type resets both. For example, a type 4 after a 14 sets
                // previousPresenterId back to -1.
                if (type == 14) {
                    cabinet.previousPresenterId = userId;
                    cabinet.passControlRequested = true;
                } else {
                    cabinet.previousPresenterId = -1;
                    cabinet.passControlRequested = false;
                }
                // Types 4 and 10 make the sender presenter, 8 and 12 set the presenter back to
                // getHostId(), and 2, 6 and 14 only log. Unknown types are logged as warnings even
                // when logging is off.
                switch (type) {
                    case 4:
                    case 10:
                        if (cabinet.logEnabled) Log.i(FileCabinet.LOG_TAG, "handlePresenterChangeBroadcast host UPDATE/ACCEPT");
                        cabinet.setCurrentPresenter(userId);
                        break;
                    case 2:
                        if (cabinet.logEnabled) Log.i(FileCabinet.LOG_TAG, "handlePresenterChangeBroadcast host REQUEST/DECLINE/DISABLE");
                        break;
                    case 6:
                        if (cabinet.logEnabled) Log.i(FileCabinet.LOG_TAG, "handlePresenterChangeBroadcast host REQUEST/DECLINE/DISABLE");
                        break;
                    case 12:
                    case 8:
                        if (cabinet.logEnabled) Log.i(FileCabinet.LOG_TAG, "handlePresenterChangeBroadcast host END/CANCEL");
                        cabinet.setCurrentPresenter(cabinet.getHostId());
                        break;
                    case 14:
                        if (cabinet.logEnabled) Log.i(FileCabinet.LOG_TAG, "handlePresenterChangeBroadcast host REQUEST/DECLINE/DISABLE");
                        break;
                    default:
                        Log.w(FileCabinet.LOG_TAG, "handlePresenterChangeBroadcast host UNKNOWN hostId=" + cabinet.getHostId() + ", currentPresenterId=" + cabinet.getPresenterId() + ", getMyParticipantId=" + cabinet.getMeetingId() + ", presenterChangeBrd=" + presenterChangeBrd);
                        break;
                }
                // Runs for every type, known or not, after the presenter fields are updated.
                cabinet.passControlUiFromHost(presenterChangeBrd, currentPresenterId);
            } else { // participant
                switch (type) {
                    case 4:
                        // Type 4 counts only when the sender is the participant control was
                        // offered to; otherwise it is ignored and the pending id stays.
                        if (cabinet.pendingPassControlToParticipantId == userId) {
                            if (cabinet.logEnabled)
                                Log.i(FileCabinet.LOG_TAG, "handlePresenterChangeBroadcast participant ACCEPT");
                            cabinet.passControlUpdateDocshare(userId);
                            // -1 marks that no pass-control offer is outstanding; the avatar-exit
                            // handler compares against it too.
                            cabinet.pendingPassControlToParticipantId = -1;
                        }
                        break;
                    case 6:
                        if (cabinet.logEnabled)
                            Log.i(FileCabinet.LOG_TAG, "handlePresenterChangeBroadcast participant DECLINE");
                        //If participant declines control, clear pendingPassControlToParticipantId
                        cabinet.pendingPassControlToParticipantId = -1;
                        break;
                    case 8:
                        if (cabinet.logEnabled)
                            Log.i(FileCabinet.LOG_TAG, "handlePresenterChangeBroadcast participant END");
                        // Control is revoked before the presenter is set to getMeetingId(), the
                        // same id that share targets are compared with in
                        // handleCabinetShareBroadcast.
                        cabinet.hostRevokePassControl();
                        cabinet.setCurrentPresenter(cabinet.getMeetingId());
                        break;
                    case 2:
                        // A type 2 is answered with a type 14 request for the same user, but only
                        // when isAudioEnabled() is true; otherwise nothing is sent.
                        if (cabinet.isAudioEnabled()) {
                            cabinet.getMeeting().sendRealmRequest(PresenterChangeRequest.create(2, 14, userId));
                        }
                        break;
                    default:
                        Log.w(FileCabinet.LOG_TAG, "handlePresenterChangeBroadcast participant UNKNOWN hostId=" + cabinet.getHostId() + ", currentPresenterId=" + cabinet.getPresenterId() + ", getMyParticipantId=" + cabinet.getMeetingId() + ", presenterChangeBrd=" + presenterChangeBrd);
                        break;
                }
                // Also runs for every type, after the participant-side fields change.
                cabinet.passControlUiFromParticipant(presenterChangeBrd);
            }
        }
    }

    @Subscribe
    public void handleUseRealmProxyBroadcast(final UseRealmProxyBroadcast useRealmProxyBroadcast) {
        if (cabinet.logEnabled) Log.i(FileCabinet.LOG_TAG, "handleUseRealmProxyBrd isHosting=" + cabinet.isAudioEnabled() + ", useRealmProxyBroadcast=" + useRealmProxyBroadcast);
        {
            // while hosting, only handle updates once a share was requested
            if (cabinet.isAudioEnabled() && cabinet.shareRequest == null) {
                return;
            }

            // Both runnables below use this map; when it is null nothing more happens.
            final Map updates = useRealmProxyBroadcast.getUpdates();
            if (updates != null) {

                // subAction is read once and captured, so the branch choice is fixed now, while
                // the presentation keys are read from the map only when the posted runnable runs.
                final String subAction = (String)updates.get("skip.subAction");

                // Only this path re-shares after a stopShare. The stopShare branch inside the
                // posted runnable requires isAudioEnabled() to be false, so with audio enabled
                // presenting state is never cleared there.
                if (cabinet.isAudioEnabled() && cabinet.meetingFile != null && "stopShare".equals(subAction)) {
                    // The re-share waits 2000 ms on the main looper, separately from
                    // cabinet.handler.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // resend the pending requests
                            for (PresentationUpdateRequest request : cabinet.pendingShareRequests) {
                                cabinet.getMeeting().sendRealmRequest(request);
                            }
                            // Each list is cleared only after its loop has sent every entry.
                            // Pending requests go before queued ones, and the file is shared again
                            // last.
                            cabinet.pendingShareRequests.clear();
                            // resend the queued requests
                            for (PresentationUpdateRequest request : cabinet.queuedShareRequests) {
                                cabinet.getMeeting().sendRealmRequest(request);
                            }
                            cabinet.queuedShareRequests.clear();
                            // and share the file again
                            cabinet.shareCabinetFile(cabinet.meetingFile);
                        }
                    }, 2000);
                }

                cabinet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                    if (cabinet.logEnabled) Log.i(FileCabinet.LOG_TAG, "handleUseRealmProxyBrd.run");
                    {
                        // The broadcast's user id becomes presenter only in the startShare branch.
                        long presenterParticipantId = useRealmProxyBroadcast.getUserId();
                        // Only SHOW actions are handled; for any other action the runnable just
                        // logs.
                        if ("SHOW".equals(useRealmProxyBroadcast.getAction())) {
                            String presentationId = (String)updates.get("presentation_id");
                            Long oFileId = presentationId == null ? null : Longs.tryParse(presentationId);
                            String presentationSlideIndex = (String)updates.get("presentation_slide_index");
                            Integer oSlideNumber = presentationSlideIndex == null ? null : Ints.tryParse(presentationSlideIndex);
                            // moveTo is handled whether or not audio is enabled, unlike startShare
                            // and stopShare.
                            if ("moveTo".equals(subAction)) {
                                if (cabinet.logEnabled) Log.i(FileCabinet.LOG_TAG, "handleUseRealmProxyBrd.run moveTo oFileId=" + oFileId + ", oSlideNumber=" + oSlideNumber + ", presenterParticipantId=" + presenterParticipantId);
                                if (oFileId != null && oSlideNumber != null) {
                                    // Captured before the assignment, so a moveTo that arrives
                                    // without an earlier start can be detected.
                                    boolean previousPresentingInfoWasNull = cabinet.currentPresentingInfo == null;
                                    if (cabinet.logEnabled) Log.i(FileCabinet.LOG_TAG, "handleUseRealmProxyBrd.run moveTo previousPresentingInfoWasNull=" + previousPresentingInfoWasNull);
                                    cabinet.currentPresentingInfo = new PresentingState(oFileId, oSlideNumber);
                                    // Example: with no previous state, file 42 slide 3 posts
                                    // forTimeAndCode(42, 3) and then forCode(3). With a previous
                                    // state, only forCode(3) is posted.
                                    if (previousPresentingInfoWasNull) {
                                        Log.w(FileCabinet.LOG_TAG, "handleUseRealmProxyBrd.run moveTo missed start, attempt restart");
                                        cabinet.meetingNotificationBus.postNotification(StatusChangeEvent.forTimeAndCode(oFileId, oSlideNumber));
                                    }
                                    cabinet.meetingNotificationBus.postNotification(StatusChangeEvent.forCode(oSlideNumber));
                                }
                            } else if (!cabinet.isAudioEnabled() && "startShare".equals(subAction)) {
                                if (cabinet.logEnabled) Log.i(FileCabinet.LOG_TAG, "handleUseRealmProxyBrd.run start oFileId=" + oFileId + ", oSlideNumber=" + oSlideNumber + ", presenterParticipantId=" + presenterParticipantId);
                                // The slide index is required. The file id may instead come from a
                                // YouTube presentation id, converted by toLongId and paired with
                                // slide 0.
                                if (oSlideNumber != null) {
                                    if (oFileId != null) {
                                        cabinet.currentPresentingInfo = new PresentingState(oFileId, oSlideNumber);
                                    }
                                    else if (!TextUtils.isEmpty(presentationId) && "YOUTUBE".equals(updates.get("skip.presentation_type"))) {
                                        cabinet.currentPresentingInfo = new PresentingState(YoutubeVideoImporter.toLongId(presentationId), 0);
                                        if (cabinet.logEnabled) Log.i(FileCabinet.LOG_TAG, "handleUseRealmProxyBrd.run start strFileId=" + presentationId);
                                    }
                                    cabinet.setCurrentPresenter(presenterParticipantId);
                                    cabinet.meetingNotificationBus.postNotification(StatusChangeEvent.forFlag(true));
                                }
                            } else if (!cabinet.isAudioEnabled() && "stopShare".equals(subAction)) {
                                if (cabinet.logEnabled) Log.i(FileCabinet.LOG_TAG, "handleUseRealmProxyBrd.run stop presenterParticipantId=" + presenterParticipantId);
                                cabinet.currentPresenter = null;
                                cabinet.currentPresentingInfo = null;

                                cabinet.clearPresentingContentProvider();

                                cabinet.meetingNotificationBus.postNotification(StatusChangeEvent.empty());
                                // empty() is posted before forFlag(false), the same order used by
                                // the host-exit path in handleAvatarExitedBroadcast.
                                cabinet.meetingNotificationBus.postNotification(StatusChangeEvent.forFlag(false));
                            }
                        }
                    }
                  }
                });
            }
        }
    }

    /**
     * Refreshes the file list.
     * @param fileCabinetBroadcast
     */
    @Subscribe
    public void handleFileCabinetBroadcast(final FileCabinetBroadcast fileCabinetBroadcast) {
        // The broadcast's content is only logged; it never changes what is requested.
        if (cabinet.logEnabled) Log.i(FileCabinet.LOG_TAG, "handleFileCabinetBroadcast fileCabinetBroadcast=" + fileCabinetBroadcast);
        {
            cabinet.requestFileList();
        }
    }

    @Subscribe
    public void handleCabinetShareBroadcast(final CabinetShareBroadcast cabinetShare) {
        if (cabinet.logEnabled) Log.i(FileCabinet.LOG_TAG, "handleCabinetShareBroadcast");
        // A target id of -1, or one equal to getMeetingId(), is handled; any other target is
        // ignored.
        if (cabinetShare.getTargetId() == -1 || cabinetShare.getTargetId() == cabinet.getMeetingId()) {
            cabinet.handler.post(new Runnable() {
                @Override
                public void run() {
                    long hostId = cabinetShare.getOriginatorId();
                    // hostParticipantId from the reservation path wins once. For example, a stored
                    // 17 with originator 5 makes 17 presenter, then the field resets so the next
                    // share uses its own originator.
                    long presenterId = cabinet.hostParticipantId == -1 ? hostId : cabinet.hostParticipantId;
                    cabinet.hostParticipantId = -1;
                    if (cabinet.logEnabled) Log.i(FileCabinet.LOG_TAG, "handleCabinetShareBroadcast.run hostId=" + hostId + ", presenterId=" + presenterId);
                    cabinet.setCurrentPresenter(presenterId);
                    final CabinetFileReference fileRef = cabinetShare.getCabinetFile();
                    long fileId = fileRef.getFileId();
                    String metaDataUrl = fileRef.getYouTubeUrl();
                    if (cabinet.logEnabled) Log.i(FileCabinet.LOG_TAG, "handleCabinetShareBroadcast.run fileRef.id=" + fileId + ", youtubeMetaDataUrl=" + metaDataUrl + ", fileRef.slides.size=" + fileRef.getSlideRefs().size());
                    // The split result is read as the name at index 0 and the type at index 1.
                    String[] nameAndType = MeetingFile.splitFileNameAndType(fileRef.getName());
                    String fileName = nameAndType[0];
                    String fileType = nameAndType[1];
                    if (cabinet.logEnabled) Log.i(FileCabinet.LOG_TAG, "handleCabinetShareBroadcast.run fileRef.nameRaw={" + fileRef.getName() + "}, fileName={" + fileName + "}, fileType={" + fileType + "}");
                    // a youtube share without a file id
                    boolean importYoutubeWithoutMetadata = fileId == 0 && !TextUtils.isEmpty(metaDataUrl);
                    if (importYoutubeWithoutMetadata) {
                        long oFileId = YoutubeVideoImporter.toLongId(metaDataUrl);
                        // The local id is derived from the URL. The row stored with size 0, an
                        // empty file URL and "Completed" status uses that same id, so the
                        // notification below refers to it.
                        cabinet.currentPresentingInfo = new PresentingState(oFileId, 0);
                        if (cabinet.logEnabled) Log.i(FileCabinet.LOG_TAG, "handleCabinetShareBroadcast.run youtube, updated localGeneratedId=" + oFileId);
                        ContentValues values = FileCabinetValues.buildFileValues(oFileId, fileName, "YOUTUBE", 0, "", fileRef.getPreviewUrl(), "Completed", fileRef.getCreatedAt(), fileRef.getCreatedAtMillis(), metaDataUrl, true);
                        cabinet.applicationContext.getContentResolver().insert(FileCabinetContentProvider.CONTENT_URI_FILE_YOUTUBE, values);
                        cabinet.applicationContext.getContentResolver().notifyChange(FileCabinetContentProvider.CONTENT_URI_FILE_LIST, null);
                        cabinet.meetingNotificationBus.postNotification(StatusChangeEvent.forTimeAndCode(cabinet.currentPresentingInfo.fileId, 0));
                    } else {
                        ContentValues values = FileCabinetValues.buildFileValues(fileId, fileName, fileType, fileRef.getSize(), fileRef.getFileUrl(), fileRef.getPreviewUrl(), fileRef.getStatus(), fileRef.getCreatedAt(), fileRef.getCreatedAtMillis(), fileRef.getYouTubeUrl(), false);
                        // The file row is inserted first. Then the same ContentValues object is
                        // refilled for each slide and sent as an update to the detail URI.
                        cabinet.applicationContext.getContentResolver().insert(FileCabinetContentProvider.CONTENT_URI_FILE_LIST, values);
                        for (SlideRef slideRef : fileRef.getSlideRefs()) {
                            FileCabinetValues.fillSlideValues(values, fileId, slideRef.getIndex(), slideRef.getJpgUrl(), slideRef.getPawImageUrl(), slideRef.getThumbUrl());
                            cabinet.applicationContext.getContentResolver().update(FileCabinetContentProvider.CONTENT_URI_FILE_DETAIL, values, null, null);
                        }
                        cabinet.applicationContext.getContentResolver().notifyChange(FileCabinetContentProvider.CONTENT_URI_FILE_LIST, null);
                        cabinet.applicationContext.getContentResolver().notifyChange(FileCabinetContentProvider.CONTENT_URI_FILE_DETAIL, null);
                        if (cabinet.logEnabled) Log.i(FileCabinet.LOG_TAG, "handleCabinetShareBroadcast.run currentPresentingInfo=" + cabinet.currentPresentingInfo);
                        if (cabinet.currentPresentingInfo == null) { // share hasn't already been initiated
                            Log.w(FileCabinet.LOG_TAG, "handleCabinetShareBroadcast.run currentPresentingInfo null; ordering problem");
                        } else {
                            // The file and slide come from the earlier presenting state, not from
                            // this broadcast.
                            cabinet.meetingNotificationBus.postNotification(StatusChangeEvent.forTimeAndCode(cabinet.currentPresentingInfo.fileId, cabinet.currentPresentingInfo.slideNumber));
                        }
                    }
                }
            });
        }
    }

    @Subscribe
    public void handleAvatarExitedBroadcast(AvatarExitedBroadcast avatarExitedListener) {
        final long userId = avatarExitedListener.getUserId();
        if (cabinet.logEnabled) Log.i(FileCabinet.LOG_TAG, "handleAvatarExitedBroadcast exitedParticipantId=" + userId + ", isHosting?=" + cabinet.isAudioEnabled() + ", currentPresenter=" + cabinet.currentPresenter + ", pendingPassControlToParticipantId=" + cabinet.pendingPassControlToParticipantId);
        // With audio enabled, the exit is always posted with forTime(userId). After that only the
        // first matching case applies: the current presenter left, the pending pass-control target
        // left, or the previous presenter left.
        if (cabinet.isAudioEnabled()) {
            cabinet.meetingNotificationBus.postNotification(StatusChangeEvent.forTime(userId));
            if (cabinet.currentPresenter != null && cabinet.currentPresenter.getId() == userId) {
                // Presentation returns to getMeetingId() before the dialog offers to resume
                // control.
                cabinet.setCurrentPresenter(cabinet.getMeetingId());
                cabinet.showPassControlDialog(userId, R.string.file_pass_control_message_guest_presenter_exited_resume_control);
            } else if (cabinet.pendingPassControlToParticipantId == userId) {
                // With the pending id cleared, a later type 4 acceptance from this user no longer
                // matches in the participant branch.
                cabinet.pendingPassControlToParticipantId = -1;
                cabinet.showPassControlDialog(userId, R.string.file_pass_control_message_guest_presenter_exited);
            } else if (cabinet.previousPresenterId == userId) {
                cabinet.previousPresenterId = -1;
                cabinet.showPassControlDialog(userId, R.string.file_pass_control_message_guest_presenter_exited);
            }
        } else if (userId == cabinet.getHostId() && cabinet.currentPresenter != null && cabinet.currentPresenter.getId() == cabinet.getHostId()) {
            // the presenting host left: stop the presentation
            cabinet.currentPresenter = null;
            cabinet.currentPresentingInfo = null;

            // The fields are cleared at once, but the content provider is cleared later through
            // cabinet.handler, while the notifications below are posted immediately.
            cabinet.handler.post(new Runnable() {
                @Override
                public void run() {
                    cabinet.clearPresentingContentProvider();
                }
            });

            // The exit is reported with getMeetingId(), not with the exiting user's id as in the
            // audio-enabled branch.
            cabinet.meetingNotificationBus.postNotification(StatusChangeEvent.forTime(cabinet.getMeetingId()));
            cabinet.meetingNotificationBus.postNotification(StatusChangeEvent.empty());
            cabinet.meetingNotificationBus.postNotification(StatusChangeEvent.forFlag(false));
        }
    }
}
