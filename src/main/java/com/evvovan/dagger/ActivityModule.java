/*
 * Dagger module that exposes the Activity passed to its constructor as a Context under two
 * qualifiers, ComponentScope and ActivityScope; both methods return that same instance.
 */
package com.evvovan.dagger;

import android.app.Activity;
import android.content.Context;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module(
  library = true
)
public class ActivityModule {
	private final Activity	activity;
	
	public ActivityModule( Activity activity ) {
		this.activity = activity;
	}
	
	@ActivityScope
	@Provides
	@Singleton
	public Context provideActivityContext() {
		return this.activity;
	}
	
	@ComponentScope
	@Provides
	@Singleton
	public Context provideComponentContext() {
		return this.activity;
	}
}
