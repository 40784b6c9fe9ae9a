package obfuscated;

public class ThemeRef extends BaseRef {
    private long id;
    private int seq;
    private String name;
    /**
     * flags and group are bare ints; absent values read as 0, the same as an explicit 0.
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
    protected jp writeToString(jp toStringBuilder) {
        return super.writeToString(toStringBuilder)
                .a("id", id)
                .a("seq", seq)
                .a("name", name)
                .a("flags", flags)
                .a("group", group);
    }
}
