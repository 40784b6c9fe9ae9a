/*
 * A LayoutFragment that inflates an outer container layout and places a child LayoutFragment,
 * showing its own layout id, inside it. Both ids travel in the arguments Bundle: newNestedInstance
 * stores them through createArgs and putArgs. getContainerId reads the container id, falling back
 * to a default layout, and createChildFragment builds the child from getLayoutId.
 */
package obfuscated;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class NestedLayoutFragment extends LayoutFragment {

    public static NestedLayoutFragment newNestedInstance(int containerId, int layoutId) {
        NestedLayoutFragment fragment = new NestedLayoutFragment();
        fragment.setArguments(createArgs(containerId, layoutId));

        return fragment;
    }

    protected static Bundle createArgs(int containerId, int layoutId) {
        return putArgs(new Bundle(), containerId, layoutId);
    }

    protected static Bundle putArgs(Bundle args, int containerId, int layoutId) {
        if (args != null) {
            LayoutFragment.putLayoutId(args, layoutId);
            args.putInt(EXTRA_CONTAINER_ID, containerId);
        }

        return args;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container layout must contain a view with the id fragment_container. The child is
        // added only when savedInstanceState is null, because on recreation the child fragment
        // manager restores the existing child and a second add would duplicate it.
        View v = inflater.inflate(getContainerId(), container, false);

        if (savedInstanceState == null)
            getChildFragmentManager().beginTransaction()
                    .add(com.pgi.android.R.id.fragment_container, createChildFragment())
                    .commit();

        return v;
    }

    protected final int getContainerId() {
        final Bundle args = getArguments();
        if (args != null)
            return args.getInt(EXTRA_CONTAINER_ID, defaultContainerId);

        return defaultContainerId;
    }

    private Fragment createChildFragment() {
        return newInstance(getLayoutId());
    }

    private static final String EXTRA_CONTAINER_ID
            = "com.example.android.app.static_nested_fragment.extra_container_id";

    private static final int defaultContainerId = com.pgi.android.R.layout.container_single_fragment;

}
