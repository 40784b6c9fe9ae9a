package obfuscated;

/**
 * Builder class for DvrStateRequest
 */
public class DvrStateRequestBuilder {


    private int action;
    private long recId;
    private String furl;
    private String system;
    private String saveurl;
    private String filename;
    /**
     * Kept separately because RealmRequest.realmId is private, so build() has to go through
     * setRealmId.
     */
    private long realmId;


    /**
     * Sets realm id.
     *
     * @param realmId realm id
     * @return this builder
     */
    public DvrStateRequestBuilder setRealmId(long realmId) {
        this.realmId = realmId;
        return this;
    }

    /**
     * Sets DVR action.
     *
     * @return this builder
     */
    public DvrStateRequestBuilder setAction(int action) {
        this.action = action;
        return this;
    }

    /**
     * Sets the recording ID.
     *
     * @return this builder
     */
    public DvrStateRequestBuilder setRecId(long recId) {
        this.recId = recId;
        return this;
    }

    /**
     * Sets the filename or URL to play.
     *
     * @return this builder
     */
    public DvrStateRequestBuilder setFurl(String furl) {
        this.furl = furl;
        return this;
    }

    /**
     * Sets the playback system.
     *
     * @return this builder
     */
    public DvrStateRequestBuilder setSystem(String system) {
        this.system = system;
        return this;
    }

    /**
     * Sets the save URL.
     *
     * @return this builder
     */
    public DvrStateRequestBuilder setSaveurl(String saveurl) {
        this.saveurl = saveurl;
        return this;
    }

    /**
     * Sets the filename to save the recording.
     *
     * @return this builder
     */
    public DvrStateRequestBuilder setFilename(String filename) {
        this.filename = filename;
        return this;
    }

    /**
     * Builds DvrStateRequest object. Sets all local values to correspondent values of the new object and returns new object.
     *
     * @return reference to DvrStateRequest object.
     */
    public DvrStateRequest build() {

        // Each call creates a fresh request from the current builder values. Reusing the builder
        // after build() does not change requests already returned.
        DvrStateRequest request = new DvrStateRequest();
        // Unset builder fields stay at their defaults: 0 for realmId, action and recId, and null
        // for the strings.
        request.setRealmId(this.realmId);
        request.action = this.action;
        request.recId = this.recId;
        request.furl = this.furl;
        request.system = this.system;
        request.saveurl = this.saveurl;
        request.filename = this.filename;

        return request;

    }


}
