// Stand-in for the Google Analytics v4 HitBuilders.ScreenViewBuilder (here under its obfuscated
// name ScreenViewHitBuilder), which is only served from Google's repository. It builds the
// parameters of a screen-view hit.
package obfuscated;

import java.util.HashMap;
import java.util.Map;

public class ScreenViewHitBuilder {

    public Map<String, String> build() {
        Map<String, String> params = new HashMap<>();
        params.put("hitType", "screenview");
        return params;
    }
}
