/*
 * A logging interface with a plain method and a throwable-taking method for each of five levels,
 * plus isLoggable. AndroidLogger sends calls to android.util.Log, and ChunkingLogger splits long
 * messages before passing them on.
 */
package obfuscated;

public interface Logger {

    boolean isLoggable(String tag, int level);

    void verbose(String tag, String msg);

    void verboseWithThrowable(String tag, String msg, Throwable t);

    void debug(String tag, String msg);

    void debugWithThrowable(String tag, String msg, Throwable t);

    void warn(String tag, String msg);

    void warnWithThrowable(String tag, String msg, Throwable t);

    void info(String tag, String msg);

    void infoWithThrowable(String tag, String msg, Throwable t);

    void error(String tag, String msg);

    void errorWithThrowable(String tag, String msg, Throwable t);

}
