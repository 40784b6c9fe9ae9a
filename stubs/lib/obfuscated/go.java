// Stand-in for the YouTube Android Player API's YouTubeInitializationResult (obfuscated name go);
// the player library is not served on Maven Central. Why gt could not initialize a player.
package obfuscated;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum go {
    /** No developer (API) key was given to gt.a(key, listener). */
    DEVELOPER_KEY_INVALID;

    /**
     * Whether the user can fix the error (isUserRecoverableError). A missing key is the app's
     * fault, not the user's.
     */
    public boolean a() {
        return false;
    }

    /**
     * A dialog that tells the user about the error (getErrorDialog); requestCode is the code the
     * activity would get back from a resolving screen, which this stand-in does not open.
     */
    public Dialog a(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage("The YouTube player could not be initialized (" + name() + ").")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
