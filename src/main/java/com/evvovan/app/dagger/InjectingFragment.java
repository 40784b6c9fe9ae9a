package com.evvovan.app.dagger;

import android.support.v4.app.FragmentActivity;

import com.evvovan.dagger.BaseInjectingFragment;

import obfuscated.ActionBarHost;

public class InjectingFragment extends BaseInjectingFragment {

	@Override
	public boolean isInjectionReady() {
		return true;
	}

	/**
	 * This returns null whenever getActivity() yields something that is not an ActionBarHost, so callers
	 * must check for null.
	 */
	public ActionBarHost getHost() {
		FragmentActivity activity = getActivity();
		if (activity instanceof ActionBarHost)
			return (ActionBarHost) activity;

		return null;
	}
}
