/*
 * Runs on the UI thread after a phone-number change and refreshes the shown numbers.
 */
package com.evvovan.app.meeting;

class MeetingDialInNoTelephonyFragment$1$1 implements Runnable
{
	final MeetingDialInNoTelephonyFragment$1 observer;

	MeetingDialInNoTelephonyFragment$1$1(MeetingDialInNoTelephonyFragment$1 observer)
	{
		this.observer = observer;
	}

	@Override
	public void run()
	{
		// isResumed keeps the refresh off views that have been cleared.
		if (observer.fragment.conferenceManager.getPrimaryPhoneNumber() != null && observer.fragment.isResumed())
		{
			observer.fragment.updateDialInNumbers();
		}
	}
}
