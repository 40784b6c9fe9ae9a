/*
 * Turns an array resource of references into an int array of resource ids. The Context and
 * Fragment overloads only supply Resources to the third overload.
 */
package obfuscated;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.support.v4.app.Fragment;

public class ResourceIdArrays {
    public static int[] obtainResourceIds(Context context, int typedArrayResourceId) {
        return obtainResourceIds(context.getResources(), typedArrayResourceId);
    }

    public static int[] obtainResourceIds(Fragment fragment, int typedArrayResourceId) {
        return obtainResourceIds(fragment.getResources(), typedArrayResourceId);
    }

    public static int[] obtainResourceIds(Resources res, int typedArrayResourceId) {
        final TypedArray arr = res.obtainTypedArray(typedArrayResourceId);
        try {
            int[] ids = new int[arr.length()];
            // Any entry that is not a resource reference becomes 0.
            for (int i = 0; i < ids.length; i++)
                ids[i] = arr.getResourceId(i, 0);

            return ids;
        } finally {
            // Recycling in finally releases the TypedArray even if reading an entry throws.
            arr.recycle();
        }
    }

    private ResourceIdArrays() {
    }
}
