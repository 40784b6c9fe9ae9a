/*
 * A Fragment base holding a target of type T, set by the callback's onValue and cleared by
 * onEmpty, with hasTarget and getTarget reading it. A FragmentArgs made in the constructor from
 * that callback and the class token gets attach and create after the super calls, and destroy and
 * stop before the super calls. createArgs and attachArgs write a target id into argument Bundles
 * through FragmentArgs.
 */
package obfuscated;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public abstract class BindingFragment<T> extends Fragment {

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

    private FragmentArgs<T> binder;

    protected BindingFragment(Class<T> clasz ) {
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

	protected static Bundle createArgs(int targetId) {
		return attachArgs(new Bundle(), targetId);
	}

	protected static Bundle attachArgs(Bundle args, int targetId) {
		return FragmentArgs.putTargetId(args, targetId);
	}
    
    public boolean hasTarget() {
        return target != null;
    }
    
    public T getTarget() {
        return target;
    }
}
