/*
 * Touch listener for the fragment's can't-dial layout. Each touch resets the meeting's idle
 * timeout, and that call's result decides whether the touch is consumed.
 */
package com.evvovan.app.meeting;

import android.view.MotionEvent;
import android.view.View;

class MeetingDialInNoTelephonyFragment$2 implements View.OnTouchListener
{
	final MeetingDialInNoTelephonyFragment fragment;

	MeetingDialInNoTelephonyFragment$2(MeetingDialInNoTelephonyFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		return this.fragment.meeting.resetIdleTimeout();
	}
}
