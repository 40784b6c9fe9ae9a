/*
 * Forwards title, icon, logo, home-button and visibility calls to the activity's framework action
 * bar. No method caches the bar: each looks it up again through getActionBar, so the controller
 * always follows the activity's current bar.
 */
package obfuscated;

import android.app.ActionBar;
import android.app.Activity;

/**
 * The host activity's action bar as the fragments use it. Each call goes to the activity's
 * framework {@link ActionBar}.
 */
public class ActionBarController {

    private final Activity activity;

    public ActionBarController(Activity activity) {
        this.activity = activity;
    }

    public void setTitle(int resId) {
        getActionBar().setTitle(resId);
    }

    public void setTitle(CharSequence title) {
        getActionBar().setTitle(title);
    }

    public CharSequence getTitle() {
        return getActionBar().getTitle();
    }

    public void setIcon(int resId) {
        getActionBar().setIcon(resId);
    }

    public void setLogo(int resId) {
        getActionBar().setLogo(resId);
    }

    public void setDisplayHomeAsUpEnabled(boolean enabled) {
        getActionBar().setDisplayHomeAsUpEnabled(enabled);
    }

    public void setDisplayShowHomeEnabled(boolean enabled) {
        getActionBar().setDisplayShowHomeEnabled(enabled);
    }

    public void setDisplayShowTitleEnabled(boolean enabled) {
        getActionBar().setDisplayShowTitleEnabled(enabled);
    }

    public void setHomeButtonEnabled(boolean enabled) {
        getActionBar().setHomeButtonEnabled(enabled);
    }

    public void show() {
        getActionBar().show();
    }

    public void hide() {
        getActionBar().hide();
    }

    /**
     * Delegates to isShowing, which reflects the latest show or hide call.
     */
    public boolean isVisible() {
        return getActionBar().isShowing();
    }

    /**
     * Activity.getActionBar returns null when the window has no action bar, and then every
     * forwarding method would throw. ActionBarHost only hands out a controller after checking that
     * a bar exists.
     */
    private ActionBar getActionBar() {
        return activity.getActionBar();
    }
}
