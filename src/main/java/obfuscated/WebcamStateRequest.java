/*
 * Request typed WEBCAM_STATE_REQ that reports a webcam action. The private constructor leaves
 * creation to two create overloads: one for a stream, taking a base URI, stream id and source, and
 * one that takes only a user id. Fields the chosen overload doesn't set keep Java defaults, null
 * or 0, and all five appear in the text form.
 */
package obfuscated;

import com.google.common.base.MoreObjects;

public class WebcamStateRequest extends RealmRequest
{
    /**
     * Each action constant is a distinct single bit, from 0x1 up to 0x80, so no two share a bit;
     * for example ACTION_START | ACTION_MUTE gives 0x5.
     */
    public static final int ACTION_START = 0x1;
    public static final int ACTION_STOP = 0x2;
    public static final int ACTION_MUTE = 0x4;
    public static final int ACTION_SPOTLIGHT_START = 0x8;
    public static final int ACTION_SPOTLIGHT_STOP = 0x10;
    public static final int ACTION_HOST_SPOTLIGHTING_ON = 0x20;
    public static final int ACTION_HOST_SPOTLIGHTING_OFF = 0x40;
    public static final int ACTION_RESEND_METADATA = 0x80;

    private int action;
    private String baseUri;
    private String streamId;
    private long spotlightUserId;
    private long source;

    public static WebcamStateRequest create(int action,
                                            String baseUri,
                                            String streamId,
                                            long source)
    {
        WebcamStateRequest webcamStateRequest = new WebcamStateRequest();
        webcamStateRequest.action = action;
        webcamStateRequest.baseUri = baseUri;
        webcamStateRequest.streamId = streamId;
        webcamStateRequest.source = source;
        return webcamStateRequest;
    }

    /**
     * The user id is stored in the streamId field, so getStreamId returns it, while baseUri stays
     * null and source stays 0.
     */
    public static WebcamStateRequest create(int action,
                                            String userId)
    {
        WebcamStateRequest webcamStateRequest = new WebcamStateRequest();
        webcamStateRequest.action = action;
        webcamStateRequest.streamId = userId;
        return webcamStateRequest;
    }

    public int getAction()
    {
        return action;
    }

    public String getBaseUri()
    {
        return baseUri;
    }

    public String getStreamId()
    {
        return streamId;
    }

    public long getSpotlightUserId()
    {
        return spotlightUserId;
    }

    public long getSource()
    {
        return source;
    }

    @Override
    protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper sb)
    {
        return super.writeToString(sb)
            .add("action", action)
            .add("baseUri", baseUri)
            .add("streamId", streamId)
            .add("spotlightUserId", spotlightUserId)
            .add("source", source);
    }

    private WebcamStateRequest()
    {
        super(RealmType.WEBCAM_STATE_REQ);
    }
}
