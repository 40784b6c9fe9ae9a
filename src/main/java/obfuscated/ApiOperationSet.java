package obfuscated;

import com.evvovan.net.api.StagedApiOperator;
import com.evvovan.net.api.legacy.ClientConfig;
import com.evvovan.net.api.legacy.RoomConfig;

/**
 * Bundles a staged API operator with the room's RoomConfig and the ClientConfig fetched for it, so
 * MeetingBus can post all three as one event.
 */
public class ApiOperationSet {

    private StagedApiOperator stagedOperator;
    private final RoomConfig legacyRequest;
    private final ClientConfig legacyCallback;

    public ApiOperationSet(StagedApiOperator stagedOperator, RoomConfig legacyRequest, ClientConfig legacyCallback) {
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

    public ClientConfig getLegacyCallback() {
        return legacyCallback;
    }
}
