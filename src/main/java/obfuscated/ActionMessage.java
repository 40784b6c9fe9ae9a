package obfuscated;

import com.google.common.base.MoreObjects;

/**
 * Base type for realm messages that carry an id, an action type and a codec type.
 */
public abstract class ActionMessage extends RealmMessage
{
	/**
	 * Create a message having a specific {@link RealmType}
	 * 
	 * @param realmType The type of message this class represents.
	 */
	public ActionMessage(RealmType realmType)
	{
		// The realm type must name this concrete subclass; RealmMessage rejects a mismatch.
		super(realmType);
	}
	
	/**
	 * The message ID.
	 */
	public long getId()
	{
		return this.id;
	}
	private long id;

	/**
	 * The action type.
	 */
	public int getActionType()
	{
		return this.actionType;
	}
	private int actionType;

	/**
	 * The codec type of the serialized message.
	 */
	public byte getCodecType()
	{
		return this.codecType;
	}
	/**
	 * This is the value the object carries; MessageWriter always sends its own JSON codec byte
	 * instead.
	 */
	private byte codecType;

	@Override
	protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper builder)
	{
		return super.writeToString(builder)
				.add("id", id)
				.add("actionType", actionType)
				.add("codecType", codecType);
	}
}
