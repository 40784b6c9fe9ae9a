/*
 * Dagger module holding one Service and returning it as a Context under both ComponentScope and
 * ServiceScope, so a request for either qualifier gets that same service.
 */
package com.evvovan.dagger;

import android.app.Service;
import android.content.Context;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * Provides service-scoped {@linkplain Context} instances.
 */
@dagger.Module(
         library = true
 )
public class ServiceModule {
	private final Service	service;
	
	public ServiceModule( Service service ) {
		this.service = service;
	}
	
	@ComponentScope
	@Provides
	@Singleton
	public Context provideComponentContext() {
		return this.service;
	}
	
	@ServiceScope
	@Provides
	@Singleton
	public Context provideServiceContext() {
		return this.service;
	}
}
