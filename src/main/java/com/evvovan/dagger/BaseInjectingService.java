package com.evvovan.dagger;

import android.app.Service;

/**
 * Base Service class for injecting service-scoped dependencies.
 * 
 * Clients receive a means of injection by extending this class.
 * Injection is performed automatically.
 */
public abstract class BaseInjectingService extends Service implements InjectingComponent {
	private final ComponentInjector	injector	= ComponentInjector.createForService( this );
	
	@Override
	public void onCreate() {
		super.onCreate();
		// Injection runs after super.onCreate, and release runs before super.onDestroy.
		this.injector.initialize();
	}
	
	@Override
	public void onDestroy() {
		this.injector.release();
		super.onDestroy();
	}
	
	/**
	 * Obtains an implementation of the specified class using the
	 * internal injector instance.
	 * 
	 * Shortcut for {@code getInjector().get(type)}.
	 * 
	 * @param type
	 *            The type to supply.
	 * @return An implemented {@code type}.
	 */
	public final <T> T get( Class<T> type ) {
		// Throws IllegalStateException before onCreate and after onDestroy, because the injector
		// has no graph then.
		return this.injector.get( type );
	}
	
	/**
	 * {@inheritDoc}
	 * 
	 * By default, provides a module with component-lifetime providers.
	 */
	@Override
	public Object[] getModules() {
		// ServiceModule adds ComponentScope and ServiceScope Context bindings for this service.
		return new Object[] { new ServiceModule( this ) };
	}
	
	@Override
	public ComponentInjector getInjector() {
		return this.injector;
	}
}
