package obfuscated;

/**
 * Carried by WebcamMetaDataRequest and WebcamMetaDataBroadcast. No field of it is read anywhere.
 */
public class WebcamMetaDataRef extends BaseRef {

    public WebcamMetaDataRef() {
        super(RealmType.WEBCAM_META_DATA_REF);
    }
}
