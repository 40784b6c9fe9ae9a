package obfuscated;

import com.google.common.base.MoreObjects;

/**
 * Request to set participant speak volume.
 */
public class SpeakVolumeRequest extends RealmRequest {

    private long userId;
    /**
     * An int with no range check. Unlike ListenVolumeRequest, this request names the target user.
     */
    private int volume;

    /**
     * Create speak volume request.
     *
     * @param userId user identifier
     * @param volume settings volume to participant
     * @return new volume request
     */
    public static SpeakVolumeRequest newInstance(long userId, int volume) {
        // Only this factory creates instances, because the constructor is private.
        final SpeakVolumeRequest result = new SpeakVolumeRequest();
        result.userId = userId;
        result.volume = volume;
        return result;
    }

    /**
     * User identifier.
     *
     * @return user identifier
     */
    public long getUserId() {
        return userId;
    }

    /**
     * Get volume.
     *
     * @return volume
     */
    public int getVolume() {
        return volume;
    }

    @Override
    protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper toStringBuilder) {
        return super.writeToString(toStringBuilder).add("userId", userId).add("volume", volume);
    }

    /**
     * Constructs a new volume request.
     */
    private SpeakVolumeRequest() {
        super(RealmType.SPEAK_VOLUME_REQ);
    }
}
