/*
 * Conference broadcast of type ACTIVE_TALKER_BRD that carries a list of user ids.
 */
package obfuscated;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;

import java.util.List;

public class ActiveTalkerBroadcast extends ConferenceMessage
{

	public List<Long> getUserIds()
	{
		return userIds;
	}
	/**
	 * Tells Jackson to build each element of the list as a Long.
	 */
	@JsonDeserialize(contentAs=Long.class)
	private List<Long> userIds;
	
	public ActiveTalkerBroadcast()
	{
		// Passes the constant registered with this exact class, which is the only one
		// RealmMessage's constructor accepts.
		super(RealmType.ACTIVE_TALKER_BRD);
	}
	
	@Override
	protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper builder)
	{
		return super.writeToString(builder)
    			.add("userIds", userIds);
	}

}
