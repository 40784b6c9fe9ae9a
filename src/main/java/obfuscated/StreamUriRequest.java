package obfuscated;

import com.google.common.base.MoreObjects;

/**
 * Stream uri request.
 */
public class StreamUriRequest extends RealmRequest {

    private String appName;

    /**
     * Make new instance.
     *
     * @param appName application name
     * @return new stream uri request
     */
    public static StreamUriRequest create(String appName) {
        // Only this factory creates instances, because the constructor is private. appName can be
        // changed later with setAppName.
        final StreamUriRequest result = new StreamUriRequest();
        // Stored as given, so null or empty names are not rejected. realmId stays 0 until it is
        // set.
        result.appName = appName;
        return result;
    }

    /**
     * Application name.
     *
     * @return application name
     */
    public String getAppName() {
        return appName;
    }

    /**
     * Set application name.
     *
     * @param appName application name
     */
    public void setAppName(String appName) {
        this.appName = appName;
    }

    @Override
    protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper toStringBuilder) {
        return super.writeToString(toStringBuilder).add("appName", appName);
    }

    /**
     * Construct a new one.
     */
    private StreamUriRequest() {
        super(RealmType.STREAM_URI_REQ);
    }
}
