/*
 * Measures the time since a start date, and uses the construction time when no date is given. The
 * getters return the values from the last update() call and stay zero until it runs.
 */
package obfuscated;

import com.google.common.base.MoreObjects;

import java.util.Date;

public class ElapsedTime
{
	private final Date startTime;
	private int hours;
	private int minutes;
	private int seconds;

	public ElapsedTime(Date startTime)
	{
		this.startTime = startTime != null ? startTime : new Date();
	}

	public int getHours()
	{
		return this.hours;
	}

	public int getMinutes()
	{
		return this.minutes;
	}

	public int getSeconds()
	{
		return this.seconds;
	}

	public void update()
	{
		Date now = new Date();

		// Example: 3,907,000 ms gives 1 hour, 5 minutes (65 % 60) and 7 seconds (3907 % 60). A
		// start in the future gives zero or negative values.
		long deltaMsec = now.getTime() - startTime.getTime();

		long hours = deltaMsec / (1000L * 60 * 60);
		long minutes = (deltaMsec / (1000L * 60)) % 60;
		long seconds = (deltaMsec / 1000L) % 60;

		this.hours = (int) hours;
		this.minutes = (int) minutes;
		this.seconds = (int) seconds;
	}

	@Override
	public String toString()
	{
		return MoreObjects.toStringHelper(this)
				.add("mStartTime", startTime)
				.add("mHours", hours)
				.add("mMinutes", minutes)
				.add("mSeconds", seconds)
				.toString();
	}

}
