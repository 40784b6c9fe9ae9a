/*
 * Sets HandsRaisedFragment's two view fields from an inflated layout and clears them again in
 * reset. Both lookups are required, so a layout missing either id fails at inject time.
 */
package com.evvovan.app.meeting.participant;

import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;

import com.evvovan.R;

public class HandsRaisedFragment$$ViewInjector
{
    public static void inject(Finder finder, final HandsRaisedFragment target, Object source)
    {
        target.handsRaisedListView = (ListView) finder.findRequiredView(source, R.id.list_hands_raised, "field 'handsRaisedListView'");
        target.dvrBannerLayout = (ViewGroup) finder.findRequiredView(source, R.id.dvr_banner_layout, "field 'dvrBannerLayout'");
    }
    
    public static void reset(HandsRaisedFragment target)
    {
        target.handsRaisedListView = null;
        target.dvrBannerLayout = null;
    }
}
