package com.evvovan.app.meeting;

import android.view.View;

import butterknife.ButterKnife;

import com.evvovan.R;

/**
 * Injects and resets the views of {@link MeetingMoreDialInFragment}.
 * <p>
 * This class is created by the Butter Knife annotation processor and
 * should not be modified.
 */
public class MeetingMoreDialInFragment$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, final com.evvovan.app.meeting.MeetingMoreDialInFragment target, Object source) {
		View view;
		// Each id must exist in the inflated layout. Otherwise the lookup fails, and the quoted
		// text names the field involved.
		view = finder.findRequiredView(source, R.id.more_dial_in_list_view, "field 'moreDialInListView'");
		target.moreDialInListView = (android.widget.ListView) view;
		view = finder.findRequiredView(source, R.id.more_dial_in_layout, "field 'moreDialInLayout'");
		target.moreDialInLayout = (android.widget.LinearLayout) view;
		view = finder.findRequiredView(source, R.id.audio_key, "field 'audioKeyTextView'");
		target.audioKeyTextView = (android.widget.TextView) view;
	}

	/**
	 * Only view fields are cleared. Injected dependencies and the adapter stay set.
	 */
	public static void reset(com.evvovan.app.meeting.MeetingMoreDialInFragment target) {
		target.moreDialInListView = null;
		target.moreDialInLayout = null;
		target.audioKeyTextView = null;
	}
}
