package obfuscated;

import android.support.v4.app.Fragment;

/**
 * FragmentBinder whose value is delivered in onResume and cleared in onPause.
 */
public class ResumeBinder<T> extends FragmentBinder<T> {

	public ResumeBinder(Fragment fragment, BindingCallback<T> callback, Class<T> clasz) {
		super(fragment, callback, clasz);
	}

	@Override
	public void onResume() {
        // The value comes from fragment.getParentFragment(); an incompatible type makes deliver throw
        // IllegalStateException.
        deliver(fragment.getParentFragment());
	}

	@Override
	public void onPause() {
		deliverEmpty();
	}
}
