/*
 * Sends screen-view hits to analytics, tagging each with the host of the signed-in account's API
 * operator. initialize must run before trackScreen: it loads the saved authentication and creates
 * the tracker, which stays null until then, and repeat calls do nothing.
 */
package com.evvovan.app;

import android.content.Context;

import com.evvovan.R;
import com.evvovan.dagger.ApplicationScope;
import com.evvovan.login.LoginManager;
import com.evvovan.model.Authentication;

import javax.inject.Inject;
import javax.inject.Singleton;

import obfuscated.AnalyticsClient;
import obfuscated.AnalyticsTracker;
import obfuscated.ScreenViewHitBuilder;

@Singleton
public class GoogleAnalyticsManager
{
    protected static final String TAG = GoogleAnalyticsManager.class.getSimpleName();

    protected boolean initialized = false;
    protected AnalyticsTracker tracker = null;

    protected final AnalyticsClient analytics;
    protected final LoginManager loginManager;

    public void trackScreen(String screenName)
    {
        // The host is read on every hit, so a change of login shows up on the next screen tracked.
        tracker.setHostname(getAccountHost());
        tracker.setScreenName(screenName);
        tracker.send(new ScreenViewHitBuilder().build());
    }

    public void initialize()
    {
        if (!initialized)
        {
            loginManager.loadAuthentication();
            tracker = analytics.newTracker(R.xml.google_analytics_global);
            initialized = true;
        }
    }

    protected String getAccountHost()
    {
        Authentication authentication = loginManager.getAuthentication();
        // Without an authentication the fixed host string is reported instead.
        return authentication != null ? authentication.getStagedApiOperator().getBaseUri().getHost() : "unauthenticated.service.example";
    }

    @Inject protected GoogleAnalyticsManager(@ApplicationScope Context context, LoginManager loginManager)
    {
        this.analytics = AnalyticsClient.getInstance(context);
        this.loginManager = loginManager;
    }
}
