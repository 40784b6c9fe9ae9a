package obfuscated;

/**
 * Broadcast of type PRESENTER_CHANGE_BRD. requestSource and presentationType are raw int codes
 * with no constants defined here, and they read as 0 when absent.
 */
public class PresenterChangeBroadcast extends RealmBroadcast {

    private long userId;
    private int requestSource;
    private int presentationType;

    public PresenterChangeBroadcast() {
        super(RealmType.PRESENTER_CHANGE_BRD);
    }

    public long getUserId() {
        return userId;
    }

    public int getRequestSource() {
        return requestSource;
    }

    public int getPresentationType() {
        return presentationType;
    }

    @Override
    protected ToStringBuilder writeToString(ToStringBuilder builder) {
        return super.writeToString(builder).append("userId", userId)
                .append("requestSource", requestSource)
                .append("presentationType", presentationType);
    }
}
