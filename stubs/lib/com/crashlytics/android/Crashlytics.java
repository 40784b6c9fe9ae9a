// Stand-in for Crashlytics (com.crashlytics.android.Crashlytics, a Fabric kit), which is not served
// on Maven Central. It holds the core settings it was built with; nothing is reported anywhere.
package com.crashlytics.android;

import com.crashlytics.android.core.CrashlyticsCore;

public class Crashlytics {

    private final CrashlyticsCore core;

    Crashlytics(CrashlyticsCore core) {
        this.core = core;
    }

    public static class Builder {

        private CrashlyticsCore core;

        public Builder core(CrashlyticsCore core) {
            this.core = core;
            return this;
        }

        public Crashlytics build() {
            return new Crashlytics(core != null ? core : new CrashlyticsCore.Builder().build());
        }
    }
}
