/*
 * Realm broadcast of type CABINET_SHARE_BRD naming an originator id, a target id and a
 * CabinetFileReference, which its string form lists in that order.
 */
package obfuscated;

import com.google.common.base.MoreObjects;

public class CabinetShareBroadcast extends RealmBroadcast
{
	public long getOriginatorId()
	{
		return originatorId;
	}

	private long originatorId;

	public long getTargetId()
	{
		return targetId;
	}

	private long targetId;

	public CabinetFileReference getCabinetFile()
	{
		return cabinetFile;
	}

	private CabinetFileReference cabinetFile;

	/**
	 * Passes the constant whose registered class is this class, as RealmMessage's constructor
	 * demands.
	 */
	public CabinetShareBroadcast()
	{
		super(RealmType.CABINET_SHARE_BRD);
	}

	@Override
	protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper builder)
	{
		return super.writeToString(builder)
				.add("originatorId", originatorId)
				.add("targetId", targetId)
				.add("cabinetFile", cabinetFile);
	}
}
