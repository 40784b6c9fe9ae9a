/*
 * Marks notification objects and holds the int kind codes that event factories store with each
 * event to say which kind it is. The codes are plain numbers grouped by the event class that uses
 * them.
 */
package com.evvovan.meeting.event.notification;

public interface Notification {

	/**
	 * Kinds for RecordingStateEvent: status change, error change and raw status.
	 */
	public static final int	ID_S_DVR_R			= 30;
	public static final int	ID_S_DVR_E			= 40;
	public static final int	ID_S_DVR_S			= 50;

	/**
	 * This and the codes down to ID_SLIDE_TIMING_STATE, apart from the time, reservation and
	 * request groups, are the kinds StatusChangeEvent uses.
	 */
	public static final int	ID_ME_TIME_DIFF		= 14;

	public static final int	ID_ME_PERMISSIONS	= 11;
	public static final int	ID_P_PUBLISHED_STATE= 12;
	public static final int	ID_ROOM_MICROPHONE	= 15;

	/**
	 * Kinds for TimeEvent.
	 */
	public static final int	ID_TIME_START		= 60;
	public static final int	ID_TIME_END			= 61;
	public static final int	ID_TIME_CANCEL		= 62;

	/**
	 * Kinds for ReservationEvent.
	 */
	public static final int	ID_RESERVATION_ID	= 111;
	public static final int	ID_RESERVATION_LOAD	= 112;
	public static final int	ID_RESERVATION_DONE	= 113;

	public static final int	ID_LOADSLIDE_STATE	= 13;

	public static final int	ID_SLIDE_TIMING_STATE	= 16;

	/**
	 * Kinds for RequestEvent.
	 */
	public static final int	ID_REQUEST_RECEIVED	= 71;
	public static final int	ID_REQUEST_EMPTY	= 72;

	/**
	 * Kinds for SlotEvent.
	 */
	public static final int	ID_SLOT_ONE			= 0;
	public static final int	ID_SLOT_TWO			= 1;
	public static final int	ID_SLOT_NONE		= 2;

	/**
	 * Kinds for RoomEvent.
	 */
	public static final int	ID_ROOMS_CHANGED	= 21;
	public static final int	ID_ROOM_CHANGED		= 23;
	public static final int	ID_ROOM_UPDATED		= 24;

}
