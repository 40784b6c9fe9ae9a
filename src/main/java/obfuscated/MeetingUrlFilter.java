package obfuscated;

import com.evvovan.model.MeetingUrl;
import com.evvovan.net.api.ApiStage;

/**
 * Accepts a {@code MeetingUrl} as long as it has the given stage and its path
 * passes the base validation.
 */
public class MeetingUrlFilter extends Validator {

    private ApiStage stage;

    public static MeetingUrlFilter create(ApiStage stage) {
        return new MeetingUrlFilter(stage);
    }

    MeetingUrlFilter(ApiStage stage) {
        super(2, 255, "");
        this.stage = stage;
    }

    /**
     * Returns false for null. The stage must match before the path is validated.
     */
    public boolean accepts(MeetingUrl meetingUrl) {
        return null != meetingUrl
               && meetingUrl.hasStage(stage)
               && super.validate(meetingUrl.getPath());
    }
}
