/*
 * Realm broadcast of type AVATAR_STATE_BRD carrying a user id and a status string, with helpers
 * that test the status through UserStatus.
 */
package obfuscated;

import com.google.common.base.MoreObjects;

public class AvatarStateBroadcast extends RealmBroadcast
{
	public long getUserId()
	{
		return userId;
	}

	private long userId;

	public String getStatus()
	{
		return status;
	}

	private String status;

	/**
	 * True only for the exact string "away"; a null status gives false.
	 */
	public boolean isAway()
	{
		return UserStatus.isAway(getStatus());
	}

	public boolean isHandRaised()
	{
		return UserStatus.isHandRaised(getStatus());
	}

	public AvatarStateBroadcast()
	{
		super(RealmType.AVATAR_STATE_BRD);
	}

	@Override
	protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper builder)
	{
		return super.writeToString(builder)
				.add("userId", userId)
				.add("status", status);
	}
}
