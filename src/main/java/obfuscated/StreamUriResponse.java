package obfuscated;

import com.google.common.base.MoreObjects;

import java.util.Arrays;

/**
 * The reply to a StreamUriRequest: the server base URIs that webcam streams are published to.
 * WebcamManager keeps the first one.
 */
public class StreamUriResponse extends RealmResponse {

    /**
     * Null when the JSON carries no baseUris.
     */
    private String[] baseUris;

    public StreamUriResponse() {
        super(RealmType.STREAM_URI_RES);
    }

    public String[] getBaseUris() {
        return baseUris;
    }

    @Override
    protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper sb) {
        return super.writeToString(sb)
                .add("baseUris", Arrays.toString(baseUris));
    }
}
