/*
 * Fills the view holder's participant image field from a row view through the Finder, failing if
 * the id is absent, and nulls that field on reset.
 */
package com.evvovan.app.meeting;

import butterknife.ButterKnife.Finder;

import com.android.volley.toolbox.NetworkImageView;
import com.evvovan.R;

public class VideoTabFragment$VideoViewHolder$$ViewInjector {
    public static void inject(Finder finder, VideoTabFragment$VideoViewHolder target, Object source) {
        target.participantImageView = (NetworkImageView) finder.findRequiredView(source, R.id.participant_image, "field 'participantImageView'");
    }

    public static void reset(VideoTabFragment$VideoViewHolder target) {
        target.participantImageView = null;
    }
}
