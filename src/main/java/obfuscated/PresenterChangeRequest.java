package obfuscated;

import com.google.common.base.MoreObjects;

/**
 * Presenter change request.
 */
public class PresenterChangeRequest extends RealmRequest {

    /**
     * The action codes are not contiguous. UPDATE_SCREENSHARE is 9 and UPDATE_DOCSHARE is 10, and
     * 11 and 13 are not defined here.
     */
    public static final int REQUEST_SCREENSHARE = 1;
    public static final int REQUEST_DOCSHARE = 2;
    public static final int ACCEPT_SCREENSHARE = 3;
    public static final int ACCEPT_DOCSHARE = 4;
    public static final int DECLINE_SCREENSHARE = 5;
    public static final int DECLINE_DOCSHARE = 6;
    public static final int END_SCREENSHARE = 7;
    public static final int END_DOCSHARE = 8;
    public static final int UPDATE_DOCSHARE = 10;
    public static final int UPDATE_SCREENSHARE = 9;
    public static final int CANCEL_REQUEST_DOCSHARE = 12;
    public static final int DISABLE_REQUEST_DOCSHARE = 14;

    /**
     * Valid values for requestSource.
     */
    public static final int SOURCE_PART = 1;
    public static final int SOURCE_HOST = 2;
    /**
     * Host participant identifier.
     */
    public static final int SPECIAL_HOST_PARTICIPANT_ID = 0;

    private int requestSource;
    private int presentationType;
    private long userId;

    /**
     * Creates new instance with realm presenter change request.
     */
    public PresenterChangeRequest() {
        super(RealmType.PRESENTER_CHANGE_REQ);
    }

    /**
     * Returns participant identifier or 0 for host.
     *
     * @return participant identifier or 0 for host
     */
    public long getUserId() {
        return userId;
    }

    /**
     * Returns source of the request: <ul> <li>{@link #SOURCE_HOST}</li> <li>{@link #SOURCE_PART}</li> </ul>
     *
     * @return source of the request
     */
    public int getRequestSource() {
        return requestSource;
    }

    /**
     * Returns Type of the request: <ul> <li>{@link #ACCEPT_DOCSHARE}</li> <li>{@link #ACCEPT_SCREENSHARE}</li> <li>{@link
     * #DECLINE_DOCSHARE}</li> <li>{@link #DECLINE_SCREENSHARE}</li> <li>{@link #REQUEST_DOCSHARE}</li> <li>{@link
     * #REQUEST_SCREENSHARE}</li> <li>{@link #END_DOCSHARE}</li> <li>{@link #END_SCREENSHARE}</li> </ul>
     *
     * @return Type of the request
     */
    public int getPresentationType() {
        return presentationType;
    }

    /**
     * Create presenter change request.
     *
     * @param requestSource    who
     * @param presentationType what present
     * @param userId           who will do that
     * @return new presenter change request
     */
    public static PresenterChangeRequest create(int requestSource, int presentationType, long userId) {
        // Public wrapper around newInstance. Neither method checks the arguments against the
        // constants above.
        return newInstance(requestSource, presentationType, userId);
    }

    protected static PresenterChangeRequest newInstance(int requestSource, int presentationType, long userId) {
        // realmId is left at 0 here and must be set separately with setRealmId.
        final PresenterChangeRequest result = new PresenterChangeRequest();
        result.requestSource = requestSource;
        result.presentationType = presentationType;
        result.userId = userId;
        return result;
    }

    @Override
    protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper toStringBuilder) {
        // userId is written before requestSource and presentationType, so the output order differs
        // from the field declaration order.
        return super.writeToString(toStringBuilder).add("userId", userId)
                .add("requestSource", requestSource)
                .add("presentationType", presentationType);
    }


}
