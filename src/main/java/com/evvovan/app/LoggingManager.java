package com.evvovan.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import obfuscated.AndroidLogger;
import obfuscated.Logger;

/**
 * Starts the app's logging: once the application is up, it writes which build of the app is
 * running, so every later log line can be read against that version.
 */
public class LoggingManager
{
    private static final String TAG = AndroidLogger.getTag(LoggingManager.class);

    private final Context context;
    private final Logger logger = AndroidLogger.getInstance();

    public LoggingManager(Context context)
    {
        this.context = context;
    }

    public void initialize()
    {
        try
        {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            logger.info(TAG, "Started " + context.getPackageName() + " " + info.versionName + " (" + info.versionCode + ")");
        }
        catch (PackageManager.NameNotFoundException e)
        {
            logger.errorWithThrowable(TAG, "Started " + context.getPackageName() + ", version unknown", e);
        }
    }
}
