package com.evvovan.dagger;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Base DialogFragment to be extended to enable injection.
 * 
 * Clients receive a means of injection by extending this class.
 * Injection is performed automatically.
 */
public abstract class BaseInjectingDialogFragment extends DialogFragment implements InjectingComponent {
	private final ComponentInjector	injector	= ComponentInjector.createForFragment( this );
	
	@Override
	public void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		// The injector initializes only after super.onCreate returns. Release runs before super.onDestroy, so the
		// graph is cleared first.
		this.injector.initialize();
	}
	
	@Override
	public void onDestroy() {
		this.injector.release();
		super.onDestroy();
	}
	
	/**
	 * {@inheritDoc}
	 * 
	 * By default, no modules are provided.
	 */
	@Override
	public Object[] getModules() {
		// An empty array makes plusModules reuse the parent graph unchanged instead of calling
		// plus.
		return new Object[] {};
	}
	
	@Override
	public ComponentInjector getInjector() {
		return this.injector;
	}
}
