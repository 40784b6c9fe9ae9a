/*
 * Implements Logger by forwarding every call straight to android.util.Log. The constructor is
 * private, so getInstance hands out one shared instance. getTag derives a log tag from a class's
 * simple name, cut to at most 23 characters.
 */
package obfuscated;

import android.util.Log;

public class AndroidLogger implements Logger {

    /**
     * A 30-character simple name keeps only its first 23 characters, and shorter names come back
     * unchanged. An anonymous class has an empty simple name, so it yields an empty tag.
     */
    public static String getTag(Class clazz) {
        String tag = clazz.getSimpleName();
        if (tag.length() > 23) {   // Android log tag length limit
            tag = tag.substring(0, 23);
        }
        return tag;
    }

    public static final Logger getInstance() {
        return instance;
    }

    @Override
    public boolean isLoggable(String tag, int level) {
        // The level is passed through untouched, so it takes android.util.Log constants such as
        // Log.DEBUG.
        return Log.isLoggable(tag, level);
    }

    @Override
    public void verbose(String tag, String msg) {
        Log.v(tag, msg);
    }

    @Override
    public void verboseWithThrowable(String tag, String msg, Throwable t) {
        Log.v(tag, msg, t);
    }

    @Override
    public void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    @Override
    public void debugWithThrowable(String tag, String msg, Throwable t) {
        Log.d(tag, msg, t);
    }

    @Override
    public void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    @Override
    public void infoWithThrowable(String tag, String msg, Throwable t) {
        Log.i(tag, msg, t);
    }

    @Override
    public void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    @Override
    public void warnWithThrowable(String tag, String msg, Throwable t) {
        Log.w(tag, msg, t);
    }

    @Override
    public void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    @Override
    public void errorWithThrowable(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }

    private AndroidLogger() {
    }

    private static final Logger instance = new AndroidLogger();

}
