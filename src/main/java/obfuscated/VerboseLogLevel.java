/*
 * Routes a LogLevel call to the Logger's verbose methods, with or without a throwable.
 */
package obfuscated;

final class VerboseLogLevel implements LogLevel {

    @Override
    public void log(Logger logger, String tag, String msg) {
        logger.verbose(tag, msg);
    }

    @Override
    public void logWithThrowable(Logger logger, String tag, String msg, Throwable t) {
        logger.verboseWithThrowable(tag, msg, t);
    }

}
