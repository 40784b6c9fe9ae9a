package com.evvovan.app.dagger;

import com.evvovan.dagger.BaseInjectingService;

public abstract class InjectingService extends BaseInjectingService {

	@Override
	public boolean isInjectionReady() {
		return true;
	}

	@Override
	public Object[] getModules() {
        // Each call creates a new evvoVanServiceModule bound to this service.
        return new Object[]{ new evvoVanServiceModule(this)};
    }
}
