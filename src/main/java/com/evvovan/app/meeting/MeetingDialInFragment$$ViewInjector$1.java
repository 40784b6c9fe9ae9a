package com.evvovan.app.meeting;

import android.view.View;
import android.widget.AdapterView;

// DO NOT EDIT! Generated class by ButterKnife
final class MeetingDialInFragment$$ViewInjector$1 implements AdapterView.OnItemClickListener
{
	final MeetingDialInFragment fragment;

	MeetingDialInFragment$$ViewInjector$1(MeetingDialInFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		fragment.onItemClick(parent, view, position, id);
	}
}
