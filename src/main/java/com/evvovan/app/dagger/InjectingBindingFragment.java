package com.evvovan.app.dagger;

import android.os.Bundle;
import android.support.v4.app.s;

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
	public void a(Bundle savedInstanceState) {
		super.a(savedInstanceState);
		// The injector is initialized only after the superclass's a() has run.
		componentInjector.initialize();
	}

	@Override
	public void D() {
		// The injector is released before the superclass's D(), which is the reverse of the order
		// in a().
		componentInjector.release();
		super.D();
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
	 * This returns null whenever n() yields something that does not implement ActionBarHost, so
	 * callers must check for null.
	 */
	protected ActionBarHost getHost() {
		s activity = n();
		if (activity instanceof ActionBarHost)
			return (ActionBarHost) activity;

		return null;
	}

}
