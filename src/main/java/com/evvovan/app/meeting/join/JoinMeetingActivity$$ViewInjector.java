/*
 * Binds the activity's three view fields from the inflated layout and attaches the room list's
 * item-click listener; reset nulls the same three fields. It must be called after the content view
 * is set. The description strings name the field and method, so a failed lookup reports which
 * binding is missing.
 */
package com.evvovan.app.meeting.join;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evvovan.R;

public class JoinMeetingActivity$$ViewInjector {

    public static void inject(final ButterKnife.Finder finder, final JoinMeetingActivity target, final Object source) {
        target.noSearchResults = (TextView)finder.findRequiredView(source, R.id.no_results, "field 'noSearchResults'");
        // A single lookup serves both the listView field and the click wiring, so both always
        // refer to the same view.
        View view = finder.findRequiredView(source, R.id.room_list_container, "field 'listView' and method 'onItemClick'");
        target.listView = (ListView)view;
        ((AdapterView<?>)view).setOnItemClickListener(new JoinMeetingActivity$$ViewInjector$1(target));
        target.meetingLayout = (LinearLayout)finder.findRequiredView(source, R.id.join_meeting_layout, "field 'meetingLayout'");
    }

    public static void reset(final JoinMeetingActivity target) {
        target.noSearchResults = null;
        target.listView = null;
        target.meetingLayout = null;
    }
}
