package com.evvovan.app.meeting;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;

import com.evvovan.R;

// DO NOT EDIT! Generated class by ButterKnife
public class MeetingDialInFragment$$ViewInjector
{
	public static void inject(Finder finder, final MeetingDialInFragment target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.dial_in_list_view, "field 'dialInListView' and method 'onItemClick'");
		target.dialInListView = (ListView)view;
		((AdapterView<?>) view).setOnItemClickListener(new MeetingDialInFragment$$ViewInjector$1(target));
		view = finder.findRequiredView(source, R.id.dial_in_button, "method 'onDialInClicked'");
		view.setOnClickListener(new MeetingDialInFragment$$ViewInjector$2(target));
	}

	public static void reset(MeetingDialInFragment target)
	{
		target.dialInListView = null;
	}
}
