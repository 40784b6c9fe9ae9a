/*
 * Application entry point. After the base class's onCreate, it calls CrashReporter.initialize and
 * updates stored version state through AppProperties. It then initializes login, logging, meeting
 * and analytics objects from its injected fields. getModules supplies the root module and
 * shouldInject returns true.
 */
package com.evvovan.app.dagger;

import com.evvovan.app.AppProperties;
import com.evvovan.app.GoogleAnalyticsManager;
import com.evvovan.app.LoggingManager;
import com.evvovan.dagger.BaseInjectingApplication;
import com.evvovan.login.LoginManager;
import com.evvovan.meeting.Meeting;

import javax.inject.Inject;

import obfuscated.CrashReporter;

public class evvoVanApplication extends BaseInjectingApplication {

    @Inject
    LoginManager loginManager;

    @Inject
    AppProperties appProperties;

    @Inject
    GoogleAnalyticsManager googleAnalyticsManager;

    @Inject
    LoggingManager loggingManager;

    @Inject
    Meeting meeting;


    @Override
    public void onCreate() {
        // Must stay first. The @Inject fields are only read below this call, after
        // BaseInjectingApplication.onCreate has run.
        super.onCreate();
        CrashReporter.initialize(this);
        initGraph();

        loginManager.loadAuthentication();
        loggingManager.initialize();
        meeting.initialize();

        googleAnalyticsManager.initialize();
    }


    @Override
    protected Object getModules() {
        return new evvoVanApplicationModule(this);
    }


    @Override
    protected boolean shouldInject() {
        return true;
    }


    private void initGraph() {
        //check if app had been updated
        if (appProperties.isAppUpdated()) {
            // Example: a stored last version code of -1 resets the welcome-slides flag and then
            // saves the current code. A stored code of 12 only saves the current code.
            if (appProperties.getLastVersionCode() < 0) {
                appProperties.setHasShownWelcomeSlides(false); //tell slides screen to be displayed
            }
            appProperties.saveCurrentVersionCode();
        }
    }
}
