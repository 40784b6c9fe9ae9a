package com.evvovan.app.meeting;

/**
 * Five named actions for updating the talker display, including NONE.
 */
enum TalkerAction {
    NONE,
    INIT_CURRENT_TALKER,
    INIT_PREVIOUS_TALKER,
    PUSH_IN_NEW_TALKER,
    PUSH_IN_PREVIOUS_TALKER,
}
