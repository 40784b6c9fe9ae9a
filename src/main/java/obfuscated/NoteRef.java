/*
 * Holds one note: the author's user id and name, a note key and the note text, tagged with
 * RealmType.NOTE_REF; SceneRef carries a list of these.
 */
package obfuscated;

import com.google.common.base.MoreObjects;

public class NoteRef extends BaseRef {

    /**
     * Consecutive int codes 0 through 5; no field of NoteRef stores one of them.
     */
    public static final int TACTILE_FEED_BACK = 0;
    public static final int CREATE = 1;
    public static final int EDITING = 2;
    public static final int EDITED = 3;
    public static final int DEL = 4;
    public static final int DEL_ALL = 5;

    private long userId;
    private String userName;
    private String noteKey;
    private String noteText;

    public NoteRef() {
        super(RealmType.NOTE_REF);
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getNoteKey() {
        return noteKey;
    }

    public String getNoteText() {
        return noteText;
    }

    /**
     * Prints noteText in full, so a long note makes the whole string long.
     */
    @Override
    protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper toStringBuilder) {
        return super.writeToString(toStringBuilder)
                .add("userId", userId)
                .add("userName", userName)
                .add("noteKey", noteKey)
                .add("noteText", noteText);
    }
}
