/*
 * Realm broadcast of type CHAT_BRD carrying a sender id, the chat text, an integer strength and
 * two timestamps.
 */
package obfuscated;

import com.google.common.base.MoreObjects;

import java.util.Date;

public class ChatBroadcast extends RealmBroadcast
{
	public long getUserId()
	{
		return this.userId;
	}

	private long userId;

	public String getChatText()
	{
		return this.chatText;
	}

	private String chatText;

	public int getStrength()
	{
		return this.strength;
	}

	private int strength;

	public Date getCreatedAt()
	{
		return createdAt;
	}

	private Date createdAt;

	public Date getReceivedAt()
	{
		return receivedAt;
	}

	private Date receivedAt;

	/**
	 * Any other type here would make RealmMessage's class check throw.
	 */
	public ChatBroadcast()
	{
		super(RealmType.CHAT_BRD);
	}

	/**
	 * Appends the five chat fields after the inherited ones; the two Dates print through
	 * Date.toString.
	 */
	@Override
	protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper builder)
	{
		return super.writeToString(builder)
				.add("userId", this.userId)
				.add("chatText", this.chatText)
				.add("strength", this.strength)
				.add("createdAt", this.createdAt)
				.add("receivedAt", this.receivedAt);
	}
}
