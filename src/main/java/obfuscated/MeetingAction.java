/*
 * Lists four meeting actions: start, pause, save and discard.
 */
package obfuscated;

public enum MeetingAction {
    START,
    PAUSE,
    SAVE,
    DISCARD
}
