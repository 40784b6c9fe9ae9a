package com.evvovan.meeting;

import android.os.HandlerThread;

/**
 * Holder for the dedicated long-running background thread.
 *
 */
public class MeetingThread extends HandlerThread {

	/**
	 * Started in the static initializer, so the thread runs as soon as the class loads and is
	 * never stopped here.
	 */
	public static final HandlerThread meetingThread = new MeetingThread();

	static {
		meetingThread.start();
	}

	private MeetingThread() {
		super("Meeting Thread", Thread.NORM_PRIORITY);
	}
}
