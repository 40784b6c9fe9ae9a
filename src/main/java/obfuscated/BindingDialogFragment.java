/*
 * A DialogFragment base holding a target of type T, which its callback sets on onValue and nulls
 * on onEmpty. The callback and the class token go to a FragmentArgs made in the constructor. That
 * object is told to attach and create after the matching super calls, and to destroy and stop
 * before super.onDestroy and super.onDetach. createArgs and attachArgs store a target id in an
 * argument Bundle through FragmentArgs.
 */
package obfuscated;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public abstract class BindingDialogFragment<T> extends DialogFragment {

    private final FragmentArgs<T> binder;

    T target;

    private BindingCallback<T> callback = new BindingCallback<T>() {

        @Override
        public void onValue(T value) {
            target = value;
        }

        @Override
        public void onEmpty() {
            target = null;
        }
    };

    protected BindingDialogFragment(Class<T> clasz) {
        binder = new FragmentArgs<T>(this, callback, clasz);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        binder.attach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binder.create();
    }

    @Override
    public void onDestroy() {
        binder.destroy();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        binder.stop();
        super.onDetach();
    }

    public boolean hasTarget() {
        return target != null;
    }

    public T getTarget() {
        return target;
    }

    protected static Bundle createArgs(int targetId) {
        return attachArgs(new Bundle(), targetId);
    }

    protected static Bundle attachArgs(Bundle args, int targetId) {
        return FragmentArgs.putTargetId(args, targetId);
    }
}
