/*
 * Serves webcam rows joined with their participant rows through a read-only content provider.
 * onCreate opens the database from MeetingDao and builds the join query once. query appends the
 * caller's WHERE and ORDER BY text to it, runs it raw and ties the cursor to WEBCAM_CONTENT_URI,
 * so a later notifyWebcamListChanged call tells open cursors the list changed. getType answers
 * list and single-row URIs, but query accepts list URIs alone, and insert, delete and update
 * always throw.
 */
package com.evvovan.meeting.dao;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import de.greenrobot.dao.internal.SqlUtils;

public class WebcamContentProvider extends ContentProvider {

	private static final String BASE_CONTENT_AUTHORITY = "com.evvovan.webcam.provider";

	private static final Uri BASE_CONTENT_URI = Uri.parse("content://" + BASE_CONTENT_AUTHORITY);

	private static final int URI_MATCH_WEBCAM_LIST = 1;
	private static final int URI_MATCH_WEBCAM = 2;

	/**
	 * With TABLENAME "WEBCAM" this becomes "meeting_webcam", and the list path, which is also the
	 * path of WEBCAM_CONTENT_URI, becomes "meeting_webcams".
	 */
	private static final String PATH_WEBCAM = "meeting_" + WebcamDao.TABLENAME.toLowerCase();
	private static final String PATH_WEBCAM_LIST = PATH_WEBCAM + 's';

	public static final String CONTENT_TYPE_WEBCAM_LIST = "vnd.android.cursor.dir/vnd.evvovan.meeting." + PATH_WEBCAM_LIST;
	public static final String CONTENT_TYPE_WEBCAM = "vnd.android.cursor.item/vnd.evvovan.meeting." + PATH_WEBCAM;
	public static final Uri WEBCAM_CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_WEBCAM_LIST).build();

	private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
	static {
		URI_MATCHER.addURI(BASE_CONTENT_AUTHORITY, PATH_WEBCAM_LIST, URI_MATCH_WEBCAM_LIST);
		// The # wildcard matches one numeric segment, so a path such as meeting_webcams/5 maps to
		// URI_MATCH_WEBCAM; anything unmatched yields NO_MATCH.
		URI_MATCHER.addURI(BASE_CONTENT_AUTHORITY, PATH_WEBCAM_LIST + "/#", URI_MATCH_WEBCAM);
	}

	public static void notifyWebcamListChanged(Context context) {
		ContentResolver resolver = context.getContentResolver();
		// Observers of the list URI, including cursors returned by query, are told to reload; the
		// null observer argument excludes none of them.
		resolver.notifyChange(WEBCAM_CONTENT_URI, null);
	}

	private WebcamDao webcamDao;
	private ParticipantDao participantDao;
	private SQLiteDatabase database;

	private String selectDeep;

	@Override
	public boolean onCreate() {
		MeetingDao meetingDao = MeetingDao.get(getContext());
		database = meetingDao.getWritableDatabase();

		participantDao = meetingDao.getDaoSession().getParticipantDao();
		webcamDao = meetingDao.getDaoSession().getWebcamDao();
		
		StringBuilder builder = new StringBuilder("SELECT ");
		
		// Webcam columns under alias T come first and participant columns under T0 follow, so a
		// row splits at the webcam column count.
		SqlUtils.appendColumns(builder, "T", webcamDao.getAllColumns());
		builder.append(',');
		SqlUtils.appendColumns(builder, "T0", participantDao.getAllColumns());
		builder.append(" FROM ");
		builder.append(WebcamDao.TABLENAME);
		builder.append(" T");
		
		// join: one-to-one
		builder.append(" INNER JOIN ");
		// The inner join drops webcams that have no participant row of equal _id, unlike the LEFT
		// JOIN in WebcamDao.getSelectDeep.
		builder.append("PARTICIPANT");
		builder.append(" T0");
		builder.append(" ON T.'").append("_id");
		builder.append("'=T0.'").append("_id");
		builder.append("'");
		// The trailing space lets WHERE or ORDER BY text be appended directly.
		builder.append(' ');
		
		selectDeep = builder.toString();
		
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		Cursor cursor = null;

		switch (URI_MATCHER.match(uri)) {
		case URI_MATCH_WEBCAM_LIST:
			final String sql;

			// Selection and sort text are pasted in verbatim and projection is not used, so every
			// column of both tables comes back; both tables have _id, so selections should prefix
			// columns with T. or T0. For selection "T.BASE_URI=?" and sortOrder "T._id" the tail
			// reads "WHERE T.BASE_URI=? ORDER BY T._id".
			sql = selectDeep
					+ (TextUtils.isEmpty(selection) ? "" : "WHERE " + selection + " ")
					+ (TextUtils.isEmpty(sortOrder) ? "" : "ORDER BY " + sortOrder);

			cursor = database.rawQuery(sql, selectionArgs);
			// Registering on the list URI is what lets notifyWebcamListChanged reach this cursor.
			cursor.setNotificationUri(getContext().getContentResolver(),
					WEBCAM_CONTENT_URI);

			break;

		default:
			// Single-row URIs also end here, since only the list match can be queried.
			throw new UnsupportedOperationException("Unknown uri: " + uri);
		}

		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		final String type;

		switch (URI_MATCHER.match(uri)) {

		case URI_MATCH_WEBCAM_LIST:
			type = CONTENT_TYPE_WEBCAM_LIST;
			break;

		case URI_MATCH_WEBCAM:
			type = CONTENT_TYPE_WEBCAM;
			break;

		default:
			throw new UnsupportedOperationException("Unknown uri: " + uri);
		}

		return type;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException("Insert is not supported.");
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("Delete is not supported.");
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		throw new UnsupportedOperationException("Update is not supported.");
	}
}
