package obfuscated;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.pgi.android.R;

/**
 * Simple base Activity class for activities that wrap a single Fragment.
 */
public abstract class SingleFragmentActivity extends ActionBarHost {

	/**
	 * Called when starting fresh; the returned fragment is added to the container.
	 *
	 * @return An unbound, unattached fragment that the Activity should host.
	 */
	public abstract Fragment createFragment();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must contain R.id.fragment_container, where the created fragment is placed.
		setContentView(R.layout.container_single_fragment);

		// See if we're starting fresh, or returning from orientation change.
		if (savedInstanceState == null) {
			// When savedInstanceState is non-null, nothing is added, which relies on the earlier
			// fragment being brought back from the saved state.
			getSupportFragmentManager()
					.beginTransaction()
					.add(R.id.fragment_container, createFragment(), "com.pgi.android.app.SingleFragmentActivity.TAG_FRAGMENT")
					.commit();
		}
	}
}
