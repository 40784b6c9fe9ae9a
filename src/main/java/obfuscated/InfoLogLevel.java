/*
 * Routes a LogLevel call to the Logger's info methods, with or without a throwable.
 */
package obfuscated;

final class InfoLogLevel implements LogLevel {

    @Override
    public void log(Logger logger, String tag, String msg) {
        logger.info(tag, msg);
    }

    @Override
    public void logWithThrowable(Logger logger, String tag, String msg, Throwable t) {
        logger.infoWithThrowable(tag, msg, t);
    }

}
