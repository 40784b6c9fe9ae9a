package obfuscated;

import android.support.v4.app.Fragment;

/**
 * Delivers fragment.getActivity() to the callback in onStart and clears it in onStop.
 */
public class StartBinder<T> extends FragmentBinder<T> {

    public StartBinder(Fragment fragment, BindingCallback<T> callback, Class<T> clasz) {
        super(fragment, callback, clasz);
    }

    @Override
    public void onStart() {
        deliver(fragment.getActivity());
    }

    @Override
    public void onStop() {
        deliverEmpty();
    }
}
