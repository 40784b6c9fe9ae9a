package obfuscated;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.google.common.base.MoreObjects;

/**
 * DVR state request.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class DvrStateRequest extends RealmRequest {

    /**
     * Package-private so DvrStateRequestBuilder, in the same package, can fill them without
     * setters. There are no setters on this class.
     */
    int action;
    /**
     * NON_NULL only drops null references. action and recId are primitives, so they are always
     * serialized, as 0 when unset.
     */
    long recId;
    String furl;
    String system;
    String saveurl;
    String filename;


    /**
     * The constructor of initiating <code>DvrStateRequest</code> object and setting its realmType.
     */
    public DvrStateRequest() {
        // Public no-argument constructor. The builder relies on it, and every field starts at 0 or
        // null.
        super(RealmType.DVR_STATE_REQ);
    }

    /**
     * Gets DVR action.
     *
     * @return <code>int</code>.
     */
    public int getAction() {
        return action;
    }

    /**
     * Gets the recording ID.
     *
     * @return recording ID.
     */
    public long getRecId() {
        return recId;
    }

    /**
     * Gets the filename or URL to play.
     *
     * @return <code>String</code> with filename.
     */
    public String getFurl() {
        return furl;
    }

    /**
     * Gets the playback system.
     *
     * @return <code>String</code> with playback system.
     */
    public String getSystem() {
        return system;
    }

    /**
     * Gets the save URL.
     *
     * @return <code>String</code> with save URL.
     */
    public String getSaveurl() {
        return saveurl;
    }

    /**
     * Gets the filename to save the recording.
     *
     * @return <code>String</code> with filename.
     */
    public String getFilename() {
        return filename;
    }

    /**
     * Method is used for getting easy to read representation of this object.
     *
     * @param toStringBuilder builder to append to
     * @return the builder with this object's fields appended.
     */
    @Override
    protected MoreObjects.ToStringHelper writeToString(final MoreObjects.ToStringHelper toStringBuilder) {

        return super.writeToString(toStringBuilder)
                .add("action", action)
                .add("recId", recId)
                .add("furl", furl)
                .add("system", system)
                .add("saveurl", saveurl)
                .add("filename", filename);
    }
}
