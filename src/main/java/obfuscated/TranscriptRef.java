/*
 * Carries one transcript record with its recording id, an int state, name, creation time, a locked
 * flag and the transcript URL, tagged with RealmType.TRANSCRIPT_REF; RealmRef holds one next to
 * its DvrRef.
 */
package obfuscated;

import com.google.common.base.MoreObjects;

import java.util.Date;

public class TranscriptRef extends BaseRef {
    private long recId;
    private int state;
    private String name;
    private Date createdAt;
    private boolean locked;
    private String transcriptUrl;

    public TranscriptRef() {
        super(RealmType.TRANSCRIPT_REF);
    }

    public long getRecId() {
        return recId;
    }

    public int getState() {
        return state;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the stored Date object itself, so changing it changes this record.
     */
    public Date getCreatedAt() {
        return createdAt;
    }

    /**
     * locked is false until set, so a record without data reads as unlocked.
     */
    public boolean isLocked() {
        return locked;
    }

    public String getTranscriptUrl() {
        return transcriptUrl;
    }

    @Override
    protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper toStringBuilder) {
        return super.writeToString(toStringBuilder)
                .add("recId", recId)
                .add("state", state)
                .add("name", name)
                .add("createdAt", createdAt)
                .add("locked", locked)
                .add("transcriptUrl", transcriptUrl);
    }
}
