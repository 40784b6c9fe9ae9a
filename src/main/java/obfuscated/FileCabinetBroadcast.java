/*
 * Realm broadcast of type FILE_CABINET_BRD that adds no fields of its own.
 */
package obfuscated;

public class FileCabinetBroadcast extends RealmBroadcast
{
	public FileCabinetBroadcast()
	{
		super(RealmType.FILE_CABINET_BRD);
	}
}
