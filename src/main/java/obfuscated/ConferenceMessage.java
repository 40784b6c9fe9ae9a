/*
 * Parent for conference broadcasts that adds a conference id, an error code and error text.
 */
package obfuscated;

import com.google.common.base.MoreObjects;

public class ConferenceMessage extends RealmBroadcast
{

	public String getConfId()
	{
		return confId;
	}
	private String confId;

	public int getErrorCode()
	{
		return errorCode;
	}
	private int errorCode;
	
	public String getErrorText()
	{
		return errorText;
	}
	private String errorText;

	/**
	 * Only a subclass whose class is registered with the given type can use this, because
	 * RealmMessage's constructor compares getClass() with that class.
	 */
	public ConferenceMessage(RealmType realmType)
	{
		super(realmType);
	}

	@Override
	protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper builder)
	{
		return super.writeToString(builder)
				.add("confId", confId)
				.add("errorCode", errorCode)
				.add("errorText", errorText);
	}
}
