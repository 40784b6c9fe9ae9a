package com.evvovan.app.meeting;

import android.view.View;

// DO NOT EDIT! Generated class by ButterKnife
final class MeetingDialInNoTelephonyFragment$$ViewInjector$1 implements View.OnClickListener
{
	final MeetingDialInNoTelephonyFragment fragment;

	MeetingDialInNoTelephonyFragment$$ViewInjector$1(MeetingDialInNoTelephonyFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override public void onClick(View view)
	{
		fragment.onMoreDialInNumberClicked();
	}
}
