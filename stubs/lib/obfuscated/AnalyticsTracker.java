// Stand-in for the Google Analytics v4 Tracker (com.google.android.gms.analytics.Tracker, here
// under its obfuscated name AnalyticsTracker), which is only served from Google's repository. It
// keeps the fields set on it and adds them to each hit it sends; the hit is recorded by its
// AnalyticsClient.
package obfuscated;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsTracker {

    private final AnalyticsClient client;
    private final Map<String, String> fields = new HashMap<>();

    AnalyticsTracker(AnalyticsClient client, int configResId) {
        this.client = client;
        fields.put("config", String.valueOf(configResId));
    }

    public void setHostname(String hostname) {
        fields.put("hostname", hostname);
    }

    public void setScreenName(String screenName) {
        fields.put("screenName", screenName);
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(fields);
        hit.putAll(params);
        client.record(hit);
    }
}
