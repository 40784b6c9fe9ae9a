/*
 * Realm broadcast of type AVATAR_EXITED_BRD carrying a user id and a screen name, both listed in
 * its string form after the inherited fields.
 */
package obfuscated;

import com.google.common.base.MoreObjects;

/**
 * Broadcast reporting that a user has left the realm.
 */
public class AvatarExitedBroadcast extends RealmBroadcast
{
	public long getUserId()
	{
		return this.userId;
	}
	private long userId;

	public String getScreenName()
	{
		return this.screenName;
	}
	private String screenName;

	/**
	 * The type passed must be registered with this exact class, or RealmMessage's constructor
	 * throws IllegalArgumentException.
	 */
	public AvatarExitedBroadcast()
	{
		super(RealmType.AVATAR_EXITED_BRD);
	}

	@Override
	protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper builder)
	{
		return super.writeToString(builder)
				.add("userId", this.userId)
				.add("screenName", this.screenName);
	}
}
