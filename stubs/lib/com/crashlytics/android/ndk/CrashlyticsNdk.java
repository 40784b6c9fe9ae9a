// Stand-in for the Crashlytics NDK kit (com.crashlytics.android.ndk.CrashlyticsNdk), which is not
// served on Maven Central. There is no native crash handler to install, so it carries no state.
package com.crashlytics.android.ndk;

public class CrashlyticsNdk {
}
