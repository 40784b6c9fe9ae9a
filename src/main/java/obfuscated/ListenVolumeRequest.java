package obfuscated;

import com.google.common.base.MoreObjects;

/**
 * Request to set participant listen volume.
 */
public class ListenVolumeRequest extends RealmRequest {

    private int volume;

    /**
     * Create listen volume request.
     * @param volume settings volume to participant
     * @return new volume request
     */
    public static ListenVolumeRequest newInstance(int volume) {
        // The only way to build one, since the constructor is private. The volume range is not
        // checked here, and realmId stays 0 until set.
        final ListenVolumeRequest result = new ListenVolumeRequest();
        result.volume = volume;
        return result;
    }

    /**
     * Volume settings to participant
     *
     * @return volume settings to participant
     */
    public int getVolume() {
        return volume;
    }

    @Override
    protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper toStringBuilder) {
        return super.writeToString(toStringBuilder).add("volume", volume);
    }

    /**
     * Constructs a new volume request.
     */
    private ListenVolumeRequest() {
        super(RealmType.LISTEN_VOLUME_REQ);
    }
}
