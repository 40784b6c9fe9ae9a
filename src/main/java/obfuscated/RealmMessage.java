package obfuscated;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.common.base.MoreObjects;

/**
 * Base type for all realm messages.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class RealmMessage
{
	/**
	 * Determine if this RealmMessage object is of a specific RealmType.
	 * 
	 * @param type The RealmType to compare with.
	 * @return true if they are equal, otherwise false.
	 */
	public boolean isRealmType(RealmType type)
	{
		// realmType is never null after construction, so a null argument yields false.
		return this.realmType.equals(type);
	}

	/**
	 * The object's type identifier.
	 * 
	 * @return The object type identifier.
	 */
	@JsonIgnore(false)
	public short getObjectType()
	{
		// Included in JSON as the numeric type code, while the enum object itself is excluded.
		return this.realmType.getObjectCode();
	}

	/**
	 * The RealmType object vs. just the object type int.
	 * 
	 * @return The RealmType object vs. just the object type int.
	 */
	@JsonIgnore
	public RealmType getRealmType()
	{
		return this.realmType;
	}
	/**
	 * Kept out of JSON; the type comes from the class that is instantiated.
	 */
	@JsonIgnore(true)
	private RealmType realmType;

	@Override
	public String toString()
	{
		MoreObjects.ToStringHelper builder = MoreObjects.toStringHelper(this);
		writeToString(builder);
		return builder.toString();
	}

	protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper builder)
	{
		return builder
				.add("realmType", realmType);
	}

	/**
	 * Create a message having a specific {@link RealmType}
	 * 
	 * @param realmType The type of message this class represents.
	 */
	protected RealmMessage(RealmType realmType)
	{
		// Both checks run before the field is set, so a mistyped subclass cannot be constructed.
		if (realmType == null)
		{
			throw new IllegalArgumentException("The \"realmType\" argument cannot be null.");
		}

		Class<?> objectClass = getClass();
		Class<?> registeredClass = realmType.getRealmTypeClass();
		// This requires an exact class match, not assignability, so every instantiated subclass
		// needs its own RealmType entry.
		if (!objectClass.equals(registeredClass))
		{
			throw new IllegalArgumentException(
					"Derived types must specify their class type as the realm type class in the \"realmType\" object argument.");
		}

		this.realmType = realmType;
	}
}
