/*
 * Binds the fragment's view fields from an inflated layout, wires the end-share button's click,
 * and clears those fields again in reset.
 */
package com.evvovan.app.meeting.presentation.screenshare;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.toolbox.NetworkImageView;
import com.evvovan.R;

public class ScreenShareUnsupportedFragment$$ViewInjector {
	public ScreenShareUnsupportedFragment$$ViewInjector() {
	}

	public static void inject(ButterKnife.Finder finder, ScreenShareUnsupportedFragment target, Object source) {
		// findRequiredView fails with the quoted field description if the id is absent, so the
		// layout must contain all four ids.
		View view = finder.findRequiredView(source, R.id.screen_share_end_button, "field \'screenShareEndButton\' and method \'onClickScreenShareEnd\'");
		target.screenShareEndButton = ((Button)view);
		view.setOnClickListener(new ScreenShareUnsupportedFragment$$ViewInjector$1(target));
		target.dvrBannerLayout = ((ViewGroup)finder.findRequiredView(source, R.id.dvr_banner_layout, "field \'dvrBannerLayout\'"));
		target.userImageView = ((NetworkImageView)finder.findRequiredView(source, R.id.user_image, "field \'userImageView\'"));
		target.userNameView = ((TextView)finder.findRequiredView(source, R.id.user_name, "field \'userNameView\'"));
		return;
	}

	/**
	 * Nulls every bound view so the fragment holds no views after its view is destroyed; the click
	 * listener stays on the button itself.
	 */
	public static void reset(ScreenShareUnsupportedFragment target) {
		target.screenShareEndButton = null;
		target.dvrBannerLayout = null;
		target.userImageView = null;
		target.userNameView = null;
		return;
	}
}
