package obfuscated;

/**
 * This is the shutdown message
 */
public class RealmShutdownBroadcast extends RealmBroadcast {
    
    private long userId;
    /**
     * Reads as 0 when omitted. Callers cannot tell a missing delay from an explicit zero, and
     * notice may be null.
     */
    private int delaySeconds;
    private String notice;

    public RealmShutdownBroadcast() {
        super(RealmType.REALM_SHUTDOWN_BRD);
    }

    public long getUserId() {
        return userId;
    }

    public int getDelaySeconds() {
        return delaySeconds;
    }

    public String getNotice() {
        return notice;
    }

    @Override
    protected ToStringBuilder writeToString(ToStringBuilder builder) {
        return super.writeToString(builder)
                .append("userId", userId)
                .append("delaySeconds", delaySeconds)
                .append("notice", notice);
    }
}
