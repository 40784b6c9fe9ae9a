// Stand-in for Fabric (io.fabric.sdk.android.Fabric, here under its obfuscated name wg), which is
// not served on Maven Central. a(context, kits...) is Fabric.with: the first call starts Fabric
// once for the application with the given kits; later calls return that same instance. No kit
// uploads anything.
package obfuscated;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class wg {

    private static wg instance;

    private final List<Object> kits;

    private wg(List<Object> kits) {
        this.kits = kits;
    }

    public static synchronized wg a(Context context, Object... kits) {
        if (instance == null) {
            instance = new wg(Collections.unmodifiableList(Arrays.asList(kits)));
        }
        return instance;
    }
}
