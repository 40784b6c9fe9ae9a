package com.evvovan.app.meeting;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.evvovan.R;

// DO NOT EDIT! Generated class by ButterKnife
public class MeetingDialInNoTelephonyFragment$$ViewInjector
{
	public static void inject(Finder finder, final MeetingDialInNoTelephonyFragment target, Object source)
	{
		View view;
		target.primaryAccessNumberTextView = (TextView) finder.findRequiredView(source, R.id.primary_access_number, "field 'primaryAccessNumberTextView'");
		target.audioKeyTextView = (TextView) finder.findRequiredView(source, R.id.audio_key, "field 'audioKeyTextView'");
		view = finder.findRequiredView(source, R.id.more_dial_in_numbers, "field 'moreDialInButton' and method 'onMoreDialInNumberClicked'");
		target.moreDialInButton = (Button)view;
		view.setOnClickListener(new MeetingDialInNoTelephonyFragment$$ViewInjector$1(target));
		target.deviceCantDialLayout = (LinearLayout) finder.findRequiredView(source, R.id.device_cant_dial_layout, "field 'deviceCantDialLayout'");
	}

	public static void reset(MeetingDialInNoTelephonyFragment target)
	{
		target.primaryAccessNumberTextView = null;
		target.audioKeyTextView = null;
		target.moreDialInButton = null;
		target.deviceCantDialLayout = null;
	}
}
