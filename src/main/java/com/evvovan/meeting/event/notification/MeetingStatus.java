/*
 * Represents a stage of entering a meeting as one ordered int, from 0 for stopped up to 10 for
 * joined, plus a reason code that only newWithReason sets. Factories create the stages. Predicates
 * named for an ongoing step test one exact value, while isRoomValidated, isLoggedIn,
 * hasReservedSeat and hasEnteredRoom test for a value above the matching ongoing step, so they
 * stay true through all later stages.
 */
package com.evvovan.meeting.event.notification;

import com.google.common.base.MoreObjects;

/**
 * Immutable container for meeting validation/joining state.
 */
public class MeetingStatus implements Notification {

	public static MeetingStatus newStopped() {
		return new MeetingStatus(0);
	}

	public static MeetingStatus newWithReason(final int reason) {
		// A stopped status (value 0) that also carries reason; newStopped leaves reason at 0.
		return new MeetingStatus(0, reason);
	}

	public static MeetingStatus newValidatingRoom() {
		return new MeetingStatus(1);
	}

	public static MeetingStatus newRoomValidated() {
		return new MeetingStatus(2);
	}

	public static MeetingStatus newLoggingIn() {
		return new MeetingStatus(3);
	}

	public static MeetingStatus newLoggedIn() {
		return new MeetingStatus(4);
	}

	public static MeetingStatus newReservingSeat() {
		return new MeetingStatus(5);
	}

	public static MeetingStatus newReservedSeat() {
		return new MeetingStatus(6);
	}

	public static MeetingStatus newEnteringRoom() {
		return new MeetingStatus(7);
	}

	public static MeetingStatus newEnteredRoom() {
		return new MeetingStatus(8);
	}

	public static MeetingStatus newJoined() {
		return new MeetingStatus(10);
	}

	public boolean isStopped() {
		return 0 == value;
	}

	public boolean isLaunching() {
		// True for every value except 0 and 10; for example, newReservingSeat() gives value 5,
		// which counts as launching.
		return !isStopped() && !isJoined();
	}

	public boolean isJoining() {
		return 9 == value;
	}

	public boolean isValidatingRoom() {
		return 1 == value;
	}

	public boolean isRoomValidated() {
		// For newEnteredRoom (8) this is true, as are isLoggedIn, hasReservedSeat and
		// hasEnteredRoom, while isEnteringRoom and isJoined are false.
		return 1 < value;
	}

	public boolean isLoggingIn() {
		return 3 == value;
	}

	public boolean isLoggedIn() {
		return 3 < value;
	}

	public boolean isReservingSeat() {
		return 5 == value;
	}

	public boolean hasReservedSeat() {
		return 5 < value;
	}

	public boolean isEnteringRoom() {
		return 7 == value;
	}

	public boolean hasEnteredRoom() {
		return 7 < value;
	}

	public boolean isJoined() {
		return 10 == value;
	}

	public int getValue() {
		return value;
	}

	public int getReason() {
		return reason;
	}

	@Override
	public String toString() {
		return MoreObjects.toStringHelper(this)
				.add("isStopped", isStopped())
				.add("isLaunching", isLaunching())
				.add("isJoining", isJoining())
				.add("isValidatingRoom", isValidatingRoom())
				.add("isRoomValidated", isRoomValidated())
				.add("isLoggingIn", isLoggingIn())
				.add("isLoggedIn", isLoggedIn())
				.add("isReservingSeat", isReservingSeat())
				.add("hasReservedSeat", hasReservedSeat())
				.add("hasEnteredRoom", hasEnteredRoom())
				.add("isEnteringRoom", isEnteringRoom())
				.add("hasEnteredRoom", hasEnteredRoom())
				.add("isJoined", isJoined())
				.add("value", value)
				.add("reason", reason)
				.toString();
	}

	/**
	 * The stage code that every predicate compares; the factories keep it within 0..10.
	 */
	private final int value;
	private final int reason;

	private MeetingStatus(int value) {
		this(value, 0);
	}

	private MeetingStatus(int value, int reason) {
		this.value = value;
		this.reason = reason;
	}

}
