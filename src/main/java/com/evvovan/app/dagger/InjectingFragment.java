package com.evvovan.app.dagger;

import android.support.v4.app.s;

import com.evvovan.dagger.BaseInjectingFragment;

import obfuscated.ActionBarHost;

public class InjectingFragment extends BaseInjectingFragment {

	@Override
	public boolean isInjectionReady() {
		return true;
	}

	/**
	 * This returns null whenever n() yields something that is not an ActionBarHost, so callers
	 * must check for null.
	 */
	public ActionBarHost getHost() {
		s activity = n();
		if (activity instanceof ActionBarHost)
			return (ActionBarHost) activity;

		return null;
	}
}
