/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.evvovan.app.meeting.participant;

class ParticipantDetailFragment$1 {}
