/*
 * Holds a conference id and four on/off flags taken from JSON. Absent flags read as false and an
 * absent id as null. writeToString appends all five after the superclass's entries.
 */
package obfuscated;

import com.google.common.base.MoreObjects;

public class ConferenceReference extends RealmMessage {

    private String confId;
    private boolean music;

    private boolean locked;
    private boolean voting;
    private boolean recording;

    public ConferenceReference() {
        super(RealmType.CONFERENCE_REF);
    }

    public String getConfId() {
        return confId;
    }

    public boolean isMusic() {
        return music;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isVoting() {
        return voting;
    }

    public boolean isRecording() {
        return recording;
    }

    @Override
    protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper builder) {
        return super.writeToString(builder)
                .add("confId", confId)
                .add("music", music)
                .add("locked", locked)
                .add("voting", voting)
                .add("recording", recording);
    }
}
