package obfuscated;

import android.support.v4.app.FragmentActivity;

/**
 * Base activity of the app. It hosts support fragments and hands them its action bar (the
 * framework one) through an {@link ActionBarController}.
 */
public class ActionBarHost extends FragmentActivity {

    private ActionBarController actionBarController;

    /**
     * Null when the activity's window has no action bar.
     */
    public ActionBarController getActionBarController() {
        if (getActionBar() == null) {
            return null;
        }
        if (actionBarController == null) {
            actionBarController = new ActionBarController(this);
        }
        return actionBarController;
    }

    /**
     * A hosted fragment changed state that the action bar shows, so the options menu is rebuilt.
     */
    public void handleFragmentNotification() {
        supportInvalidateOptionsMenu();
    }
}
