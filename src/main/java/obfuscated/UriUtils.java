package obfuscated;

import android.net.Uri;

/**
 * Utilities for working with Uris
 */
public class UriUtils {

    public static Uri parse(String uriString) {
        if (uriString != null)
            return Uri.parse(uriString);
        else
            return null;
    }

    /**
     * Appends the given path to the given {@link android.net.Uri} while avoiding path doubling.
     *
     * Removes leading and trailing slashes on the path before appending it.
     */
    public static Uri appendSafePath(Uri uri, String path) {
        path = new StringChain(path)
                .removePrefix("/")
                .removeSuffix("/")
                .toString();

        return uri.buildUpon()
                .appendEncodedPath(path)
                .build();
    }

    private UriUtils() {
    }

}
