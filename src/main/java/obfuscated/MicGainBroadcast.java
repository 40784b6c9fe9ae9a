/*
 * Broadcast carrying an originator id, a target id and a gain value, all longs read from JSON.
 * Missing values read as 0. writeToString appends them after realmId and the other inherited
 * entries.
 */
package obfuscated;

import com.google.common.base.MoreObjects;

public class MicGainBroadcast extends RealmBroadcast {

    private long originatorId;
    private long targetId;
    private long gain;

    public MicGainBroadcast() {
        super(RealmType.MIC_GAIN_BRD);
    }

    public long getOriginatorId() {
        return originatorId;
    }

    public long getTargetId() {
        return targetId;
    }

    public long getGain() {
        return gain;
    }

    @Override
    protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper builder) {
        return super.writeToString(builder).add("originatorId", originatorId)
                .add("targetId", targetId)
                .add("gain", gain);
    }
}
