/*
 * Caches a row's header and button so recycled rows skip repeated lookups; the adapter stores it
 * as the row view's tag and reads it back in getView.
 */
package com.evvovan.app.meeting;

import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;

import com.evvovan.R;

/**
 * Convenience type to hold state
 */
public class MeetingConnectAudioFragment$AudioOptionsAdapter$ViewHolder {
    public MeetingConnectAudioFragment$AudioOptionsAdapter$ViewHolder(MeetingConnectAudioFragment$AudioOptionsAdapter adapter) {
        this.adapter = adapter;
    }

    @InjectView(R.id.audio_option_header)
    TextView optionHeader;
    @InjectView(R.id.audio_option_button)
    Button optionButton;

    final MeetingConnectAudioFragment$AudioOptionsAdapter adapter;
}
