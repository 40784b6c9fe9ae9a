/*
 * Pairs a server recording id with an ElapsedTime clock that counts from the recording's creation
 * time.
 */
package obfuscated;

import com.google.common.base.MoreObjects;

import java.util.Date;

public class DvrRecord
{
	private final long recId;

	private final ElapsedTime recordTime;

	public DvrRecord(long recId, Date startTime)
	{
		this.recId = recId;
		this.recordTime = new ElapsedTime(startTime);
	}

	/**
	 * Returns null for a null message, and DvrRecordingState then stores that null as the session;
	 * a null creation time makes the clock count from now.
	 */
	public static DvrRecord fromRealmMessage(final RecordInfo realmMessage)
	{
		if (realmMessage == null) { return null; }

		DvrRecord dvrRecordInfo = new DvrRecord(realmMessage.getRecId(), realmMessage.getCreatedAt());
		return dvrRecordInfo;
	}

	public long getRecId()
	{
		return recId;
	}

	public ElapsedTime getRecordTime()
	{
		return recordTime;
	}

	@Override
	public String toString()
	{
		// @formatter:off
		return MoreObjects.toStringHelper(this)
				.add("mRecId", recId)
				.add("mDvrRecordTime", recordTime)
				.toString();
				// @formatter:on
	}

}
