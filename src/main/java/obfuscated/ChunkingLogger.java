/*
 * Wraps another Logger and splits messages of 4000 characters or more into consecutive pieces,
 * sending each piece to the delegate at the requested level. Every level method picks a LogLevel
 * constant and funnels into logChunked. logChunked then uses that constant to call the matching
 * delegate method. getDefault returns a shared instance that wraps AndroidLogger, and isLoggable
 * is passed through unchanged.
 */
package obfuscated;

public class ChunkingLogger implements Logger {

    public static Logger getDefault() {
        return defaultLogger;
    }

    private static final Logger defaultLogger = new ChunkingLogger(AndroidLogger.getInstance());

    private final Logger delegate;

    @Override
    public boolean isLoggable(String tag, int level) {
        return delegate.isLoggable(tag, level);
    }

    @Override
    public void debug(String tag, String msg) {
        logChunked(LogLevel.debug, tag, msg, null);
    }

    @Override
    public void debugWithThrowable(String tag, String msg, Throwable t) {
        logChunked(LogLevel.debug, tag, msg, t);
    }

    @Override
    public void error(String tag, String msg) {
        logChunked(LogLevel.error, tag, msg, null);
    }

    @Override
    public void errorWithThrowable(String tag, String msg, Throwable t) {
        logChunked(LogLevel.error, tag, msg, t);
    }

    @Override
    public void info(String tag, String msg) {
        logChunked(LogLevel.info, tag, msg, null);
    }

    @Override
    public void infoWithThrowable(String tag, String msg, Throwable t) {
        logChunked(LogLevel.info, tag, msg, t);
    }

    @Override
    public void verbose(String tag, String msg) {
        logChunked(LogLevel.verbose, tag, msg, null);
    }

    @Override
    public void verboseWithThrowable(String tag, String msg, Throwable t) {
        logChunked(LogLevel.verbose, tag, msg, t);

    }

    @Override
    public void warn(String tag, String msg) {
        logChunked(LogLevel.warn, tag, msg, null);
    }

    @Override
    public void warnWithThrowable(String tag, String msg, Throwable t) {
        logChunked(LogLevel.warn, tag, msg, t);
    }

    ChunkingLogger(Logger delegate) {
        this.delegate = delegate;
    }

    /**
     * A message shorter than the limit goes out in one call, with the throwable attached if there
     * is one. A longer message is cut into 4000-character slices: a 9000-character message gives
     * slices 0–4000, 4000–8000 and 8000–9000. The second and third slices are prefixed with
     * "(continued) ". A message of exactly 4000 characters takes the slicing path but still
     * produces a single unprefixed piece.
     */
    private void logChunked(LogLevel level,
                            String tag,
                            String msg,
                            Throwable t) {
        if(msg.length() < MAX_LOG_MESSAGE_LENGTH) {
            if(t == null)
                level.log(delegate, tag, msg);
            else
                level.logWithThrowable(delegate, tag, msg, t);

            return;
        }

        // The builder is sized for a full slice plus the prefix, then cleared and reused for each
        // continuation piece.
        StringBuilder builder = new StringBuilder(MAX_LOG_MESSAGE_LENGTH + CHUNK_PREFIX.length());
        int startPos = 0;
        while(startPos < msg.length()) {
            int endPos = startPos + MAX_LOG_MESSAGE_LENGTH;
            if(msg.length() < endPos)
                endPos = msg.length();
            if(startPos == 0)   // first chunk
                level.log(delegate, tag, msg.substring(startPos, endPos));
            else {  // subsequent chunks prefixed with "(continued)"
                builder.setLength(0);
                builder.append(ChunkingLogger.CHUNK_PREFIX);
                builder.append(" ");
                builder.append(msg, startPos, endPos);
                level.log(delegate, tag, builder.toString());
            }

            startPos = endPos;
        }

        // The throwable is logged once, after all text pieces, with only the prefix as its
        // message, so the stack trace follows the last chunk.
        if(t != null) {
            level.logWithThrowable(delegate, tag, CHUNK_PREFIX, t);
        }
    }

    private static final int MAX_LOG_MESSAGE_LENGTH = 4000;
    private static final String CHUNK_PREFIX = "(continued)";

}
