/*
 * Media controller for the file fragment. Whatever timeout is requested, show() calls
 * super.show(0), so the controls stay up until hide() is called. Both show() and hide() log the
 * fragment's file id when logging is enabled.
 */
package com.evvovan.app.meeting.presentation.file;

import android.content.Context;
import android.util.Log;
import android.widget.MediaController;

public class FileMediaController extends MediaController {
	final FilePresentationMediaFragment fragment;
	
	@Override
	public void show(int timeout) {
		if (fragment.fileCabinet.logEnabled) {
			Log.i(FilePresentationMediaFragment.TAG2, "mediaController show, id=" + fragment.meetingFile.getId());
		}
		super.show(0);
	}
	
	@Override
	public void hide() {
		if (fragment.fileCabinet.logEnabled) {
			Log.i(FilePresentationMediaFragment.TAG2, "mediaController hide, id=" + fragment.meetingFile.getId());
		}
		super.hide();
	}
	
	FileMediaController(FilePresentationMediaFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}
}
