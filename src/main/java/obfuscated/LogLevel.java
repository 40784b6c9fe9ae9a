/*
 * Holds one shared instance per level. Each forwards log and logWithThrowable to the same-named
 * Logger methods, letting ChunkingLogger choose a level without branching.
 */
package obfuscated;

interface LogLevel {

    LogLevel verbose = new VerboseLogLevel();
    LogLevel warn = new WarnLogLevel();
    LogLevel error = new ErrorLogLevel();
    LogLevel debug = new DebugLogLevel();
    LogLevel info = new InfoLogLevel();

    void log(Logger logger, String tag, String msg);

    void logWithThrowable(Logger logger, String tag, String msg, Throwable t);

}
