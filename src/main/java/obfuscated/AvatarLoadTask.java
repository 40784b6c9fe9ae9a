/*
 * Decodes a contact's photo off the main thread and puts it on an image view.
 * ContactInfoQueryHandler.loadAvatar creates the task, installs an AsyncDrawable pointing at it,
 * and calls execute with the contact id. onPostExecute then sets the bitmap only if the view's
 * current AsyncDrawable still refers to this task.
 */
package obfuscated;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

/**
 * Loads a contact's photo in the background and sets it on the image view
 * if that view is still bound to this task.
 */
class AvatarLoadTask extends AsyncTask{
    final ContactInfoQueryHandler queryHandler;
    /**
     * Set in loadPhoto on the background thread. shouldLoadAvatar reads it to decide whether an
     * existing task already serves the requested contact.
     */
    public Long contactId;
    private Uri contactUri;
    private final WeakReference<ImageView> imageViewReference;

    @Override
    protected Object doInBackground(Object[] params) {
        return loadPhoto((Long[]) params);
    }

    /**
     * Once the image is processed,
     * associates it to the imageView
     */
    @Override
    protected void onPostExecute(Object bitmap) {
        applyBitmap((Bitmap) bitmap);
    }

    public AvatarLoadTask(ContactInfoQueryHandler queryHandler, ImageView imageView) {
        this.queryHandler = queryHandler;
        imageViewReference =
                new WeakReference<ImageView>(imageView);
    }

    protected Bitmap loadPhoto(Long... contactIdArg) {
        Bitmap photo = null;
        contactId = contactIdArg[0];
        contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
        ContentResolver resolver = queryHandler.context.getContentResolver();

        // Returns null when the contact has no photo, so the finally block closes the stream only
        // when it is non-null.
        InputStream stream = ContactsContract.Contacts.openContactPhotoInputStream(resolver, contactUri);

        try {
            photo = BitmapFactory.decodeStream(stream);
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                    // The bitmap is already decoded; nothing more to do.
                }
            }
        }

        return photo;
    }

    protected void applyBitmap(Bitmap bitmap) {

        // A cancelled task never touches the view.
        if (isCancelled()) {
            bitmap = null;
        }

        if (imageViewReference != null && bitmap != null) {
            final ImageView imageView = imageViewReference.get();
            final AvatarLoadTask avatarTask =
                    ContactInfoQueryHandler.getAvatarTask(imageView);
            // A view reused for another contact holds a newer task, so this stale result is
            // dropped.
            if (imageView != null && this == avatarTask) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }
}
