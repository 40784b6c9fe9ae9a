/*
 * Singleton holding two hash maps, one from code to RealmType and one from class to RealmType;
 * RealmType's constructor fills them and its static lookups read them.
 */
package obfuscated;

import java.util.HashMap;
import java.util.Map;

class RealmTypeRegistry
{
	public static RealmTypeRegistry getInstance()
	{
		return instance;
	}

	private static RealmTypeRegistry instance = new RealmTypeRegistry();

	private RealmTypeRegistry()
	{
	}

	public void registerRealmTypeMapping(RealmType realmType)
	{
		if (realmType == null)
		{
			throw new IllegalArgumentException("The \"mapping\" argument cannot be null.");
		}

		short realmTypeValue = realmType.getObjectCode();
		Class<? extends RealmMessage> realmTypeClass = realmType.getRealmTypeClass();

		// Both maps are checked before either is written, so a rejected mapping changes neither;
		// for example, a second constant with code 317 fails even when its class is new.
		if (this.realmTypeMap.containsKey(realmTypeValue) || this.realmTypeClassMap.containsKey(realmTypeClass))
		{
			throw new IllegalStateException("The realmType \"" + realmTypeValue
					+ "\" or object type class \"" + realmTypeClass.getName() + "\" is already registered.");
		}

		this.realmTypeMap.put(realmTypeValue, realmType);
		this.realmTypeClassMap.put(realmTypeClass, realmType);
	}

	public RealmType retrieveRealmTypeMapping(Class<? extends RealmMessage> realmTypeClass)
	{
		return this.realmTypeClassMap.get(realmTypeClass);
	}

	/**
	 * The short is boxed to a Short key, which matches by value; an unregistered code returns
	 * null, which RealmType.fromRealmType turns into UNKNOWN.
	 */
	public RealmType retrieveRealmTypeMapping(short realmType)
	{
		return this.realmTypeMap.get(realmType);
	}

	private Map<Short, RealmType> realmTypeMap = new HashMap<Short, RealmType>();
	private Map<Class<? extends RealmMessage>, RealmType> realmTypeClassMap = new HashMap<Class<? extends RealmMessage>, RealmType>();
}
