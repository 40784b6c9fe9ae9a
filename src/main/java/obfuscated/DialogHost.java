/*
 * Lets a component provide a view container and show dialog fragments by tag.
 */
package obfuscated;

import android.view.ViewGroup;

public interface DialogHost {

    ViewGroup getViewContainer();

    void showDialog(android.support.v4.app.DialogFragment dialog, String tag);
}
