/*
 * A Fragment whose view is the layout whose resource id is stored in its arguments Bundle.
 * newInstance stores the id, and onCreateView inflates it.
 */
package obfuscated;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class LayoutFragment extends Fragment {

    public static LayoutFragment newInstance(int layoutId) {
        Bundle args = new Bundle();
        LayoutFragment.putLayoutId(args, layoutId);

        LayoutFragment fragment = new LayoutFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An id of 0 is also what getLayoutId returns when no id was stored. In that case the
        // superclass implementation decides the view.
        int layoutId = getLayoutId();
        if (layoutId != 0)
            return inflater.inflate(layoutId, container, false);
        else
            return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Null args are returned unchanged, with nothing stored.
     */
    protected static Bundle putLayoutId(Bundle args, int layoutId) {
        if (args != null)
            args.putInt(EXTRA_LAYOUT_ID, layoutId);

        return args;
    }

    protected final int getLayoutId() {
        final Bundle args = getArguments();
        if (args != null)
            return args.getInt(EXTRA_LAYOUT_ID, 0);

        return 0;
    }

    private static final String EXTRA_LAYOUT_ID
            = "com.example.android.app.static_fragment.extra_layout_id";

}
