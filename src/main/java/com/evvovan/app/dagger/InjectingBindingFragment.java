package com.evvovan.app.dagger;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.evvovan.dagger.ComponentInjector;
import com.evvovan.dagger.InjectingComponent;

import obfuscated.ActionBarHost;
import obfuscated.BindingFragment;

public abstract class InjectingBindingFragment<I> extends BindingFragment<I> implements InjectingComponent {

	private final ComponentInjector componentInjector;

	public InjectingBindingFragment(Class<I> bindingClass) {
		super(bindingClass);
		// The injector is created in the constructor, so the final field is set before any
		// callback reaches it.
		componentInjector = ComponentInjector.createForFragment(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The injector is initialized only after the superclass's onCreate() has run.
		componentInjector.initialize();
	}

	@Override
	public void onDestroy() {
		// The injector is released before the superclass's onDestroy(), which is the reverse of the order
		// in onCreate().
		componentInjector.release();
		super.onDestroy();
	}

	@Override
	public Object[] getModules() {
		return new Object[]{};
	}

	@Override
	public ComponentInjector getInjector() {
		return componentInjector;
	}

	@Override
	public boolean isInjectionReady() {
		return true;
	}

	/**
	 * This returns null whenever getActivity() yields something that does not implement ActionBarHost, so
	 * callers must check for null.
	 */
	protected ActionBarHost getHost() {
		FragmentActivity activity = getActivity();
		if (activity instanceof ActionBarHost)
			return (ActionBarHost) activity;

		return null;
	}

}
