package com.evvovan.app.meeting;

/**
 * Three states: nobody talking, someone talking now, or the last one to talk.
 */
enum TalkerState {

    NO_ONE_TALKING,

    CURRENTLY_TALKING,

    LAST_TO_TALK
}
