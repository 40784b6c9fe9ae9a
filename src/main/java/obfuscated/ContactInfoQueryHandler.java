/*
 * Fetches a contact's email and phone through asynchronous content queries and loads its photo,
 * writing the results into a contact row or an email field. Each query carries a token that
 * encodes its kind and a row id. onQueryComplete checks that token against the view's current tag
 * before using a result. loadAvatar links each ImageView to an AvatarLoadTask through an
 * AsyncDrawable, and getAvatarTask reads that link back.
 */
package obfuscated;

import android.content.AsyncQueryHandler;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvovan.R;
import com.evvovan.app.contact.ContactRelativeLayout;
import com.evvovan.model.db.Contact;

import java.lang.ref.WeakReference;

public class ContactInfoQueryHandler extends AsyncQueryHandler {
    @SuppressWarnings("unused")
    private String logTag = ContactInfoQueryHandler.class.getSimpleName();

    Context context;

    public ContactInfoQueryHandler(Context context) {
        super(context.getContentResolver());
        this.context = context;
    }

    public void queryContactDetails(long contactId, int myId, View view) {
        if (view == null) {
            return;
        }

        String[] contactIdString = {String.valueOf(contactId)};

        // Kind 1 marks the email query and kind 2 the phone query, and onQueryComplete relies on
        // the same numbering.
        int emailToken = tokenFor(1, myId);
        int phoneToken = tokenFor(2, myId);

        // Drops any pending queries for the same row id, so an older result cannot arrive after
        // the new ones.
        cancelOperation(emailToken);
        cancelOperation(phoneToken);

        view.setTag(myId);
        // Held weakly, so a pending query does not keep a discarded view alive.
        WeakReference<View> viewRef = new WeakReference<View>(view);

        startQuery(emailToken, viewRef,
                ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                null,
                ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
                contactIdString, null);

        startQuery(phoneToken, viewRef,
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                contactIdString, null
        );
    }

    public void queryUri(Uri uri, View view) {
        // Uses row id 0 and only the email token, tokenFor(1, 0) = 1, so the result is handled as
        // an email. No pending query is cancelled first.
        view.setTag(0);
        WeakReference<View> viewRef = new WeakReference<View>(view);
        int emailToken = tokenFor(1, 0);
        startQuery(emailToken, viewRef, uri, null, null, null, null);
    }

    /**
     * Combines kind and id into one int. For example, (1, 5) gives 6*7 / 2 + 5 = 26 and (2, 5)
     * gives 7*8 / 2 + 5 = 33.
     */
    public int tokenFor(int firstLevel, int secondLevel) {
        return (firstLevel + secondLevel) * (firstLevel + secondLevel + 1) / 2 + secondLevel;
    }

    public void loadAvatar(Long contactId, View view) {
        if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            if (shouldLoadAvatar(contactId, imageView)) {
                AvatarLoadTask avatarTask = new AvatarLoadTask(this, imageView);
                Resources resources = context.getResources();
                Drawable defaultAvatar = resources.getDrawable(R.drawable.avatar_default);
                Bitmap placeholderAvatar = ((BitmapDrawable) defaultAvatar).getBitmap();
                // Shows the default avatar until the photo arrives and links the view to its task
                // for shouldLoadAvatar and applyBitmap.
                final AsyncDrawable asyncDrawable = new AsyncDrawable(resources, placeholderAvatar, avatarTask);
                imageView.setImageDrawable(asyncDrawable);
                Long[] args = {contactId};
                avatarTask.execute(args);
            }
        }
    }

    public static boolean shouldLoadAvatar(Long contactId, ImageView  imageView) {
        boolean shouldLoadAvatar = true;
        // Null when the view shows no AsyncDrawable, for example after a photo was set, and then a
        // new load starts even for the same contact.
        final AvatarLoadTask avatarTask = getAvatarTask(imageView);
                /* If there was already a task for this ImageView,
                 * cancel it if it's for a different contact ID.
                 */
        if (avatarTask != null) {
            // Compares ids in a null-safe way. A different contact cancels the old task with
            // interruption, while the same contact keeps the running task.
            if (contactId == null ? avatarTask.contactId != null : !contactId.equals(avatarTask.contactId)) {
                // Cancel previous task
                avatarTask.cancel(true);
            }
            else {
                // The contact task is already running.
                shouldLoadAvatar = false;
            }
        }
        return shouldLoadAvatar;
    }

    /**
     * Called when an asynchronous query is completed.
     *
     * @param token the token originally passed into startQuery
     * @param cookie the cookie object that's passed in from
     * the caller of startQuery and is, otherwise ignored by AsyncQueryHandler.
     * we are using the cookie to uniquely identify the results to a particular contact.
     * @param contactDetailsCursor the cursor for the contact. Do whatever you need to
     * do with this cursor to pull out the correct contact information. Remember to close the cursor!
     */
    @Override
    public void onQueryComplete(int token, Object cookie, Cursor contactDetailsCursor) {
        if (contactDetailsCursor == null) {
            return;
        }

        if (!(cookie instanceof WeakReference)) {
            return;
        }

        @SuppressWarnings("unchecked")
        WeakReference<View> viewRef = (WeakReference<View>) cookie;

        View view = viewRef.get();

        // The view is gone, but the cursor still has to be closed.
        if (view == null) {
            contactDetailsCursor.close();
            return;
        }

        // This is the tag set by queryContactDetails or queryUri. If the row was retagged in the
        // meantime, the token matches neither kind below.
        Integer myid = (Integer) view.getTag();
        Contact contactData = null;
        // When the view contains this layout, results update its Contact. Otherwise only an
        // EditText view is updated.
        ContactRelativeLayout contactLayout = (ContactRelativeLayout) view.findViewById(R.id.contactadd_list_layout);

        if (contactLayout != null) {
            contactData = contactLayout.getContactData();
        }

        // Example: a query for row 5 carries token 26 or 33. If the view was retagged to 6, the
        // expected tokens become 34 and 42, so the late result only reaches the close call.
        if (token == tokenFor(1, myid)) {
            // Only the first row is used, and any further emails for the contact are ignored.
            if (contactDetailsCursor.moveToFirst()) {
                String email = contactDetailsCursor.getString(contactDetailsCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));

                if (contactData != null) {
                    contactData.setEmail(email);
                    TextView infoView = (TextView) view.findViewById(R.id.contactadd_info);
                    infoView.setText(email);
                } else if (view instanceof EditText) {
                    EditText emailView = (EditText) view;

                    // Appends to any existing text with " , " between entries, so emails from
                    // several lookups accumulate in one field.
                    if (!TextUtils.isEmpty(emailView.getText())) {
                        String currentText = emailView.getText().toString();
                        emailView.setText(currentText + " , " + email);
                    } else {
                        emailView.setText(email);
                    }
                }
            }

        } else if (token == tokenFor(2, myid)) {
            if (contactDetailsCursor.moveToFirst()) {
                String phone = contactDetailsCursor.getString(contactDetailsCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA));

                if (contactData != null) {
                    contactData.setPhone(phone);
                    TextView infoView = (TextView) view.findViewById(R.id.contactadd_info);
                    // The phone fills the info line only when it is empty, while an email result
                    // always overwrites it. The email is therefore shown whichever query finishes
                    // first.
                    if (TextUtils.isEmpty(infoView.getText()))
                        infoView.setText(phone);
                }
            }
        }

        if (contactData != null) {
            contactLayout.setContactData(contactData);
        }

        contactDetailsCursor.close();
    }

    /**
     * Returns the task linked through the view's AsyncDrawable. Returns null when the view is
     * null, shows another drawable, or its task was collected.
     */
    static AvatarLoadTask getAvatarTask(ImageView imageView) {
        if (imageView != null) {
            final Drawable drawable = imageView.getDrawable();
            if (drawable instanceof AsyncDrawable) {
                final AsyncDrawable asyncDrawable = (AsyncDrawable) drawable;
                return asyncDrawable.getTask();
            }
        }
        return null;
    }
}
