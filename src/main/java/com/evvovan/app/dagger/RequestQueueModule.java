/*
 * Declares two independent Volley request queues, one built from the application-scoped Context
 * and one from the component-scoped Context, told apart by their qualifiers and each a singleton.
 */
package com.evvovan.app.dagger;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.evvovan.dagger.ApplicationScope;
import com.evvovan.dagger.ComponentScope;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(library = true, complete = false)
public class RequestQueueModule {

	@ApplicationScope
	@Provides @Singleton
	public RequestQueue provideApplicationRequestQueue(@ApplicationScope Context context) {
		return Volley.newRequestQueue(context);
	}

	@ComponentScope
	@Provides @Singleton
	public RequestQueue provideComponentRequestQueue(@ComponentScope Context context) {
		// The code matches the method above; only the Context passed in differs.
		return Volley.newRequestQueue(context);
	}

}
