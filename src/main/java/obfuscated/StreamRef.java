package obfuscated;

/**
 * All three values are kept as plain strings with no parsing here; each stays null when absent.
 */
public class StreamRef extends BaseRef {
    
    private String streamType;
    private String streamURI;
    private String server;

    public StreamRef() {
        super(RealmType.STREAM_REF);
    }

    public String getStreamType() {
        return streamType;
    }

    public String getStreamURI() {
        return streamURI;
    }

    public String getServer() {
        return server;
    }

    @Override
    protected jp writeToString(jp toStringBuilder) {
        return super.writeToString(toStringBuilder)
                .a("streamType", streamType)
                .a("streamURI", streamURI)
                .a("server", server);
    }
}
