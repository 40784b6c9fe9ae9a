package obfuscated;

public class AvatarEnteredBroadcast extends RealmBroadcast
{
	public RealmUserRef getRealmUserRef()
	{
		return this.realmUserRef;
	}
	private RealmUserRef realmUserRef;
	
	/**
	 * Fixes the realm type, which RealmMessage checks against this exact class.
	 */
	public AvatarEnteredBroadcast()
	{
		super(RealmType.AVATAR_ENTERED_BRD);
	}

	@Override
	protected ToStringBuilder writeToString(ToStringBuilder builder)
	{
		return super.writeToString(builder)
				.add("realmUserRef", this.realmUserRef);
	}
}
