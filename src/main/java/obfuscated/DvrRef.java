/*
 * Carries one recording record with its id, an int state, creation time, name and description,
 * tagged with RealmType.DVR_REF. The getters return the stored values as they are, and
 * writeToString appends each field after the entries the superclass helper already holds.
 */
package obfuscated;

import com.google.common.base.MoreObjects;

import java.util.Date;

public class DvrRef extends BaseRef {
    private long recId;
    private int state;
    private Date createdAt;
    private String name;
    private String description;

    public DvrRef() {
        super(RealmType.DVR_REF);
    }

    public long getRecId() {
        return recId;
    }

    public int getState() {
        return state;
    }

    /**
     * Returns the stored Date object itself, so a caller that mutates it changes this record; null
     * when never set.
     */
    public Date getCreatedAt() {
        return createdAt;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    @Override
    protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper toStringBuilder) {
        return super.writeToString(toStringBuilder)
                .add("recId", recId)
                .add("state", state)
                .add("createdAt", createdAt)
                .add("name", name)
                .add("description", description);
    }
}
