package com.evvovan.app.dagger;

import com.evvovan.dagger.BaseInjectingActivity;

public class InjectingActivity extends BaseInjectingActivity {
    @Override
    public Object[] getModules() {
        // Each call builds a new evvoVanActivityModule bound to this activity.
        return new Object[]{new evvoVanActivityModule(this)};
    }

	@Override
	public boolean isInjectionReady() {
		return true;
	}

}
