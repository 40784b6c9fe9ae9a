/*
 * Names a media stream by its type, URI and server, all stored as strings, tagged with
 * RealmType.STREAM_REF; writeToString prints all three.
 */
package obfuscated;

import com.google.common.base.MoreObjects;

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

    /**
     * The getter keeps the upper-case URI of the field name.
     */
    public String getStreamURI() {
        return streamURI;
    }

    public String getServer() {
        return server;
    }

    @Override
    protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper toStringBuilder) {
        return super.writeToString(toStringBuilder)
                .add("streamType", streamType)
                .add("streamURI", streamURI)
                .add("server", server);
    }
}
