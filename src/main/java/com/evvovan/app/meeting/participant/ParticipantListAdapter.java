/*
 * Binds participant rows in the meeting list on top of ParticipantCursorAdapter. The participant
 * and viewHolder fields read here are not declared in this class. Flags on the participant are
 * merged with the list fragment's conference-manager state for the user's own row. The merged
 * values then set text and photo opacity, which status indicators show, and the row's activated
 * and enabled states. Selection comes from the fragment's participantIds set.
 */
package com.evvovan.app.meeting.participant;

import android.content.Context;
import android.database.Cursor;
import android.view.View;

import com.android.volley.toolbox.ImageLoader;
import com.evvovan.R;
import com.pgi.android.view.ViewUtils;

import obfuscated.UserRef;

class ParticipantListAdapter extends ParticipantCursorAdapter {
    final ParticipantListFragment listFragment;

    public ParticipantListAdapter(final ParticipantListFragment parentFragment,
                                  final Context context, final Cursor c, final int layout, final ImageLoader imageLoader) {
        super(context, c, layout, imageLoader);
        listFragment = parentFragment;
    }

    @Override
    public void bindView(final View view, final Context context, final Cursor cursor) {
        // Runs first, so every read of participant and viewHolder below happens after the parent's
        // binding.
        super.bindView(view, context, cursor);

        // For the own row, dialing counts as loading and being in a conference counts as on the
        // conference, even when the stored flags are false.
        final boolean self = participant.getIsSelf();
        final boolean loadingVisible = participant.getIsLoading() ||
                (self && listFragment.conferenceManager.isDialing());
        final boolean conference = participant.getIsOnConference() ||
                (self && listFragment.conferenceManager.isInConference());
        final boolean awayOrLoadingVisible = participant.getIsAway() || loadingVisible;

        // Text dims to half while away or loading. The photo dims only when away and not loading,
        // so an away participant who is reconnecting keeps a full-opacity photo.
        viewHolder.textLayout.setAlpha(awayOrLoadingVisible ? 0.5f : 1f);
        viewHolder.participantImageView.setAlpha(participant.getIsAway() && !loadingVisible ?
                0.5f : 1f);

        // Muted
        ViewUtils.setVisibleIfInteresting(viewHolder.mutedIndicator, participant.getIsMuted(), View.GONE);

        // Speaker phone, self only
        if (self) {
            ViewUtils.setVisibleIfInteresting(viewHolder.speakerPhoneIndicator, listFragment.conferenceManager.isInConference() &&
                    listFragment.conferenceManager.isSpeakerphoneOn(), View.GONE);
        } else {
            viewHolder.speakerPhoneIndicator.setVisibility(View.GONE);
        }

        // The host badge hides while the host is away, when the stepped-away line shows
        // host-specific wording instead.
        ViewUtils.setVisibleIfInteresting(viewHolder.meetingHostIndicator,
                participant.getIsHost() && !participant.getIsAway(), View.GONE);

        // Stepped Away
        viewHolder.steppedAwayIndicator.setText(participant.getIsHost() ?
                R.string.host_is_away : R.string.stepped_away_caps_leading);
        ViewUtils.setVisibleIfInteresting(viewHolder.steppedAwayIndicator, participant.getIsAway(), View.GONE);

        ViewUtils.setVisibleIfInteresting(viewHolder.connectingTextView, loadingVisible, View.GONE);
        ViewUtils.setVisibleIfInteresting(viewHolder.connectingOverlay, loadingVisible, View.GONE);
        ViewUtils.setVisibleIfInteresting(viewHolder.connectingProgressSpinner, loadingVisible, View.GONE);

        // The not-connected marker shows only when the row is neither loading nor on the
        // conference, so it never appears together with the connecting views.
        ViewUtils.setVisibleIfInteresting(viewHolder.notConnectedIndicator, !loadingVisible && !conference, View.GONE);

        // A null participantIds set leaves every row unactivated and, below, disabled.
        view.setActivated(listFragment.participantIds != null && listFragment.participantIds.contains(viewHolder.participantId));
        // Enabled only for ids in the set whose user's audio codec equals requiredAudioCodec,
        // ignoring case. Throws if that user is absent from getUserRefsById.
        view.setEnabled(listFragment.participantIds != null && listFragment.participantIds.contains(viewHolder.participantId) &&
                ((UserRef) listFragment.participantManager.getUserRefsById().get(viewHolder.participantId)).
                        getAudioCodec().equalsIgnoreCase(listFragment.requiredAudioCodec));
    }
}
