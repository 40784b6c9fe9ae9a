package obfuscated;

// this is a list of specific states that the DVR state machine can be in
public enum DvrStateType
{
    /**
     * Stopped is the only state whose record() starts a new recording.
     */
    Stopped,
    FileCabinetSizeCheck,
    RecordRequested,
    Preparing,
    Recording,
    StopRequested,
    Finalizing,
    SaveRequested
}
