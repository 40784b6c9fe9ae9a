/*
 * Routes a LogLevel call to the Logger's warn methods, with or without a throwable.
 */
package obfuscated;

final class WarnLogLevel implements LogLevel {

    @Override
    public void log(Logger logger, String tag, String msg) {
        logger.warn(tag, msg);
    }

    @Override
    public void logWithThrowable(Logger logger, String tag, String msg, Throwable t) {
        logger.warnWithThrowable(tag, msg, t);
    }

}
