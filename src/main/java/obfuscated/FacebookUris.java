/*
 * Builds Graph API profile-picture URIs on a fixed https base for graph.facebook.com.
 */
package obfuscated;

import android.net.Uri;

/**
 * Utils for working with Facebook graph Uris.
 */
public class FacebookUris {

    /**
     * The uid is first passed to Preconditions.checkNotEmpty. For uid 123 the path becomes
     * /123/picture, with the query type=square.
     */
    public static Uri getProfilePictureUri(String facebookUid) {
        Preconditions.checkNotEmpty(facebookUid, "facebookUid");
        return baseUri.buildUpon()
                .appendPath(facebookUid)
                .appendPath("picture")
                .appendQueryParameter("type", "square")
                .build();
    }

    private FacebookUris() {
    }

    private static final Uri baseUri = new Uri.Builder()
            .scheme("https")
            .authority("graph.facebook.com")
            .build();

}
