/*
 * Dagger module exposing the Application passed to its constructor as the
 * ApplicationScope-qualified Context, provided as a singleton.
 */
package com.evvovan.dagger;

import android.app.Application;
import android.content.Context;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module(
  library = true
)
public class ApplicationModule {
	private final Application	application;
	
	public ApplicationModule( Application application ) {
		this.application = application;
	}
	
	@ApplicationScope
	@Provides
	@Singleton
	public Context provideApplicationContext() {
		return application;
	}
}
