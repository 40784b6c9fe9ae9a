package com.evvovan.app.dagger;

import com.evvovan.dagger.BaseInjectingIntentService;

public abstract class InjectingIntentService extends BaseInjectingIntentService {

	public InjectingIntentService(String name) {
		super(name);
	}

	@Override
	public Object[] getModules() {
        // Each call creates a new evvoVanServiceModule bound to this service.
        return new Object[]{new evvoVanServiceModule(this)};
    }

	@Override
	public boolean isInjectionReady() {
		return true;
	}
}
