/*
 * Entered when processRealmMessage sees status 12 or 28; it reports PREPARING and adds no
 * behaviour of its own.
 */
package obfuscated;

import com.evvovan.meeting.DvrManager;

public class DvrPreparingState extends DvrState
{
	public DvrPreparingState(final DvrManager manager)
	{
		super(manager, DvrStateType.Preparing);
	}

	public static DvrPreparingState from(DvrState prev)
	{
		DvrPreparingState state = new DvrPreparingState(prev.manager);
		return state;
	}

	@Override
	public DvrStatus getDvrState()
	{
		return DvrStatus.PREPARING;
	}
}
