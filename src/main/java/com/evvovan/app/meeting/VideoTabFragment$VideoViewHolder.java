/*
 * Holds one row's participant image view, filled by its view injector.
 */
package com.evvovan.app.meeting;

import butterknife.InjectView;

import com.android.volley.toolbox.NetworkImageView;
import com.evvovan.R;

class VideoTabFragment$VideoViewHolder {
    @InjectView(R.id.participant_image) public NetworkImageView participantImageView;
}
