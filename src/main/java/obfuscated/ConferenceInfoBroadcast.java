/*
 * Realm broadcast of type CONFERENCE_INFO_BRD that carries one ConferenceReference, listed in its
 * string form after the inherited fields.
 */
package obfuscated;

import com.google.common.base.MoreObjects;

public class ConferenceInfoBroadcast extends RealmBroadcast
{
	public ConferenceReference getConferenceRef()
	{
		return conferenceRef;
	}
	private ConferenceReference conferenceRef;	
	
	public ConferenceInfoBroadcast()
	{
		super(RealmType.CONFERENCE_INFO_BRD);
	}

	@Override
	protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper builder)
	{
		return super.writeToString(builder)
				.add("conferenceRef", conferenceRef);
	}
}
