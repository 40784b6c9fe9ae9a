/*
 * Click listener built for each row bind in getView; it keeps that row's option and passes its
 * optionType to the fragment's selection handler through the static selectOption bridge.
 */
package com.evvovan.app.meeting;

import android.view.View;

class MeetingConnectAudioFragment$AudioOptionsAdapter$1 implements View.OnClickListener {
    final MeetingConnectAudioFragment$AudioOptionsAdapter adapter;
    final AudioOption option;

    MeetingConnectAudioFragment$AudioOptionsAdapter$1(MeetingConnectAudioFragment$AudioOptionsAdapter adapter, AudioOption option) {
        this.adapter = adapter;
        this.option = option;
    }

    @Override
    public void onClick(View view) {
        MeetingConnectAudioFragment.selectOption(adapter.fragment, this.option.optionType);
    }
}
