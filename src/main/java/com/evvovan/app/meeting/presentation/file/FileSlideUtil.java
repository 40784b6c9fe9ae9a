/*
 * Static helpers that read meeting file data through the file cabinet content provider.
 * populateSlides fills in a file's slides in place by re-reading the same file by id when its
 * slide list is null or empty. getMeetingFile performs that lookup, and getPresentingState prefers
 * the cabinet's in-memory state and falls back to the provider.
 */
package com.evvovan.app.meeting.presentation.file;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.evvovan.meeting.FileCabinet;
import com.evvovan.meeting.PresentingState;
import com.evvovan.meeting.dao.FileCabinetContentProvider;
import com.evvovan.model.MeetingFile;

public class FileSlideUtil {
	private FileSlideUtil() {
	}
	
	public static void populateSlides(Context context, MeetingFile meetingFile) {
		if (meetingFile != null) {
			final boolean debugEnabled = FileCabinet.isLoggable();
			if (debugEnabled) {
				Log.i("FileSlideUtil", "populateSlides meetingFile.id=" + meetingFile.getId());
			}
			// re-query the MeetingFile if its slides are missing
			if (meetingFile.getSlides() == null || meetingFile.getSlides().isEmpty()) {
				if (debugEnabled) {
					Log.i("FileSlideUtil", "populateSlides slides empty, requery; slides=" + meetingFile.getSlides());
				}
				final MeetingFile temp = getMeetingFile(context, meetingFile.getId());
				// The passed file is updated only when the re-read copy has slides; otherwise it
				// is left as it was.
				if (temp != null && temp.getSlides() != null && !temp.getSlides().isEmpty()) {
					meetingFile.update(temp);
					if (debugEnabled) {
						Log.i("FileSlideUtil", "populateSlides successful update");
					}
				}
			}
		}
	}
	
	public static MeetingFile getMeetingFile(Context context, long id) {
		// The file id is passed as the selection string. Only the first row is read, and no rows
		// yields null.
		final Cursor cursor = context.getContentResolver().query(FileCabinetContentProvider.CONTENT_URI_FILE_DETAIL, null, String.valueOf(id), null, null);
		MeetingFile ret = null;
		if (cursor.moveToFirst()) {
			ret = new MeetingFile(cursor);
		}
		cursor.close();
		return ret;
	}
	
	public static PresentingState getPresentingState(Context context, FileCabinet fileCabinet) {
		PresentingState presentingState = fileCabinet.getCurrentPresentingInfo();
		if (presentingState == null) {
			// Column 0 of the first row is read as the file id and column 1 as the slide number.
			// An empty result gives a PresentingState of (0, 0).
			final Cursor cursor = context.getContentResolver().query(FileCabinetContentProvider.CONTENT_URI_FILE_PRESENTING, null, null, null, null);
			long id = 0;
			int slideNumber = 0;
			if (cursor.moveToFirst()) {
				id = cursor.getLong(0);
				slideNumber = cursor.getInt(1);
			}
			cursor.close();
			presentingState = new PresentingState(id, slideNumber);
		}
		return presentingState;
	}
}
