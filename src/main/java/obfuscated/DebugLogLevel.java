/*
 * Routes a LogLevel call to the Logger's debug methods, with or without a throwable.
 */
package obfuscated;

final class DebugLogLevel implements LogLevel {

    @Override
    public void log(Logger logger, String tag, String msg) {
        logger.debug(tag, msg);
    }

    @Override
    public void logWithThrowable(Logger logger, String tag, String msg, Throwable t) {
        logger.debugWithThrowable(tag, msg, t);
    }

}
