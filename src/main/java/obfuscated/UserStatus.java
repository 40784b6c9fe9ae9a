/*
 * String constants for user status values, with tests that call equals on the constant, so a null
 * argument gives false rather than an exception.
 */
package obfuscated;

public class UserStatus
{
	public final static String NONE = "none";
	
	public final static String AWAY = "away";
	public static boolean isAway(String userStatus)
	{
		return AWAY.equals(userStatus);
	}

	public final static String QUESTION = "question";
	public static boolean isHandRaised(String userStatus)
	{
		return QUESTION.equals(userStatus);
	}
	
	private UserStatus()
	{
		// Prevent instantiation
	}	
}
