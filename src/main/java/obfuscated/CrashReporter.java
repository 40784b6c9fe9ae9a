/*
 * Starts crash reporting by handing the context, a Crashlytics kit with its core enabled, and the
 * NDK kit to wg.a. The class cannot be instantiated.
 */
package obfuscated;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.crashlytics.android.ndk.CrashlyticsNdk;

public class CrashReporter {

    public static void initialize(Context context) {
        CrashlyticsCore core = new CrashlyticsCore.Builder()
                .disabled(false)
                .build();

        wg.a(context, new Crashlytics.Builder()
                .core(core)
                .build(), new CrashlyticsNdk());
    }

    private CrashReporter() {
    }
}
