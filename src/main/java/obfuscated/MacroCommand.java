/*
 * Value object, not a RealmMessage, holding a conference id, a prefix and a suffix, plus three
 * public string constants.
 */
package obfuscated;

import com.google.common.base.MoreObjects;

public class MacroCommand
{
	public final static String MACRO_START = "start";
	public final static String MACRO_UPDATE = "update";
	public final static String NO_CONFID = "noconf";

	public String getConfId()
	{
		return confId;
	}
	private String confId;

	
	public String getPrefix()
	{
		return prefix;
	}
	private String prefix;

	public String getSuffix()
	{
		return suffix;
	}
	private String suffix;

	@Override
	public String toString()
	{
		MoreObjects.ToStringHelper builder = MoreObjects.toStringHelper(this);
		// The helper is filled in place, so the returned builder is ignored; an override should
		// call super to keep these three fields.
		writeToString(builder);
		return builder.toString();
	}
	
	protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper builder)
	{
		return builder
				.add("confId", confId)
				.add("prefix", prefix)
				.add("suffix", suffix);
	}
}
