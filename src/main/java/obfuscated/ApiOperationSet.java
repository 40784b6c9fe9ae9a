package obfuscated;

import com.evvovan.net.api.StagedApiOperator;
import com.evvovan.net.api.legacy.LegacyCallback;
import com.evvovan.net.api.legacy.RoomConfig;

/**
 * Bundles a staged API operator with a legacy RoomConfig request and its callback, so MeetingBus
 * can post all three as one event.
 */
public class ApiOperationSet {

    private StagedApiOperator stagedOperator;
    private final RoomConfig legacyRequest;
    private final LegacyCallback legacyCallback;

    public ApiOperationSet(StagedApiOperator stagedOperator, RoomConfig legacyRequest, LegacyCallback legacyCallback) {
        this.stagedOperator = stagedOperator;
        this.legacyRequest = legacyRequest;
        this.legacyCallback = legacyCallback;
    }

    /**
     * @return The {@code StagedApiOperator} instance.
     */
    public StagedApiOperator getStagedOperator() {
        return stagedOperator;
    }

    public RoomConfig getLegacyRequest() {
        return legacyRequest;
    }

    public LegacyCallback getLegacyCallback() {
        return legacyCallback;
    }
}
