/*
 * Maps Webcam entities to the WEBCAM table by column position (0 _id, 1 BASE_URI, 2 STREAM_ID) for
 * the greenDAO AbstractDao machinery. It also adds deep loading, which reads the PARTICIPANT row
 * sharing the same _id. getSelectDeep builds the joined SELECT once, and loadDeep and queryDeep
 * append a WHERE clause to it. loadCurrentDeep splits each result row into webcam columns first
 * and participant columns after them. Entities receive daoSession in attachEntity, and the deep
 * methods fetch the ParticipantDao from that same session.
 */
package com.evvovan.meeting.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.SqlUtils;

public class WebcamDao extends AbstractDao<Webcam, Long> {

	public static final String TABLENAME = "WEBCAM";
	/**
	 * Stays null when the one-argument constructor is used, yet attachEntity passes it on and the
	 * deep-loading methods call through it, so those need the two-argument constructor.
	 */
	public DaoSession daoSession;

	public static class Properties {
		/**
		 * The first Property argument is the column ordinal, matching the cursor offsets in
		 * readEntity and, plus one, the bind indexes in bindValues.
		 */
		public final static Property Id = new Property(0, Long.class, "id", true, "_id");
		public final static Property BaseUri = new Property(1, String.class, "baseUri",
				false, "BASE_URI");
		public final static Property StreamId = new Property(2, String.class, "streamId",
				false, "STREAM_ID");
	};

	public WebcamDao(DaoConfig config) {
		super(config);
	}

	public WebcamDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
		this.daoSession = daoSession;
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		db.execSQL("CREATE TABLE " + constraint + "'WEBCAM' (" +
				"'_id' INTEGER PRIMARY KEY ," + // 0: id
				"'BASE_URI' TEXT," + // 1: baseUri
				"'STREAM_ID' TEXT);"); // 2: streamId
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'WEBCAM'";
		db.execSQL(sql);
	}

	@Override
	protected void bindValues(SQLiteStatement stmt, Webcam entity) {
		// The statement is reused between entities, so old bindings are cleared first. Null fields
		// are then left as SQL NULL, and a null id lets SQLite assign the rowid because _id is
		// INTEGER PRIMARY KEY.
		stmt.clearBindings();

		Long id = entity.getId();
		if (id != null) {
			stmt.bindLong(1, id);
		}

		String baseUri = entity.getBaseUri();
		if (baseUri != null) {
			stmt.bindString(2, baseUri);
		}
 
		String streamId = entity.getStreamId();
		if (streamId != null) {
			stmt.bindString(3, streamId);
		}
	}

	@Override
	protected void attachEntity(Webcam entity) {
		super.attachEntity(entity);
		entity.__setDaoSession(daoSession);
	}

	/** @inheritdoc */
	@Override
	public Long readKey(Cursor cursor, int offset) {
		// offset is where this entity's columns start in the row, which lets the same readers work
		// on joined deep rows.
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}

	/** @inheritdoc */
	@Override
	public Webcam readEntity(Cursor cursor, int offset) {
		Webcam entity = new Webcam(
				cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
				cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // baseUri
				cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // streamId
		);
		return entity;
	}

	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, Webcam entity, int offset) {
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
		entity.setBaseUri(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.setStreamId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
	}

	/** @inheritdoc */
	@Override
	protected Long updateKeyAfterInsert(Webcam entity, long rowId) {
		// Copies the rowid that SQLite assigned on insert into the entity, so it carries its key
		// afterwards.
		entity.setId(rowId);
		return rowId;
	}

	/** @inheritdoc */
	@Override
	public Long getKey(Webcam entity) {
		if (entity != null) {
			return entity.getId();
		} else {
			return null;
		}
	}

	/** @inheritdoc */
	@Override
	protected boolean isEntityUpdateable() {
		return true;
	}

	/**
	 * Built on the first getSelectDeep call and reused afterwards.
	 */
	private String	selectDeep;

	protected String getSelectDeep() {
		if (selectDeep == null) {
			StringBuilder builder = new StringBuilder("SELECT ");
			SqlUtils.appendColumns(builder, "T", getAllColumns());
			builder.append(',');
			SqlUtils.appendColumns(builder, "T0", daoSession.getParticipantDao().getAllColumns());
			builder.append(" FROM ");
			builder.append(TABLENAME);
			builder.append(" T");
			// join: one-to-one
			builder.append(" LEFT JOIN ");
			builder.append("PARTICIPANT");
			builder.append(" T0");
			builder.append(" ON T.'").append("_id");
			builder.append("'=T0.'").append("_id");
			builder.append("'");
			builder.append(' ');
			selectDeep = builder.toString();
		}
		return selectDeep;
	}

	protected Webcam loadCurrentDeep(Cursor cursor, boolean lock) {
		Webcam entity = loadCurrent(cursor, 0, lock);
		// With three webcam columns, the participant columns start at offset 3.
		int offset = getAllColumns().length;

		Participant participant = loadCurrentOther(daoSession.getParticipantDao(), cursor, offset);
		entity.setParticipant(participant);

		return entity;
	}

	public Webcam loadDeep(Long key) {
		assertSinglePk();
		if (key == null) {
			return null;
		}

		StringBuilder builder = new StringBuilder(getSelectDeep());
		builder.append("WHERE ");
		// Adds an equality test with a placeholder for the primary key column under alias T,
		// filled from keyArray.
		SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
		String sql = builder.toString();
		String[] keyArray = new String[] {
			key.toString()
		};

		Cursor cursor = db.rawQuery(sql, keyArray);

		try {
			// No row yields null, and more than one row throws with the row count; the finally
			// block closes the cursor on every path.
			boolean available = cursor.moveToFirst();
			if (!available) {
				return null;
			} else if (!cursor.isLast()) {
				throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
			}
			// lock is true here because a single entity locks the identity scope by itself, while
			// loadAllDeepFromCursor passes false after locking the scope once for the whole loop.
			return loadCurrentDeep(cursor, true);
		} finally {
			cursor.close();
		}
	}

	/** Reads all available rows from the given cursor and returns a list of new Webcam objects. */
	public List<Webcam> loadAllDeepFromCursor(Cursor cursor) {
		int count = cursor.getCount();
		List<Webcam> list = new ArrayList<Webcam>(count);

		// An empty cursor returns the empty list without touching the identity scope.
		if (cursor.moveToFirst()) {
			if (identityScope != null) {
				// reserveRoom sizes the scope for count entries before the loop; unlock sits in
				// finally so a failing row still releases the lock.
				identityScope.lock();
				identityScope.reserveRoom(count);
			}
			try {
				do {
					list.add(loadCurrentDeep(cursor, false));
				} while (cursor.moveToNext());
			} finally {
				if (identityScope != null) {
					identityScope.unlock();
				}
			}
		}
		return list;
	}

	protected List<Webcam> loadDeepAllAndCloseCursor(Cursor cursor) {
		try {
			return loadAllDeepFromCursor(cursor);
		} finally {
			cursor.close();
		}
	}

	/** A raw-style query where you can pass any WHERE clause and arguments. */
	public List<Webcam> queryDeep(String where, String... selectionArg) {
		// where is appended right after the select, which ends in a space, so it must carry its
		// own WHERE keyword, as in queryDeep("WHERE T.STREAM_ID=?", "abc").
		Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
		return loadDeepAllAndCloseCursor(cursor);
	}
}
