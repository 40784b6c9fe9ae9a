/*
 * Shows people who can be invited to the current meeting and sends the invitation to the checked
 * rows, either by adding them as call guests or by opening an SMS app with a prepared message. A
 * CursorLoader merges app contacts with device phone rows in the background and records where each
 * section label falls. deliverResult copies those positions to the fragment, and GuestListAdapter
 * places label rows between cursor rows by mapping list positions to cursor positions. Tapping a
 * row starts an action mode whose menu item turns the checked rows into Contact objects and
 * dispatches them by inviteMethod.
 */
package com.evvovan.app.meeting;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.LoaderManager;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.evvovan.R;
import com.evvovan.app.contact.ContactEditController;
import com.evvovan.app.dagger.InjectingFragment;
import com.evvovan.app.menu.NavigationController;
import com.evvovan.dagger.ComponentScope;
import com.evvovan.meeting.ConferenceManager;
import com.evvovan.meeting.Meeting;
import com.evvovan.meeting.dao.PhoneNumber;
import com.evvovan.model.db.Contact;
import com.evvovan.model.db.ContactDao;
import com.evvovan.model.syncservice.ContactsContentProvider;
import com.evvovan.model.syncservice.SyncDatabase;
import com.pgi.android.view.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import obfuscated.ContactInfoQueryHandler;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import obfuscated.NameFormatter;

/**
 * This fragment is used for inviting someone to a meeting.
 */
public class InviteToMeetingFragment extends InjectingFragment implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Loader id that ties the loader started in onActivityCreated(Bundle) to the loader built by
     * onCreateLoader(int, Bundle).
     */
    private final int loaderId = 900;
    /**
     * Set by onCreateActionMode and cleared by onDestroyActionMode or onDestroyView. A null value
     * means no selection mode is shown, which guestListSelected uses to choose between starting
     * the mode and refreshing it.
     */
    ActionMode actionMode;
    /**
     * Maps an adapter position to the string resource of the section label shown there. It holds
     * zero, one or two entries and is replaced whole by each delivered load.
     */
    HashMap<Integer, Integer> headerLabels = new HashMap<Integer, Integer>();
    /**
     * Adapter position of the app-contacts label, or -1 when that section is empty; it is 0
     * whenever the section exists.
     */
    int contactsSectionPosition;
    /**
     * Adapter position of the device-phones label, or -1 when that section is empty;
     * toCursorPosition compares against it to count the labels above a row.
     */
    int phonesSectionPosition;
    /**
     * Number of ListView header views, set in onCreateView; getItem subtracts it to turn a
     * ListView position into a cursor position.
     */
    int headerCount;
    private LinearLayout headerView;
    GuestListAdapter guestAdapter;
    @InjectView(R.id.call_a_guest_list)
    ListView guestsListViews;

    @ComponentScope @Inject ImageLoader imageLoader;
    @Inject NavigationController navigationController;
    @Inject MeetingControlListener meetingInviteController;
    @Inject ContactEditController contactEditController;
    @Inject ConferenceManager conferenceManager;
    @Inject Meeting meeting;

    ContactDao contactDao;
    NameFormatter nameFormatter;
    ContactInfoQueryHandler contactPhotoLoader;
    private SyncDatabase contactSyncService;
    /**
     * 0 invites by call and 1 by SMS. Any other value hides both header titles and makes
     * dispatchInvites send nothing.
     */
    int inviteMethod;

    /**
     * Stores the invite method in the arguments, where onCreate(Bundle) reads it back.
     */
    public static InviteToMeetingFragment newInstance(int inviteMethod) {
        InviteToMeetingFragment fragment = new InviteToMeetingFragment();
        Bundle args = new Bundle();
        args.putInt("BUNDLE_ARGUMENT_INVITE_METHOD", inviteMethod);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The database, DAO, adapter and helpers are built here because onCreateView and the
        // loader callbacks use them, and onAttach runs before both.
        contactSyncService = SyncDatabase.create(activity);
        // Called before getContactDao2; the DAO fetched next reads app contacts out of cursor rows
        // in bindView and getCheckedContacts.
        contactSyncService.getReadableDatabase2();
        contactDao = contactSyncService.getContactDao2();

        // Starts with no cursor, so getCount returns 0 until onLoadFinished swaps in the merged
        // cursor.
        guestAdapter = new GuestListAdapter(activity, null);

        nameFormatter = new NameFormatter(activity);
        contactPhotoLoader = new ContactInfoQueryHandler(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invite_to_meeting, container, false);

        // Must run before guestsListViews is used below, since it assigns that field from the
        // inflated layout.
        ButterKnife.inject(this, view);

        // The header view is tagged so that guestListSelected can tell it apart from guest rows.
        headerView = (LinearLayout)inflater.inflate(R.layout.listrow_dial_a_number, null, false);
        headerView.setTag("TAG_INVITE_MEETING_HEADER");

        // 0 = invite by audio call, 1 = invite by SMS
        ViewUtils.setVisibleIfInteresting(headerView.findViewById(R.id.call_a_guest_header),
            inviteMethod == 0, View.GONE);
        ViewUtils.setVisibleIfInteresting(headerView.findViewById(R.id.invite_sms_title),
            1 == inviteMethod, View.GONE);

        // Added before setAdapter and marked not selectable, so the dial header can never be
        // checked. The header count read next includes it.
        guestsListViews.addHeaderView(headerView, null, false);
        // Gives the adapter the number of header views, so getItem can convert ListView positions,
        // which count these headers, into cursor positions.
        guestAdapter.setHeaderCount(guestsListViews.getHeaderViewsCount());
        guestsListViews.setAdapter(guestAdapter);

        guestsListViews.setFooterDividersEnabled(false);
        // Only the dial button inside the header reacts to taps; it opens the dial-a-number dialog
        // as a child fragment.
        headerView.findViewById(R.id.dial_a_guest).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AudioCallOthersDialogFragment.newInstance(R.string.dial_a_number_caps_sentence).show(getChildFragmentManager(),
                    "TAG_INVITE_MEETING_HEADER");
            }
        });

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // After a configuration change, initLoader reconnects to the existing loader and delivers
        // its last cursor instead of starting a new load.
        getLoaderManager().initLoader(loaderId, null, this);

        navigationController.onSectionSelected(2);
    }

    @Override
    public void onDestroyView() {
        // Nulls guestsListViews, so later callbacks such as onDestroyActionMode see null instead
        // of a detached list; actionMode is dropped with it.
        ButterKnife.reset(this);
        actionMode = null;

        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no arguments, or without the key, inviteMethod keeps its default of 0 and the
        // fragment invites by call.
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("BUNDLE_ARGUMENT_INVITE_METHOD")) {
            inviteMethod = bundle.getInt("BUNDLE_ARGUMENT_INVITE_METHOD");
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The anonymous loader keeps its own section data, so the background thread never writes
        // the map and positions that the adapter reads.
        return new CursorLoader(getActivity()) {
            private ForceLoadContentObserver contentObserver = new ForceLoadContentObserver();
            // Filled on the loader thread and copied to the fragment's fields in deliverResult,
            // which runs on the UI thread.
            private HashMap<Integer, Integer> headerLabels = new HashMap<Integer, Integer>();
            private int contactsSectionPosition;
            private int phonesSectionPosition;

            @Override
            public Cursor loadInBackground() {
                // Both queries run on the loader thread. The first keeps only app contacts whose
                // phone column is non-empty, and the second takes every device phone row.
                ContentResolver contentResolver = getContext().getContentResolver();

                // Contacts.
                Cursor contactsCursor = contentResolver.query(ContactsContentProvider.CONTENT_URI, null,
                    ContactDao.Properties.Phone.columnName + " IS NOT NULL AND LENGTH(" +
                        ContactDao.Properties.Phone.columnName + ") > 0", new String[]{}, null);

                // On-device contacts.
                Cursor phoneContactsCursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    null, null, null);

                // Update the section positions.
                int contactsCount = contactsCursor.getCount();

                // Cleared on each load, so a label from an earlier result cannot survive when its
                // section becomes empty.
                headerLabels.clear();

                // Example: 3 app contacts and 2 device phones put the contacts label at 0, contact
                // rows at 1 to 3, the phones label at 4 and phone rows at 5 and 6.
                if(contactsCount == 0){
                    contactsSectionPosition = -1;
                } else {
                    contactsSectionPosition = 0;
                    headerLabels.put(contactsSectionPosition, R.string.evvovan_contacts_caps_sentence);
                }

                if(phoneContactsCursor.getCount() == 0) {
                    phonesSectionPosition = -1;
                } else {
                    // The + 1 leaves room for the contacts label; with no app contacts, the phones
                    // label moves to position 0.
                    phonesSectionPosition = (contactsCount == 0) ? 0 : contactsCount + 1;
                    headerLabels.put(phonesSectionPosition, R.string.on_my_phone_caps_sentence);
                }

                // App contacts come first, matching the label positions computed above.
                Cursor mergeCursor = new MergeCursor(new Cursor[]{contactsCursor, phoneContactsCursor});

                // register for contact changes/updates
                contentResolver.unregisterContentObserver(contentObserver);
                // The same observer is registered again on every load, so it is unregistered
                // first. After that, a change to either URI forces a reload.
                contentResolver.registerContentObserver(ContactsContentProvider.CONTENT_URI, false, contentObserver);
                contentResolver.registerContentObserver(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, false, contentObserver);
                // Calling getCount here makes the merged cursor count its rows on the background
                // thread rather than later on the UI thread.
                mergeCursor.getCount();
                // The cursor itself is watched too, so changes it reports also trigger a reload.
                mergeCursor.registerContentObserver(contentObserver);

                return mergeCursor;
            }

            @Override
            public void deliverResult(Cursor cursor) {
                // Copies the map instead of sharing it, because the loader clears and refills its
                // own map on the next load while the adapter may still be drawing.
                InviteToMeetingFragment.this.headerLabels = new HashMap<Integer, Integer>(headerLabels);
                InviteToMeetingFragment.this.contactsSectionPosition = contactsSectionPosition;
                InviteToMeetingFragment.this.phonesSectionPosition = phonesSectionPosition;
                // Runs after the copies, so onLoadFinished, which swaps the cursor into the
                // adapter, sees positions that match that cursor.
                super.deliverResult(cursor);
            }

            @Override
            protected void onReset() {
                super.onReset();
                // Stops the observer from forcing loads after the loader is reset.
                getContext().getContentResolver().unregisterContentObserver(contentObserver);
            }
        };
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // swapCursor, unlike changeCursor, does not close the old cursor and leaves that to the
        // loader, which owns it.
        guestAdapter.swapCursor(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // With no cursor, getCount returns 0, so the list shows no guests until a new load
        // arrives.
        guestAdapter.swapCursor(null);
    }

    @OnItemClick(R.id.call_a_guest_list)
    void guestListSelected(AdapterView<?> parent, View view, int position, long id) {
        // A check on any row other than the dial header starts the action mode; later checks
        // invalidate it, so onPrepareActionMode can update the count or end the mode at zero.
        if(actionModeCallback != null && view.getTag() != "TAG_INVITE_MEETING_HEADER"){
            if(actionMode == null){
                guestsListViews.startActionMode(actionModeCallback);
            } else {
                actionMode.invalidate();
            }
        }
    }

    private void dispatchInvites(List<Contact> selectedContacts) {
        // A null list is ignored, and inviteMethod values other than 0 and 1 send nothing.
        if(selectedContacts != null) {
            switch(inviteMethod){
            case 0:
                conferenceManager.addContactGuests(selectedContacts);
                break;
            case 1:
                sendSmsInvites(selectedContacts);
                break;
            default:
                break;
            }
        }
    }

    private void sendSmsInvites(List<Contact> contacts) {
        // Nothing happens when the package manager is null or when no activity handles the SENDTO
        // intent.
        PackageManager packageManager = getActivity().getPackageManager();

        if(packageManager != null){
            Intent intent = new Intent(Intent.ACTION_SENDTO);

            // Each phone is followed by a comma, so two contacts with phones A and B give
            // smsto:A,B, as the recipient list.
            String smsto = "smsto:";
            for(Contact contact : contacts){
                smsto += contact.getPhone();
                smsto += ",";
            }

            intent.setData(Uri.parse(smsto));

            if(intent.resolveActivity(packageManager) != null){
                // Without a primary number, the message leaves out dial-in details; otherwise it
                // carries the formatted room info, the normalized number and the passcode.
                PhoneNumber number = conferenceManager.getPrimaryPhoneNumber();
                String numberValue = (number != null) ? number.getNumber() : null;
                String message;

                if(TextUtils.isEmpty(numberValue)){
                    message = getString(R.string.meeting_invite_sms_message_no_phone,
                        nameFormatter.formatRoomInfo(meeting.getRoomInfo()));
                } else {
                    message = getString(R.string.meeting_invite_sms_message,
                        nameFormatter.formatRoomInfo(meeting.getRoomInfo()),
                        normalizePhoneNumber(conferenceManager.getPrimaryPhoneNumber().getNumber()),
                        conferenceManager.getPasscode());
                }

                // sms_body prefills the message text and exit_on_sent asks the messaging app to
                // return once the message is sent.
                intent.putExtra("sms_body", message);
                intent.putExtra("exit_on_sent", true);

                startActivity(intent);
            }
        }
    }

    private String normalizePhoneNumber(String number) {
        // Removes one digit in parentheses and all plain spaces, then adds a plus when the rest
        // starts with the country code. Example: with country code 44, "44 (0) 12 34" becomes
        // "441234" and then "+441234".
        String normalizedNumber = number.replaceAll("\\(\\d\\)", "").replace(" ", "");

        if(normalizedNumber.startsWith(ConferenceManager.getCountryCode())){
            normalizedNumber = "+" + normalizedNumber;
        }

        return normalizedNumber;
    }

    /**
     * Presents the merged cursor with section label rows mixed in. Positions listed in
     * headerLabels are label rows, and every other position maps to a cursor row through
     * toCursorPosition. getView records the position in currentPosition before calling newView and
     * bindView, which use it to pick the row type because their signatures carry no position.
     */
    public class GuestListAdapter extends android.support.v4.widget.CursorAdapter {
        private int currentPosition;
        private LayoutInflater inflater;

        public GuestListAdapter(Context context, Cursor cursor) {
            super(context, cursor, 0);

            if(context != null) {
                inflater = LayoutInflater.from(context);
            }
        }

        public void setHeaderCount(int headerCount) {
            // Writes the fragment's field, not an adapter field, and getItem reads it back from
            // there.
            InviteToMeetingFragment.this.headerCount = headerCount;
        }

        /**
         * Example: 3 app contacts and 2 device phones give 5 cursor rows plus 2 labels, so 7
         * positions. An empty cursor gives 0, so lone labels are never shown.
         */
        @Override
        public int getCount() {
            // The cursor's rows and the section label rows among them.
            return super.getCount() > 0 ? super.getCount() + headerLabels.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Type 1 is a label row and type 0 a guest row; getViewTypeCount returns 2 to match,
            // so the ListView recycles each kind separately.
            return headerLabels.containsKey(position) ? 1 : 0;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public boolean isEnabled(int position) {
            // Label rows can't be clicked or checked.
            return !headerLabels.containsKey(position) && super.isEnabled(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            currentPosition = position;

            // Keeps the checks of CursorAdapter.getView, but label rows skip the cursor move
            // because they have no cursor row.
            if(!mDataValid) {
                throw new IllegalStateException("this should only be called when the cursor is valid");
            } else {
                if ((getItemViewType(position) != 1) && !mCursor.moveToPosition(toCursorPosition(position))) {
                    throw new IllegalStateException("couldn\'t move cursor to position " + toCursorPosition(position));
                } else {
                    boolean needsNewView = needsNewView(convertView, position);

                    View v;
                    if (needsNewView) {
                        v = newView(mContext, mCursor, parent);
                    } else {
                        v = convertView;
                    }

                    // bindView runs for label rows too, with the cursor left where the last guest
                    // row put it; for those rows it reads only headerLabels.
                    bindView(v, mContext, mCursor);
                    return v;
                }
            }
        }

        /**
         * A recycled view is reused only when the holder in its tag matches the row type; any
         * other tag, or no view, means a new view is inflated.
         */
        private boolean needsNewView(View convertView, int position) {
            boolean needsNewView = true;

            if(convertView != null) {
                Object t = convertView.getTag();

                if(getItemViewType(position) == 1 && t instanceof GuestHeaderViewHolder ||
                    getItemViewType(position) == 0 && t instanceof GuestViewHolder) {
                    needsNewView = false;
                }
            }

            return needsNewView;
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            View convertView;

            // Relies on currentPosition, so it gives the right row type only when getView has set
            // it just before.
            if(getItemViewType(currentPosition) == 0) { // guest contact[s] list row
                convertView = inflater.inflate(R.layout.listrow_guest, parent, false);
                GuestViewHolder holder = new GuestViewHolder();

                ButterKnife.inject(holder, convertView);
                convertView.setTag(holder);
            } else { // guest section header list row
                convertView = inflater.inflate(R.layout.listrow_guest_header, parent, false);
                GuestHeaderViewHolder holder = new GuestHeaderViewHolder();

                ButterKnife.inject(holder, convertView);
                convertView.setTag(holder);
            }

            return convertView;
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            if(getItemViewType(currentPosition) == 0) {
                GuestViewHolder holder = (GuestViewHolder)view.getTag();

                // A row with the email column comes from the app's contacts and is read as a
                // Contact entity. Device rows are read by column name and show the add-to-contacts
                // button.
                if(hasEmailColumn() == 1) {// if evvovan contact
                    // Offset 0 means the entity's columns start at the cursor's first column.
                    Contact contact = contactDao.readEntity(cursor, 0);
                    holder.guestName.setText(nameFormatter.formatFullName(contact.getFirst_name(), contact.getLast_name()));
                    holder.guestImage.setImageUrl(contact.getImage_url(), imageLoader);
                    holder.guestNumber.setText(nameFormatter.formatPhoneNumber(contact.getPhone_intl_prefix(), contact.getPhone()));
                    holder.addGuest.setVisibility(View.GONE);
                } else {// if on my phone contact
                    holder.guestName.setText(cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME)));
                    holder.guestNumber.setText(cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER)));

                    // Clears any image left from a recycled row before the device avatar, if there
                    // is one, is loaded.
                    holder.guestImage.setImageUrl(null, imageLoader);
                    holder.addGuest.setVisibility(View.VISIBLE);

                    Set<String> columnSet = new HashSet<String>(Arrays.asList(cursor.getColumnNames()));
                    // The avatar is loaded only when the device row carries a contact id column.
                    if(columnSet.contains(ContactsContract.CommonDataKinds.Phone.CONTACT_ID)) {
                        long contactId = Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.CONTACT_ID)));
                        contactPhotoLoader.loadAvatar(contactId, holder.guestImage);
                    }
                }
            } else { // header
                if(headerLabels.containsKey(currentPosition)) {
                    GuestHeaderViewHolder holder = (GuestHeaderViewHolder)view.getTag();
                    // The label text is the string resource stored for this position.
                    holder.guestSectionHeader.setText(headerLabels.get(currentPosition));
                }
            }
        }

        @Override
        public Object getItem(int position) {
            // position is a ListView position that counts header views. Section labels are mapped
            // out first and headerCount is subtracted after. Example with one section and one
            // header view: list position 2 gives 2 - 1 - 1 = 0, the first cursor row.
            return super.getItem(toCursorPosition(position) - headerCount);
        }

        private int toCursorPosition(int position) {
            int cursorIndex;

            // With one label, every row sits one below its position. With both labels, rows after
            // the phones label sit two below. Example: with the phones label at 4, position 3
            // gives 2 and position 5 gives 3, the first device row.
            if(headerLabels.size() == 1){
                cursorIndex = position - 1;
            } else {// both sections are present
                cursorIndex = (position > phonesSectionPosition) ? position - 2 : position - 1;
            }

            return cursorIndex;
        }

        private int hasEmailColumn() {
            // Reads the columns of the row mCursor is on. MergeCursor reports the columns of the
            // source cursor holding that row, so the answer changes between sections: 1 for app
            // contacts, 2 for device phones.
            Set<String> columnSet = new HashSet<String>(Arrays.asList(mCursor.getColumnNames()));
            return (columnSet.contains(ContactDao.Properties.Email.columnName)) ? 1 : 2;
        }

        public List<Contact> getCheckedContacts(){
            List<Contact> selectedContacts = new ArrayList<Contact>();
            // Checked positions are ListView positions, and an unchecked row can stay in the array
            // with false, so each value is tested.
            SparseBooleanArray checked = guestsListViews.getCheckedItemPositions();

            for(int i = 0; i < checked.size(); i++){
                int id = checked.keyAt(i);
                if(checked.get(id)){
                    // getItem moves the shared cursor to this row, which hasEmailColumn then
                    // inspects.
                    Cursor c = (Cursor)guestAdapter.getItem(id);

                    if(c != null) {
                        Contact contact = new Contact();

                        // contact is evvovan contact (else is on device)
                        if(guestAdapter.hasEmailColumn() == 1) {
                            contact = contactDao.readEntity(c, 0);
                        } else {
                            // Device rows are not read for a name here, so the contact gets the
                            // unknown-caller string as its last name and keeps only the number.
                            contact.setLast_name(InviteToMeetingFragment.this.getString(R.string.unknown_caller));
                            contact.setPhone(c.getString(c.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER)));
                        }

                        selectedContacts.add(contact);
                    }
                }
            }

            return selectedContacts;
        }

        /**
         * Holds a guest row's views; newView stores it as the row tag and bindView fills it.
         */
        public class GuestViewHolder {
            @InjectView(R.id.guest_profile_image_view)
            protected NetworkImageView guestImage;
            @InjectView(R.id.guest_name_text_view)
            protected TextView guestName;
            @InjectView(R.id.guest_number)
            protected TextView guestNumber;
            @InjectView(R.id.add_guest_to_evvovan_contact)
            protected ImageView addGuest;

            protected GuestViewHolder() {
            }

            @OnClick(R.id.add_guest_to_evvovan_contact)
            void onAddContactClicked(View v) {
                CharSequence name = guestName.getText();
                CharSequence number = guestNumber.getText();

                // Does nothing unless both the shown name and the shown number are non-empty.
                if(!TextUtils.isEmpty(name) && !TextUtils.isEmpty(number)){
                    String[] nameFragments = name.toString().split(" ");

                    Contact contact = new Contact();
                    String firstName = "";
                    String lastName = "";

                    // Ends any selection mode before the contact editor is shown.
                    if(actionMode != null){
                        actionMode.finish();
                    }

                    // Only the first two space-separated words are used: "First Last" gives both,
                    // "First" leaves the last name empty, and "First Middle Last" drops Last.
                    try {
                        firstName = nameFragments[0];
                        lastName = nameFragments[1];
                    } catch (IndexOutOfBoundsException e) {
                        // name has no last part
                    }

                    contact.setFirst_name(firstName);
                    contact.setLast_name(lastName);
                    contact.setPhone(number.toString());

                    // Opens the contact editor prefilled with the parsed name and the displayed
                    // number.
                    contactEditController.showContactEdit(contact);
                }
            }
        }

        /**
         * Holds the label TextView of a section header row.
         */
        public class GuestHeaderViewHolder {
            @InjectView(R.id.guest_section_header)
            protected TextView guestSectionHeader;

            protected GuestHeaderViewHolder() {
            }
        }
    }

    /**
     * Drives the selection mode started from guestListSelected; actionMode is set when the mode is
     * created and cleared when it is destroyed.
     */
    private ActionMode.Callback actionModeCallback = new ActionMode.Callback() {

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            boolean consumed = false;
            int checked = guestsListViews.getCheckedItemCount();
            // The title shows the number of checked rows, and at zero the mode closes itself.
            mode.setTitle(String.valueOf(checked));

            if (checked == 0) {
                actionMode.finish();
                consumed = true;
            }

            return consumed;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            actionMode = null;

            if(guestsListViews != null) {// handle multiple activity visits
                // Unchecks every row and redraws the list once the mode ends.
                guestsListViews.clearChoices();
                guestAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            actionMode = mode;
            mode.getMenuInflater().inflate(R.menu.menu_invite_meeting, menu);

            MenuItem item = menu.findItem(R.id.invite_meeting);
            // SMS invites show the chat icon, and any other method shows the phone icon.
            item.setIcon((inviteMethod == 1) ?
                R.drawable.ic_chat_default : R.drawable.ic_phone_dark_grey);

            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem menuItem) {
            boolean consumed = false;

            switch (menuItem.getItemId()) {
                case R.id.invite_meeting:
                    List<Contact> guests = guestAdapter.getCheckedContacts();
                    // With no checked contacts, the tap is ignored and the mode stays open.
                    if (!guests.isEmpty()) {
                        dispatchInvites(guests);
                        actionMode.finish();
                        // Runs after the invites are dispatched, for both call and SMS invites.
                        meetingInviteController.onAudioToggled();
                        consumed = true;
                    }
                    break;

                default:
                    break;
            }

            return consumed;
        }
    };
}
