package com.evvovan.app.dagger;

import android.os.Bundle;

import com.evvovan.dagger.ComponentInjector;
import com.evvovan.dagger.InjectingComponent;

import obfuscated.BindingActivity;

public abstract class InjectingBindingListFragment<T> extends BindingActivity<T> implements InjectingComponent {
	private final ComponentInjector componentInjector;

	public InjectingBindingListFragment(Class<T> binding) {
		super(binding);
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
		// The injector is released before the superclass's onDestroy() runs.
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
}
