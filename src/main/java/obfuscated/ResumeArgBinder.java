package obfuscated;

import android.support.v4.app.Fragment;

/**
 * FragmentBinder whose value is delivered in onResume and cleared in onPause.
 */
public class ResumeArgBinder<T> extends FragmentBinder<T> {

    public ResumeArgBinder(Fragment fragment, BindingCallback<T> callback, Class<T> clasz) {
        super(fragment, callback, clasz);
    }

    @Override
    public void onResume() {
        // Same cycle as ResumeBinder, except the value comes from fragment.getTargetFragment().
        deliver(fragment.getTargetFragment());
    }

    @Override
    public void onPause() {
        deliverEmpty();
    }
}
