/*
 * Broadcast wrapping one WebcamMetaDataRef, null when the JSON omits it. writeToString adds it
 * after realmId under the key webcamMetaData.
 */
package obfuscated;

import com.google.common.base.MoreObjects;

public class WebcamMetaDataBroadcast extends RealmBroadcast {

    private WebcamMetaDataRef webcamMetaData;

    public WebcamMetaDataBroadcast() {
        super(RealmType.WEBCAM_META_DATA_BRD);
    }

    public WebcamMetaDataRef getWebcamMetaData() {
        return webcamMetaData;
    }

    @Override
    protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper builder) {
        return super.writeToString(builder).add("webcamMetaData", webcamMetaData);
    }
}
