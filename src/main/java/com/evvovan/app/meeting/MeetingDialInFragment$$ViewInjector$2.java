package com.evvovan.app.meeting;

import android.view.View;

// DO NOT EDIT! Generated class by ButterKnife
final class MeetingDialInFragment$$ViewInjector$2 implements View.OnClickListener
{
	final MeetingDialInFragment fragment;

	MeetingDialInFragment$$ViewInjector$2(MeetingDialInFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override public void onClick(View view)
	{
		fragment.onDialInClicked();
	}
}
