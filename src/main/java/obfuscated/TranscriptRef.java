package obfuscated;

import java.util.Date;

public class TranscriptRef extends BaseRef {
    private long recId;
    private int state;
    private String name;
    private Date createdAt;
    /**
     * Reads false when the input omits it.
     */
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
     * Returns the held Date object, not a copy; a caller changing it changes this reference.
     */
    public Date getCreatedAt() {
        return createdAt;
    }

    public boolean isLocked() {
        return locked;
    }

    public String getTranscriptUrl() {
        return transcriptUrl;
    }

    @Override
    protected jp writeToString(jp toStringBuilder) {
        return super.writeToString(toStringBuilder)
                .a("recId", recId)
                .a("state", state)
                .a("name", name)
                .a("createdAt", createdAt)
                .a("locked", locked)
                .a("transcriptUrl", transcriptUrl);
    }
}
