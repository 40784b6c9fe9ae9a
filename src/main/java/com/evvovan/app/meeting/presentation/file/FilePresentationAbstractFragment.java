package com.evvovan.app.meeting.presentation.file;

import android.app.Activity;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.os.Bundle;
import android.util.Log;

import com.evvovan.R;
import com.evvovan.app.meeting.presentation.PresentationFragment;
import com.evvovan.meeting.FileCabinet;
import com.evvovan.meeting.PresentingState;
import com.evvovan.meeting.dao.FileCabinetContentProvider;
import com.evvovan.meeting.dao.Participant;
import com.evvovan.meeting.event.notification.StatusChangeEvent;
import com.evvovan.model.MeetingFile;

import javax.inject.Inject;

import obfuscated.ActionBarController;
import obfuscated.ActionBarHost;

/**
 * Base for file presentation fragments. It starts presenting the file named in the arguments and
 * records the current slide. It listens for presenter events and file detail changes between
 * onResume() and onPause().
 */
public abstract class FilePresentationAbstractFragment extends PresentationFragment
{
	
	protected static final String TAG = FilePresentationAbstractFragment.class.getSimpleName();
	protected static final String ARG_FILE_ID = "ARG_FILE_ID";
	protected static final String ARG_SLIDE = "ARG_SLIDE";
	
	protected long fileId;
	protected int slideNumber;
	
	protected MeetingFile meetingFile;
	
	@Inject protected FileCabinet fileCabinet;
	
	@Override
	public Object[] getModules()
	{
		return new Object[] { new FilePresentationFragmentModule() };
	}
	
	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		final Activity activity = getActivity();
		final Bundle arguments = getArguments();
		if (arguments == null)
		{
			// no arguments: the defaults stay
		}
		else
		{
			// save arg state
			fileId = arguments.getLong("ARG_FILE_ID");
			slideNumber = arguments.getInt("ARG_SLIDE");
		}
		// Without arguments, fileId is 0. A failed lookup aborts here, so later code can rely on
		// meetingFile being set.
		meetingFile = FileSlideUtil.getMeetingFile(activity, fileId);
		if (meetingFile == null)
			throw new UnsupportedOperationException("need a valid meetingFile");
		// start the presentation
		final PresentingState presentingInfo = fileCabinet.getCurrentPresentingInfo();
		// Starts presenting only when nothing is presenting or a different file is. Recreating the
		// fragment for the same file does not restart it.
		if (presentingInfo == null || presentingInfo.fileId != fileId)
			fileCabinet.presentationStart(meetingFile);
		// set presentation state
		updatePresentingState(fileId, slideNumber);
	}
	
	@Override
	public void onActivityCreated(final Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		final ActionBarController controller = ((ActionBarHost)getActivity()).getActionBarController();
		// the action bar may be absent
		if (controller != null)
			controller.setTitle(R.string.file_presentation_caps_leading);
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		// the UI can start showing slides again
		getActivity().getContentResolver().registerContentObserver(FileCabinetContentProvider.CONTENT_URI_FILE_DETAIL, false, this.contentObserver);
		// The observer and listener added here must be removed in onPause(), which does so before
		// calling super.
		fileCabinet.register(this.fileCabinetListener);
		// Called after register so that a notification it causes can reach the listener.
		fileCabinet.refreshCurrentPresenter();
		// try and restart slides populate
		FileSlideUtil.populateSlides(getActivity(), meetingFile);
	}
		
	@Override
	public void onPause()
	{
		// the UI cannot show slides any more
		fileCabinet.unregister(this.fileCabinetListener);
		getActivity().getContentResolver().unregisterContentObserver(this.contentObserver);
		super.onPause();
	}

	public long getFileId()
	{
		return fileId;
	}
	
	@Override
	protected long getPresenterId()
	{
		return fileCabinet.getPresenterId();
	}
	
	/**
	 * Call back for FileCabinet notifications
	 */
	private final Object fileCabinetListener = new FilePresentationAbstractFragment$1(this);
	
	protected void handleNotification(final StatusChangeEvent event)
	{
		switch (event.getRef1())
		{
			// Case 11 reloads the presenter from the event's id. Every other event is only logged.
			case 11:
				final Participant participant = (Participant)event.getObj();
				loadPresenter(event.getId());
				break;
		
			default:
				if (fileCabinet.logEnabled)
					Log.w(TAG, "handleFileCabinetNotifications unhandled event="+event);
		}
	}
		
	/**
	 * repopulates the slides when the file details change and none are loaded yet
	 */
	private final ContentObserver contentObserver = new FilePresentationAbstractFragment$2(this, null);
	
	protected void updatePresentingState(final long fileId, final int slideNumber)
	{
		if (fileCabinet.logEnabled)
			Log.i(TAG, "updatePresentingContentProvider fileId="+fileId+", slideNumber="+slideNumber);

		final ContentValues contentValues = new ContentValues();
		
		// The update passes no selection, so the file id in these values is what identifies the
		// row.
		contentValues.put("_id", fileId);
		contentValues.put("slide", slideNumber);
		contentValues.put("isPresenting", true);
		
		getActivity().getContentResolver().update(FileCabinetContentProvider.CONTENT_URI_FILE_LIST, contentValues, null, null);

	}	
	
}
