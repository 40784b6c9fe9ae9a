/*
 * Describes one theme by id, sequence number, name, an int of flags and a group number, tagged
 * with RealmType.THEME_REF; StartupRef carries a list of these.
 */
package obfuscated;

import com.google.common.base.MoreObjects;

public class ThemeRef extends BaseRef {
    private long id;
    private int seq;
    private String name;
    /**
     * flags and group are raw ints with no constants in this class; both read 0 until set.
     */
    private int flags;
    private int group;

    public ThemeRef() {
        super(RealmType.THEME_REF);
    }

    public long getId() {
        return id;
    }

    public int getSeq() {
        return seq;
    }

    public String getName() {
        return name;
    }

    public int getFlags() {
        return flags;
    }

    public int getGroup() {
        return group;
    }

    @Override
    protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper toStringBuilder) {
        return super.writeToString(toStringBuilder)
                .add("id", id)
                .add("seq", seq)
                .add("name", name)
                .add("flags", flags)
                .add("group", group);
    }
}
