/*
 * Request typed WEBCAM_META_DATA_REQ wrapping one webcam metadata reference. The constructor is
 * private, so instances come only from create, which builds an empty request and then assigns the
 * given reference, null included.
 */
package obfuscated;

import com.google.common.base.MoreObjects;

public class WebcamMetaDataRequest extends RealmRequest
{
    private WebcamMetaDataRef webcamMetaData;

    public static WebcamMetaDataRequest create(WebcamMetaDataRef metaData)
    {
        WebcamMetaDataRequest webcamMetaDataRequest = new WebcamMetaDataRequest();
        webcamMetaDataRequest.webcamMetaData = metaData;
        return webcamMetaDataRequest;
    }

    public WebcamMetaDataRef getWebcamMetaData()
    {
        return webcamMetaData;
    }

    @Override
    protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper sb)
    {
        return super.writeToString(sb)
            .add("webcamMetaData", webcamMetaData);
    }

    private WebcamMetaDataRequest()
    {
        super(RealmType.WEBCAM_META_DATA_REQ);
    }
}
