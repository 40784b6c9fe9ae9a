/*
 * Realm broadcast of type DVR_STATE_BRD carrying the ids recId, meetingId and transcriptId,
 * integer action and status codes, and a file name.
 */
package obfuscated;

import com.google.common.base.MoreObjects;

public class DvrStateBroadcast extends RealmBroadcast
{

	public long getRecId()
	{
		return recId;
	}

	private long recId;

	public int getAction()
	{
		return action;
	}

	private int action;

	public int getStatus()
	{
		return status;
	}

	private int status;

	public long getMeetingId()
	{
		return meetingId;
	}

	private long meetingId;
	
	public long getTranscriptId()
	{
		return transcriptId;
	}

	private long transcriptId;

	public String getFilename()
	{
		return filename;
	}

	private String filename;

	public DvrStateBroadcast()
	{
		super(RealmType.DVR_STATE_BRD);
	}

	/**
	 * Lists all six fields after the inherited ones, in declaration order, so a log line shows the
	 * whole state.
	 */
	@Override
	protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper builder)
	{
		return super.writeToString(builder)
				.add("recId", recId)
				.add("action", action)
				.add("status", status)
				.add("meetingId", meetingId)
				.add("transcriptId", transcriptId)
				.add("filename", filename);
	}
}
