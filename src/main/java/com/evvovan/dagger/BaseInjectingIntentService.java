package com.evvovan.dagger;

import android.app.IntentService;

/**
 * Base Service class for injecting service-scoped dependencies.
 * 
 * Clients receive a means of injection by extending this class.
 * Injection is performed automatically.
 */
public abstract class BaseInjectingIntentService extends IntentService implements InjectingComponent {
	private final ComponentInjector	injector	= ComponentInjector.createForService( this );
	
	public BaseInjectingIntentService( String name ) {
		super( name );
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		// Unlike the activity, injection runs after super.onCreate. Release runs before
		// super.onDestroy, so the graph is gone while the superclass tears down.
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
	 * By default, provides a module with component-lifetime providers.
	 */
	@Override
	public Object[] getModules() {
		// ServiceModule adds ComponentScope and ServiceScope Context bindings for this service.
		return new Object[] {new ServiceModule( this )};
	}
	
	@Override
	public ComponentInjector getInjector() {
		return this.injector;
	}
}
