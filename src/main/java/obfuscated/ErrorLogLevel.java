/*
 * Routes a LogLevel call to the Logger's error methods, with or without a throwable.
 */
package obfuscated;

final class ErrorLogLevel implements LogLevel {

    @Override
    public void log(Logger logger, String tag, String msg) {
        logger.error(tag, msg);
    }

    @Override
    public void logWithThrowable(Logger logger, String tag, String msg, Throwable t) {
        logger.errorWithThrowable(tag, msg, t);
    }

}
