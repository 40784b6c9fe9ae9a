package obfuscated;

// generic DVR statuses, coarser than the states in DvrStateType
public enum DvrStatus
{
    /**
     * PREPARING is reported by the size-check, record-requested and preparing states.
     */
    STOPPED,
    PREPARING,
    RECORDING,
    STOPPING,
    FINALIZING,
    SAVING
}
