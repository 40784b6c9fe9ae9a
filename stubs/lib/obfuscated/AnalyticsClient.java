// Stand-in for Google Analytics v4 (com.google.android.gms.analytics.GoogleAnalytics, here under
// its obfuscated name AnalyticsClient), which is only served from Google's repository. Nothing is
// sent over the network: every hit a tracker sends is kept in memory, in order, and getHits()
// returns them.
package obfuscated;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AnalyticsClient {

    private static AnalyticsClient instance;

    private final List<Map<String, String>> hits = new ArrayList<>();

    private AnalyticsClient() {
    }

    public static synchronized AnalyticsClient getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsClient();
        }
        return instance;
    }

    /**
     * @param configResId the tracker configuration (an XML resource); it is recorded with each hit
     */
    public AnalyticsTracker newTracker(int configResId) {
        return new AnalyticsTracker(this, configResId);
    }

    /**
     * Every hit sent so far by this client's trackers, oldest first.
     */
    public synchronized List<Map<String, String>> getHits() {
        return Collections.unmodifiableList(new ArrayList<>(hits));
    }

    synchronized void record(Map<String, String> hit) {
        hits.add(hit);
    }
}
