package com.evvovan.dagger;

import android.os.Bundle;

import obfuscated.ActionBarHost;

/**
 * Base Activity to be extended to enable injection.
 * 
 * Provides the clients a means of injection. A utility component injector
 * instance handles all the graph management and injection so subclasses don't
 * need to.
 */
public abstract class BaseInjectingActivity extends ActionBarHost implements InjectingComponent {
	/**
	 * The injector exists from construction, but it has no graph until onCreate calls initialize.
	 */
	private final ComponentInjector	injector	= ComponentInjector.createForActivity( this );
	
	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		// The graph is built and the activity injected before super.onCreate. Injected fields are
		// therefore set before the superclass onCreate runs.
		this.injector.initialize();
		super.onCreate( savedInstanceState );
	}
	
	@Override
	protected void onDestroy() {
		// After release, inject and get throw IllegalStateException. So do child fragments that
		// try to build their graph from this one.
		this.injector.release();
		super.onDestroy();
	}
	
	/**
	 * Inject members of the supplied instance using the component injector.
	 * 
	 * @param instance
	 *            Object instance to inject.
	 */
	public final void inject( Object instance ) {
		this.injector.inject( instance );
	}
	
	/**
	 * {@inheritDoc}
	 * 
	 * By default, provides a module with component-lifetime providers.
	 */
	@Override
	public Object[] getModules() {
		// ActivityModule adds ActivityScope and ComponentScope Context bindings on top of the
		// application graph.
		return new Object[] { new ActivityModule( this ) };
	}
	
	@Override
	public ComponentInjector getInjector() {
		return this.injector;
	}
}
