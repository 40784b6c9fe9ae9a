// Stand-in for the Crashlytics core kit (com.crashlytics.android.core.CrashlyticsCore), which is
// not served on Maven Central. It only keeps the "disabled" setting it was built with.
package com.crashlytics.android.core;

public class CrashlyticsCore {

    private final boolean disabled;

    CrashlyticsCore(boolean disabled) {
        this.disabled = disabled;
    }

    public static class Builder {

        private boolean disabled;

        public Builder disabled(boolean disabled) {
            this.disabled = disabled;
            return this;
        }

        public CrashlyticsCore build() {
            return new CrashlyticsCore(disabled);
        }
    }
}
