/*
 * Enumerates why a DVR attempt ended in error, with None meaning no error.
 */
package obfuscated;

public enum DvrErrorType
{
    None,
    FailedFileCabinetSizeCheck,
    DvrServiceUnavailable,
    NoAvailableDvrs,
    DvrInUse,
    DvrNotStarted,
    RecordingFailed,
    UnableToRecord,
    ProcessingFailed,
    TransferringFailed
}
