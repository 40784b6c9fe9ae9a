/*
 * Subscribes a DvrManager to four Otto bus events. The meeting configuration and login response
 * only copy values into the manager's fields. The reservation response and each DVR state
 * broadcast are turned into a RecordInfo and passed to processPendingRequest. In every handler
 * only the log call depends on debugEnabled; the braced block after it runs for each event.
 */
package com.evvovan.meeting;

import android.util.Log;

import obfuscated.ApiOperationSet;
import obfuscated.DvrStateBroadcast;
import obfuscated.LoginResponse;
import obfuscated.RecordInfo;
import obfuscated.ReservationResponse;
import com.squareup.otto.Subscribe;

public class DvrEventHandler {
    final DvrManager dvrManager;

    protected DvrEventHandler(DvrManager dvrManager) { this.dvrManager = dvrManager; }

    @Subscribe
    public void handleMeetingConfiguration(final ApiOperationSet configuration) {
        if (dvrManager.debugEnabled) Log.i(DvrManager.logTag, "handleMeetingConfiguration configuration=" + configuration); {
            dvrManager.systemName = configuration.getLegacyCallback().getDvrConfig().getSystemName();
            dvrManager.saveUrl = configuration.getLegacyCallback().getDvrConfig().getSaveUrl().toString();
        }
    }

    @Subscribe
    public void handleLoginResponse(final LoginResponse loginResponse) {
       if (dvrManager.debugEnabled) Log.i(DvrManager.logTag, "handleLoginResponse loginResponse=" + loginResponse); {
           dvrManager.userFurl = loginResponse.getUserRef().getFurl();
       }
    }

    @Subscribe
    public void handleReservationResponse(final ReservationResponse reservationResponse) {
        if (dvrManager.debugEnabled) Log.i(DvrManager.logTag, "handleReservationResponse reservationResponse=" + reservationResponse); {
            // The reservation path builds its RecordInfo with ofState from the realm's DVR
            // reference, while broadcasts use ofRecord; both end in the same processPendingRequest
            // call.
            RecordInfo recordInfo = RecordInfo.ofState(reservationResponse.getStartupRef().getRealmRef().getDvrRef());
            dvrManager.processPendingRequest(recordInfo);
        }
    }

    @Subscribe
    public void handleDvrStateBroadcast(final DvrStateBroadcast dvrStateBroadcast) {
        if (dvrManager.debugEnabled) Log.i(DvrManager.logTag, "handleDvrStateBroadcast dvrStateBroadcast=" + dvrStateBroadcast); {
            RecordInfo recordInfo = RecordInfo.ofRecord(dvrStateBroadcast);
            dvrManager.processPendingRequest(recordInfo);
        }
    }
}
