package obfuscated;

import android.support.v4.app.Fragment;

/**
 * FragmentBinder that overrides none of the lifecycle hooks.
 */
public class PlainBinder<T> extends FragmentBinder<T> {

	/**
	 * This binder never calls deliver or deliverEmpty itself.
	 */
	public PlainBinder(Fragment fragment, BindingCallback<T> callback, Class<T> clasz) {
		super(fragment, callback, clasz);
	}
}
