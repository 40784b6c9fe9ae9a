/*
 * Sorts audio options by the conference manager's speaker rank for each option type, highest rank
 * first.
 */
package com.evvovan.app.meeting;

import java.util.Comparator;

/**
 * Orders audio options by their rank, highest first
 */
class MeetingConnectAudioFragment$2 implements Comparator<AudioOption> {
    final MeetingConnectAudioFragment fragment;

    MeetingConnectAudioFragment$2(MeetingConnectAudioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(AudioOption audioOption, AudioOption otherAudioOption) {
        final int ranking = this.fragment.conferenceManager.getSpeakerRank(audioOption.optionType);
        final int otherRanking = this.fragment.conferenceManager.getSpeakerRank(otherAudioOption.optionType);

        // With ranks 3 and 1, this gives 1 - 3 = -2, so the rank-3 option sorts before the rank-1
        // one.
        return otherRanking - ranking;
    }
}
