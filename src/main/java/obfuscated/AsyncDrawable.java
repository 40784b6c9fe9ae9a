/*
 * A placeholder bitmap that points back to the AvatarLoadTask filling its image view, so later
 * requests can find that task.
 */
package obfuscated;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.WeakReference;

/**
 * A {@link android.graphics.drawable.BitmapDrawable} that keeps track of its own tasks.
 */
class AsyncDrawable extends BitmapDrawable {

    /**
     * Held weakly, so getTask returns null once the task has been collected.
     */
    private final WeakReference<AvatarLoadTask> taskReference;

    public AsyncDrawable(Resources res, Bitmap bitmap,
                         AvatarLoadTask avatarLoadTask) {
        super(res, bitmap);
        taskReference =
                new WeakReference<AvatarLoadTask>(avatarLoadTask);
    }

    public AvatarLoadTask getTask() {
        return taskReference.get();
    }
}
