/*
 * A ListFragment base that keeps a target of type T, set by its callback's onValue and nulled by
 * onEmpty. The callback and the class token go to a FragmentArgs built in the constructor.
 * Lifecycle hooks forward to it in a fixed order: attach and create after their super calls,
 * destroy and stop before super.onDestroy and super.onDetach. View building, setup and release go
 * through createView, initView and releaseViews, which subclasses may override. Static helpers
 * build argument Bundles through FragmentArgs.
 */
package obfuscated;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BindingActivity<T> extends ListFragment {

    /**
     * Holds the last value given to the callback's onValue; it is null before that and again after
     * onEmpty, which is what hasTarget checks.
     */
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

    protected BindingActivity(Class<T> clasz) {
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Routes through createView so a subclass can replace the layout there; the default keeps
        // the plain ListFragment list.
        return createView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Runs before super.onDestroyView, while the fragment's views are still in place for
        // subclasses to let go of.
        releaseViews();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        binder.destroy();
        super.onDestroy();
    }

    /**
     * Builds the fragment's view; by default the plain list view of ListFragment.
     */
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Called once the view exists and the list view can be reached; does nothing by default.
     */
    public void initView(View view, Bundle savedInstanceState) {
    }

    /**
     * Called before the view is destroyed, to drop references to it; does nothing by default.
     */
    public void releaseViews() {
    }

    @Override
    public void onDetach() {
        binder.stop();
        super.onDetach();
    }

	/**
	 * Starts from a fresh Bundle and adds only the target id through attachArgs.
	 */
	protected static Bundle createArgs(int targetId) {
		return attachArgs(new Bundle(), targetId);
	}

	protected static <T> Bundle createArgsFor(Class<? extends FragmentBinder<T>> binderClass) {
		return FragmentArgs.createBinderArgs(binderClass);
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
