/*
 * Otto subscriber that turns realm responses and broadcasts into screen-share state changes on one
 * ScreenShareManager. It writes the manager's fields directly and calls its restart, stop and
 * reset methods. Incoming share requests are admitted one at a time through the manager's
 * pendingRequestId, where -1 means nothing is pending. Several handlers also post RequestEvent
 * notifications on the manager's notification bus. The handlers fire only while this object is
 * registered with an Otto bus.
 */
package com.evvovan.meeting;

import android.util.Log;

import java.util.Map;

import obfuscated.AvatarExitedBroadcast;
import obfuscated.ScreenShareChangeBroadcast;
import obfuscated.ScreenShareStateBroadcast;
import obfuscated.UseRealmProxyBroadcast;
import obfuscated.SceneRef;
import obfuscated.ScreenShareChangeRequest;
import obfuscated.ScreenShareChangeRequestBuilder;
import obfuscated.EnterRealmResponse;
import com.squareup.otto.Subscribe;
import com.evvovan.meeting.event.notification.RequestEvent;

public class ScreenShareEventHandler {

    final ScreenShareManager manager;

    protected ScreenShareEventHandler(ScreenShareManager scm) {
        manager = scm;
    }

    @Subscribe
    public void handleEnterRealmResponse(EnterRealmResponse enterRealmRes) {
        if (manager.debugLogging) Log.i(ScreenShareManager.logTag, "handleEnterRealmResponse enterRealmRes=" + enterRealmRes);
        SceneRef sr = enterRealmRes.getSceneRef();
        // A response without a scene clears the stored share reference instead of keeping a stale
        // one.
        manager.screenShareRef = sr == null ? null : sr.getScreenShareRef();
        if (manager.debugLogging) Log.i(ScreenShareManager.logTag, "handleEnterRealmResponse recentScreenShareRef=" + manager.screenShareRef);

        // Resumes an existing share only when the manager reports that it is not restricted.
        if (manager.screenShareRef != null && !manager.isScreenShareRestricted()) {
            manager.restartScreenShare();
        }
    }

    @Subscribe
    public void handleUseRealmProxyBrd(UseRealmProxyBroadcast useRealmProxyBrd) {

        if (manager.debugLogging) Log.i(ScreenShareManager.logTag, "handleUseRealmProxyBrd isSharingInProgress=" + manager.isSharingInProgress()
                + ", hasShareEndCallbacks=" + manager.hasListeners() + ", useRealmProxyBroadcast=" + useRealmProxyBrd);

        // Ignored unless a share is running or listeners are waiting for it to end.
        if (manager.isSharingInProgress() || manager.hasListeners()) {

            // A "skip.ss_started" update of "false" ends the current screen share
            Map<String, String> details = useRealmProxyBrd.getUpdates();
            if (details != null) {

                String skipStarted = details.get("skip.ss_started");

                // Only the exact string "false" stops the share; a missing key, null or "true"
                // leaves it running.
                if (String.valueOf(false).equals(skipStarted)) {

                    manager.screenShareRef = null;
                    // This is a static field, so clearing it affects every manager instance, not
                    // just this one.
                    ScreenShareManager.screenShare = null;

                    manager.stopScreenShareImpl();
                }
            }
        }
    }

    @Subscribe
    public void handleScreenShareChangeBrd(ScreenShareChangeBroadcast screenShareChangeBrd) {
        if (manager.debugLogging) Log.i(ScreenShareManager.logTag, "handleScreenShareChangeBrd screenShareChangeBrd=" + screenShareChangeBrd);
        long request = screenShareChangeBrd.getRequest();
        // Only request code 1 is handled, and only when the local user owns the meeting and the
        // requester supports screen share.
        if (request != 1L) {
            return;
        }
        boolean isOwner = manager.getMeeting().isOwnerSelf();
        if (!isOwner) {
            return;
        }
        long originId = screenShareChangeBrd.getOriginatorId();
        boolean isScreenShareSupported = manager.isScreenShareSupported(originId);
        if (!isScreenShareSupported) {
            Log.w(ScreenShareManager.logTag, "handleScreenShareChangeBrd !screenShare id=" + originId);
            return;
        }
        long targetId = screenShareChangeBrd.getTargetId();
        long pending = manager.pendingRequestId;
        // Worked case: origin 42, target 7 and pending 9 send request 17 from 7 back to 42, and
        // pending stays 9.
        if (pending != -1L) {
            // A request is already pending, so reject the incoming one
            ScreenShareChangeRequest rejectRequest = new ScreenShareChangeRequestBuilder()
                    .setOriginatorId(targetId)
                    .setTargetId(originId)
                    .setRequest(17L)
                    .build();
            manager.getMeeting().sendRealmRequest(rejectRequest);
            Log.i(ScreenShareManager.logTag, "handleScreenShareChangeBrd reject incoming=" + originId + ", pending=" + pending );
        } else {
            // Records the requester so that later requests are rejected, and keeps the event in
            // pendingNotification as well as posting it.
            manager.pendingRequestId = originId;
            RequestEvent event = RequestEvent.forRequest(
                    request, originId, targetId);
            manager.pendingNotification = event;
            manager.meetingNotificationBus.postNotification(event);
        }
    }

    @Subscribe
    public void handleScreenShareStateBrd(ScreenShareStateBroadcast screenShareStateBrd) {
        if (manager.debugLogging) Log.i(ScreenShareManager.logTag, "handleScreenShareStateBrd screenShareStateBrd=" + screenShareStateBrd);

        int action = screenShareStateBrd.getAction();
        // Action 1 stores the broadcast and its ref and may restart the share; actions 2, 4 and
        // any unlisted value reset the state; action 3 changes nothing.
        switch (action) {

            case 1: {
                manager.screenShareStateBrd = screenShareStateBrd;
                manager.screenShareRef = screenShareStateBrd.getScreenShareRef();
                if (!manager.isScreenShareRestricted()) {
                    manager.restartScreenShare();
                }
                break;
            }

            case 2:
            case 4: {
                manager.resetState();
                break;
            }

            case 3: {
                break;
            }

            default: {
                manager.resetState();
                break;
            }
        }
        if (manager.debugLogging) Log.i(ScreenShareManager.logTag, "handleScreenShareStateBrd recentScreenShareStateBrd=" + manager.screenShareStateBrd);
        // Posted after every action, including 3.
        manager.meetingNotificationBus.postNotification(RequestEvent.empty());
    }

    @Subscribe
    public void handleAvatarExitedBroadcast(AvatarExitedBroadcast avatarExitedBroadcast) {
        // An empty event is posted first on every exit, whoever left.
        manager.meetingNotificationBus.postNotification(RequestEvent.empty());
        long participantId = avatarExitedBroadcast.getUserId();
        if (manager.debugLogging) Log.i(ScreenShareManager.logTag, "handleAvatarExitedBroadcast pendingScreenShareParticipantId=" + manager.pendingRequestId + ", exitedParticipantId=" + participantId);
        // If the participant who left was the pending requester, a code-101 event names them as
        // originator with target 0.
        if (manager.pendingRequestId == participantId) {
            manager.meetingNotificationBus.postNotification(RequestEvent.forRequest(101L, participantId, 0L));
        }
        // The -1 check keeps an id of -1 from matching a presenter id that is also -1; a presenter
        // who leaves causes stop calls with 2 and then 4.
        if (participantId != -1L && participantId == manager.getRecentPresenterId()) {
            // The exiting participant was presenting: report the share as stopped
            manager.stopScreenShare(2);
            manager.stopScreenShare(4);
        }
    }

}
