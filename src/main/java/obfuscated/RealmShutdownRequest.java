package obfuscated;

import com.google.common.base.MoreObjects;

/**
 * Realm shutdown request.
 */
public class RealmShutdownRequest extends RealmRequest {


    /**
     * There is no setter for userId, so it stays 0 on requests built in this class.
     */
    private long userId;
    private String notice;
    /**
     * Defaults to 0. Negative values are not rejected here.
     */
    private int delaySeconds;

    /**
     * Create empty instance.
     */
    public RealmShutdownRequest() {
        super(RealmType.REALM_SHUTDOWN_REQ);
    }

    /**
     * Get who initiated shutdown.
     */
    public long getUserId() {
        return userId;
    }

    /**
     * Get notice to display before shutting down.
     */
    public String getNotice() {
        return notice;
    }

    /**
     * Set notice to display before shutting down.
     */
    public void setNotice(String notice) {
        this.notice = notice;
    }

    /**
     * Get seconds to wait before shutting down.
     */
    public int getDelaySeconds() {
        return delaySeconds;
    }

    /**
     * Set seconds to wait before shutting down.
     */
    public void setDelaySeconds(int delaySeconds) {
        this.delaySeconds = delaySeconds;
    }

    @Override
    protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper toStringBuilder) {

        return super.writeToString(toStringBuilder)
                .add("userId", userId)
                .add("notice", notice)
                .add("delaySeconds", delaySeconds);
    }
}
