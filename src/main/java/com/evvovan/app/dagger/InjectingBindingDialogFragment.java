package com.evvovan.app.dagger;

import android.os.Bundle;

import com.evvovan.dagger.ComponentInjector;
import com.evvovan.dagger.InjectingComponent;

import obfuscated.BindingDialogFragment;

public abstract class InjectingBindingDialogFragment<I> extends BindingDialogFragment<I> implements InjectingComponent {

	private final ComponentInjector componentInjector;

	protected InjectingBindingDialogFragment(Class<I> bindingClass) {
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
		// The order is the reverse of onCreate(): the injector is released before the superclass's onDestroy()
		// runs.
		componentInjector.release();
		super.onDestroy();
	}

	@Override
	public ComponentInjector getInjector() {
		return componentInjector;
	}

	@Override
	public boolean isInjectionReady() {
		// Unlike the other injecting fragments here, this one reports false.
		return false;
	}

	@Override
	public Object[] getModules() {
		return new Object[0];
	}

}
