/*
 * Process-wide dev and test switches held in static fields; they start false in each process and
 * toggles are not saved.
 */
package com.evvovan.app;

public class FeatureFlags
{
    public static boolean isDevMode()
    {
        return devMode;
    }

    public static boolean isTestMode()
    {
        return testMode;
    }

    public static void toggleDevMode()
    {
        devMode = !devMode;
    }

    public static void toggleTestMode()
    {
        testMode = !testMode;
    }

    private static boolean devMode = false;
    private static boolean testMode = false;
}
