/*
 * Realm broadcast of type AVATAR_ENTERED_BRD holding one RealmUserRef, which its string form lists
 * after the fields its parents add.
 */
package obfuscated;

import com.google.common.base.MoreObjects;

public class AvatarEnteredBroadcast extends RealmBroadcast
{
	public RealmUserRef getRealmUserRef()
	{
		return this.realmUserRef;
	}
	private RealmUserRef realmUserRef;
	
	public AvatarEnteredBroadcast()
	{
		super(RealmType.AVATAR_ENTERED_BRD);
	}

	@Override
	protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper builder)
	{
		return super.writeToString(builder)
				.add("realmUserRef", this.realmUserRef);
	}
}
