/*
 * Watches the phone-number content URI for the fragment. Each change, whatever selfChange says, is
 * forwarded to the activity's UI thread as a refresh runnable.
 */
package com.evvovan.app.meeting;

import android.database.ContentObserver;
import android.os.Handler;

class MeetingDialInNoTelephonyFragment$1 extends ContentObserver
{
	final MeetingDialInNoTelephonyFragment fragment;

	MeetingDialInNoTelephonyFragment$1(MeetingDialInNoTelephonyFragment fragment, Handler handler)
	{
		super(handler);
		this.fragment = fragment;
	}

	@Override
	public void onChange(boolean selfChange)
	{
		this.fragment.getActivity().runOnUiThread(new MeetingDialInNoTelephonyFragment$1$1(this));
	}
}
