/*
 * A LayoutFragment that shows two messages, and may set an action bar title, all read from its
 * argument Bundle. newInstance builds the arguments with createArgs, which stores the layout id
 * through LayoutFragment.putLayoutId and then the title and both messages under private keys.
 * onCreateView finds the two TextViews in the root view and fills them. onActivityCreated pushes
 * the title to the host's action bar controller, and onDestroyView drops the view references.
 */
package obfuscated;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pgi.android.R;

public class DualMessageFragment extends LayoutFragment {

    private static final String KEY_ARG_TITLE = "com.pgi.android.app.dual_message_fragment.KEY_ARG_TITLE";
    private static final String KEY_ARG_MESSAGE1 = "com.pgi.android.app.dual_message_fragment.KEY_ARG_MESSAGE1";
    private static final String KEY_ARG_MESSAGE2 = "com.pgi.android.app.dual_message_fragment.KEY_ARG_MESSAGE2";

    private TextView messageView1;
    private TextView messageView2;

    public static DualMessageFragment newInstance(int layoutId, String title, String message1, String message2 ) {
        Bundle args = DualMessageFragment.createArgs(layoutId, title, message1, message2);
        DualMessageFragment fragment = new DualMessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    protected static Bundle createArgs(int layoutId, String title, String message1, String message2) {
        Bundle args = new Bundle();
        // Delegates to putArgs, which subclasses can also call to add these entries to a Bundle
        // they already hold.
        return DualMessageFragment.putArgs(args, layoutId, title, message1, message2);
    }

    protected static Bundle putArgs(Bundle args, int layoutId,String title, String message1, String message2)  {
        // The strings are written into the Bundle that putLayoutId returns, and that same Bundle
        // is the result.
        Bundle result = LayoutFragment.putLayoutId(args, layoutId);
        result.putString(KEY_ARG_TITLE, title);
        result.putString(KEY_ARG_MESSAGE1, message1);
        result.putString(KEY_ARG_MESSAGE2, message2);
        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        this.messageView1 = (TextView) rootView.findViewById(R.id.pgi_common_message1);
        this.messageView2 = (TextView) rootView.findViewById(R.id.pgi_common_message2);

        // A view missing from the layout, or no arguments at all, leaves that message untouched.
        setMessageText(this.messageView1, KEY_ARG_MESSAGE1);
        setMessageText(this.messageView2, KEY_ARG_MESSAGE2);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            String title = args.getString(KEY_ARG_TITLE);
            // A null title, including one stored as null through putArgs, leaves the action bar as
            // it is.
            if (title != null) {
                // The value of getActivity() must be an ActionBarHost, or this cast throws
                // ClassCastException.
                ActionBarController actionBar = ((ActionBarHost) getActivity()).getActionBarController();
                // A host that returns no controller is skipped rather than failing.
                if (actionBar != null) {
                    actionBar.setTitle(title);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Cleared so that no view references are held after onDestroyView(); setMessageText tolerates the
        // nulls.
        this.messageView1 = null;
        this.messageView2 = null;
    }

    private void setMessageText( TextView textView, String key ) {

        if (textView != null) {
            Bundle args = getArguments();
            if (args != null) {
                // Bundle.getString with a default gives "" both for an absent key and for a null
                // stored value, so a null message shows as empty text.
                textView.setText(args.getString(key, ""));
            }
        }
    }
}
