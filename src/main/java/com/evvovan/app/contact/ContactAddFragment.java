/*
 * Lets the user pick contacts as "pill" buttons and submit them as one list. Typing in the search
 * field calls filter, which shows or hides a "new contact" footer and runs the adapter filter. The
 * adapter filter calls queryContacts, which merges device name rows with company directory rows
 * whose email is not already in the CONTACT table. Tapping the footer opens the contact editor
 * prefilled from the typed words. Tapping any other row turns its validated contact into a pill in
 * selectedButtons, skipping duplicates. The accept menu item shows only while pills exist and
 * sends them to a service. onAttach must open the database before onCreateView wires the adapter
 * that queries it.
 */
package com.evvovan.app.contact;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FilterQueryProvider;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.OnTextChanged;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.evvovan.R;
import com.evvovan.app.dagger.InjectingFragment;
import com.evvovan.app.menu.NavigationController;
import com.evvovan.dagger.ComponentScope;
import com.evvovan.login.LoginManager;
import com.evvovan.model.db.CompanyContactDao;
import com.evvovan.model.db.Contact;
import com.evvovan.model.db.ContactDao;
import com.evvovan.model.syncservice.CompanyContactsContentProvider;
import com.evvovan.model.syncservice.SyncDatabase;
import com.evvovan.volley.NetworkImageViewWithLocalBitmap;
import com.pgi.android.view.ConstrainedScrolledView;
import com.pgi.android.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import obfuscated.ContactInfoQueryHandler;
import obfuscated.ContactIntents;
import obfuscated.ContactValidator;

/**
 * removeContactButton below is this class's ClearListener implementation.
 */
public class ContactAddFragment extends InjectingFragment    implements ClearListener {

    final static String TAG = ContactAddFragment.class.getSimpleName();                
    
    /**
     * Key for the construction arguments; saved instance state uses the separate key
     * "contactButtons".
     */
    private static String contactsBundleKey = "contacts";

    public static ContactAddFragment newInstance() {
        return new ContactAddFragment();
    }
    
	/**
	 * The list is copied into an ArrayList because putParcelableArrayList needs one; a null list
	 * throws NullPointerException in that copy, and onCreate reads the arguments back.
	 */
	public static ContactAddFragment newInstanceWithContacts(List<Contact> contacts) {
		ContactAddFragment fragment = new ContactAddFragment();
		Bundle args = new Bundle();
		args.putParcelableArrayList(contactsBundleKey,
				new ArrayList<Contact>(contacts));
		fragment.setArguments(args);
		return fragment;
	}


    @Inject
    protected LoginManager loginManager;

    @Inject
	ContactController contactController;
    
	@Inject
	NavigationController navigationController;

    @ComponentScope
    @Inject
    protected ImageLoader imageLoader;
   
	@InjectView(R.id.contactadd_search_text)
	protected EditText contactSearchView;

	@InjectView(R.id.contactadd_list)
	protected ListView contactList;

	@InjectView(R.id.contact_pill_scroll_view)
	ConstrainedScrolledView contactPillScrollView;
	
    @InjectView(R.id.contactadd_select_panel)
    protected FlowLayout selectionPanel; 

    /**
     * Footer rows are recognised by comparing the row tag by reference against this object, which
     * setupFooter sets as the footer's tag. It is a plain Object: contact rows carry their
     * position as an Integer tag (ContactInfoQueryHandler), and a cached Integer would match one.
     */
    private final Object footerTag = new Object();
	
	// for 'new contact' click.
	protected View footerView;
	private TextView infoView;
	
	ContactButtonFactory pillFactory;

    // Maintain references to the selected buttons independently
    ArrayList<Button> selectedButtons = new ArrayList<Button>();

    private ContactAddAdapter adapter;

    private SyncDatabase syncService;
    private CompanyContactDao companyContactDao;
    
    // Sources of the rows merged into one cursor for 'adapter'
    protected static Uri[] contentUris = {
    		ContactsContract.Data.CONTENT_URI,
    		CompanyContactsContentProvider.CONTENT_URI
	};
    
    // Search over the CONTACT name, email and phone columns
    protected static String searchClause =
    								ContactDao.Properties.First_name.columnName + " LIKE? OR " 
    								 + ContactDao.Properties.Last_name.columnName + " LIKE? OR " 
    								 + ContactDao.Properties.Email.columnName + " LIKE? OR " 
    								 + ContactDao.Properties.Phone.columnName + " LIKE?";

    // Generate query strings for both above Uri's
    protected static String[] selections;
    static {
    	// selections[0] filters device Data rows by MIME type; selections[1] is the
    	// four-placeholder search clause used in the company directory query.
    	selections = new String[]{ContactsContract.Contacts.Photo.MIMETYPE +" = ?", searchClause};
    }
    
    protected static String[][] selectionArgs, mimeTypeArgs;
    static {
    	selectionArgs = new String[][]{null, null};
    	// Binding the structured-name MIME type to selections[0] keeps only name rows from the
    	// Data table, instead of one row per phone, email or other data item.
    	mimeTypeArgs = new String[][]{{ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE}, {""}};
    }

    protected static String[] sortOrders = {
    		null,
    		null
	};

    @Override
    public void onResume() {
        super.onResume();
        // Buttons added while selectionPanel was null, such as those from the arguments in
        // onCreate, exist only in the list, and this attaches them. The parent check avoids adding
        // a button that already sits in the panel, which addView would reject with an exception.
        for (Button button : selectedButtons) {
            if (button.getParent() == null) {
                selectionPanel.addView(button);
            }
        }
    }
    
    @Override
    public void onAttach(Activity activity) {
    	super.onAttach(activity);
        // Opens the sync database here so companyContactDao exists before onCreateView can trigger
        // queryContacts.
        syncService = SyncDatabase.create(activity);
        syncService.getReadableDatabase2();
        companyContactDao = syncService.getDaoMaster2().newSession().getCompanyContactDao();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_contact_add, container, false);

        ButterKnife.inject(this, rootView);
        // The adapter starts without a cursor. A cursor arrives only when its filter runs, and the
        // CursorAdapter filter calls the provider below on a worker thread, not the UI thread.
        adapter = new ContactAddAdapter(this, getActivity(), null, 0);
        
		adapter.setFilterQueryProvider(new FilterQueryProvider() {
			
			// Intercepts Cursor from UI's filtering...
			@Override
			public Cursor runQuery(CharSequence constraint) {
				
				return queryContacts(constraint);
			}
		});
		
        // Setup footer...
        setupFooter(inflater);
        contactList.setAdapter(adapter);
        
        // Restoring after ButterKnife.inject means selectionPanel is set, so restored pills go
        // straight into the panel.
        restoreSelectedButtons(savedInstanceState);
        
        navigationController.onSectionSelected(2);
        
        return rootView;
        
    }
    
    @Override
    public void onDestroyView() {
    	super.onDestroyView();
    	// Nulls the injected views; later calls to addContactButton or removeContactButton see a
    	// null selectionPanel and skip panel work.
    	ButterKnife.reset(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The factory and helpers must exist before addContactButtons below uses them. Views are
        // not inflated yet, so argument contacts only enter selectedButtons until onResume.
        pillFactory = new ContactButtonFactory(getActivity());
		imageCacheHelper = new ContactInfoQueryHandler(getActivity());
        contactChecker =  new ContactValidator(this);
        Bundle args = getArguments();
        if(args != null){
            @SuppressWarnings("unchecked")
            ArrayList<Contact> contacts = (ArrayList<Contact>) args.get(contactsBundleKey);
            addContactButtons(contacts);
        }
    }
    
    private ContactValidator contactChecker;

    @OnItemClick(R.id.contactadd_list)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The footer is recognised by reference; every other row is a contact row.
        if(view.getTag() == footerTag){
        	// 'new contact'
        	String[] input = infoView.getText().toString().replace("'", "").split("\\s+");
        	
        	// Missing input tokens leave the remaining fields unset
            Contact contact = new Contact();

            // Tokens fill first name, last name, email and phone in that order. With two tokens,
            // input[2] throws, leaving email and phone unset while the names stay set.
            try{
                contact.setFirst_name(input[0]);
                contact.setLast_name(input[1]);
                contact.setEmail(input[2]);
                contact.setPhone(input[3]);
            }
            catch (ArrayIndexOutOfBoundsException e) {
            	Log.d(TAG, "Contact filled in with " + input.length + " input tokens");
            }
            finally {
            	// Invoke editor
                contactController.showEditContact(contact);
            }
        }
        else{
			// Get the Contact held by the row's layout
			TextView fullname = (TextView) view.findViewById(R.id.contactadd_fullname);
			String s = fullname.getText().toString();
			
			ContactRelativeLayout holder = (ContactRelativeLayout)view.findViewById(R.id.contactadd_list_layout);
			// The row layout holds the Contact, so no cursor lookup is needed here.
			Contact contact = holder.getContactData();
	        
			// Don't add invalid data
			if (contactChecker.validate(contact)) {
				NetworkImageViewWithLocalBitmap img =
						(NetworkImageViewWithLocalBitmap)view.findViewById(R.id.contactadd_image);
				Button button = pillFactory.createButton(this, contact, img.getDrawable());
				// Clearing the text fires filter with an empty constraint, which hides the footer
				// and refilters the list. This happens even when the contact turns out to be a
				// duplicate.
				contactSearchView.setText("");
				if (!containsContact(button)) {
					addContactButton(button);
				}
			}
        }
    }
    
	@Override
	public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);

		if (isMenuVisible()) {
			// Load menu item
			inflater.inflate(R.menu.menu_contact_accept_cancel_actionbar, menu);

			acceptMenuItem = menu.findItem(R.id.contact_action_accept);
			// The item is stored so later adds and removals can toggle it; it is shown only when
			// at least one pill exists.
			updateAcceptVisibility(selectedButtons.size() > 0);
			
			this.menu = menu;
		}
	}
    
    private MenuItem acceptMenuItem;
    private Menu menu;
    
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handles the contact_action_accept menu item in the action bar.
		boolean consumed = true;
		switch(item.getItemId()){
		case R.id.contact_action_accept:
			// Dismiss keyboard
		    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		    imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);

			// Add the selected contacts...
			ArrayList<Contact> contacts = new ArrayList<Contact>();
			// Each pill's tag holds its Contact, as getSelectedContacts and containsContact also
			// assume.
			for (Button button : selectedButtons) {
				Contact contact = (Contact)button.getTag();
                contact.setId(loginManager.getAuthentication().getUserId());
				contacts.add(contact);
			}
		
			// The whole selection goes to a service in one intent, built from the activity
			// context.
			getActivity().startService(ContactIntents.addContactList(contacts, getActivity()));

			// Return to contact list
			contactController.showContactList();
			break;

		default:
			// Other items go to the superclass, and its result decides whether the event counts as
			// consumed.
			consumed = super.onOptionsItemSelected(item);
			break;
		}
		return consumed;
	}
	
	@OnTextChanged(value = R.id.contactadd_search_text, callback = OnTextChanged.Callback.TEXT_CHANGED)
	public void filter(CharSequence constraint, int start, int before, int count) {
		String input;
		// With empty input there is nothing to create, so the footer and its divider are hidden;
		// any non-empty text shows them.
		if (TextUtils.isEmpty(constraint)){
			input = "";
			footerView.setVisibility(View.GONE);
			contactList.setFooterDividersEnabled(false);
		} else {
			input = constraint.toString();
			footerView.setVisibility(View.VISIBLE);
			contactList.setFooterDividersEnabled(true);
		}
		// Filtering is asynchronous: the adapter calls queryContacts on a worker thread and swaps
		// in its cursor afterwards.
		adapter.getFilter().filter(input);
		// For example, typing "ann" shows 'ann' in the footer, and onItemClick strips those quotes
		// again.
		infoView.setText("'" + input + "'");
	}
    
    @OnClick(R.id.contactadd_directory_view)
    public 	void directoryViewPressed() {
    	contactController.showDirectory();
    }
    
    @Override
	public void removeContactButton(Button button) {
		// After onDestroyView the panel is null, and then the button also stays in
		// selectedButtons.
		if (selectedButtons != null && selectionPanel != null) {
			selectedButtons.remove(button);
			selectionPanel.removeView(button);
			updateAcceptVisibility(selectedButtons.size() > 0);
		}
	}

	/**
	 * Without a panel the accept item is not updated here; onCreateOptionsMenu later derives its
	 * visibility from the list size.
	 */
	public void addContactButton(final Button button) {

        // Only allow _unique_ buttons
        if(!containsContact(button)){
        	// Without a panel the button is only kept in selectedButtons; onResume adds it to the panel.
			selectedButtons.add(button);
			attachClickListener(button);
        	if (selectionPanel != null) {
				selectionPanel.addView(button);
		        
				// Posting defers the scroll until after the panel has laid out the new button, so
				// the scroll reaches it.
				contactPillScrollView.post(new Runnable() {
		            @Override
		            public void run() {
		            	contactPillScrollView.fullScroll(View.FOCUS_DOWN);
		            }
		        });
		        updateAcceptVisibility(true);
			}
		}
    }
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// restoreSelectedButtons reads this back under the same key; it relies on Contact being
		// Serializable as well as Parcelable.
		outState.putSerializable("contactButtons", getSelectedContacts());
	}
	
	public void addContactButtons(List<Contact> list) {
    	// The contact is final because the image listener below captures it.
    	for (final Contact contact : list) {
        	String imageUrl = contact.getImage_url();
    		// Without a URL the pill is added at once with the default avatar. Otherwise it is
    		// added only from the image callback, so pills can appear out of list order, and a
    		// failed load adds no pill for that contact.
    		if (TextUtils.isEmpty(imageUrl)) {
    			addContactButton(
    					pillFactory.createButton(this,
			    				contact,
			    				getResources().getDrawable(R.drawable.avatar_default)));
    		}
    		else {
    			// The dimension comes in pixels and is rounded, e.g. 40.5 becomes 41, and it caps
    			// both width and height of the fetched image.
    			int size = Math.round(getResources().getDimension(R.dimen.contact_button_image_size));
				imageLoader.get(contact.getImage_url(),
											new ImageLoader.ImageListener() {

												@Override
												public void onErrorResponse(VolleyError error) {
													Log.d(TAG, "Fail to getting the image with " + contact.getImage_url());
												}

												@Override
												public void onResponse(ImageLoader.ImageContainer imageContainer, boolean isImmediate) {
													addButtonWithImage(contact, imageContainer);
												}
											},
											size, size);
    		}
    		
    	}
    }
    
	public void loadContactDetails(Long contactId, int position, View view) {
    	// Load the row's contact details and avatar
    	imageCacheHelper.queryContactDetails(contactId, position, view);
    	imageCacheHelper.loadAvatar(contactId, view.findViewById(R.id.contactadd_image));
    }

	protected Cursor queryContacts(CharSequence constraint) {

		String display_name;
		MergeCursor2 mergeCursor2 = null;
		// When isAdded() is false this returns null.
		if (isAdded()) {
			// An empty constraint binds the literal text NULL as the pattern, so only names equal
			// to that text match. Otherwise it is a prefix match: "an" becomes "an%" and matches
			// "Ann" or "Andrew".
			String usin = constraint == null ? "" : constraint.toString();
        	if (TextUtils.isEmpty(usin)){
        		display_name = "NULL";
        	} else {
        		display_name = usin + "%";
        	}
	    	
			String[] projectionDirectory = new String[] {ContactsContract.Data._ID, ContactsContract.Data.DISPLAY_NAME,
							CompanyContactDao.Properties.First_name.columnName};
	    	// Company rows are kept only when no CONTACT row has the same email and any of the
	    	// four name, email or phone columns match the pattern. They are ordered by the
	    	// database's name ordering clause.
	    	String queryCompanyContact = 
	    			"SELECT a.* FROM COMPANY_CONTACT a" 
	    			+ " WHERE NOT EXISTS (SELECT b.* FROM CONTACT b" 
	    			+ " WHERE a." + CompanyContactDao.Properties.Email.columnName + " = b." 
	    			+ ContactDao.Properties.Email.columnName + ")" 
					+ " AND (" + selections[1] + ")"
					+ " ORDER BY " + syncService.buildOrderByNameClause(
							CompanyContactDao.Properties.First_name.columnName, 
							CompanyContactDao.Properties.Last_name.columnName);
	    	
	    		// for the four filter parameters...
	    	String[] filterArgs = new String[] {display_name, display_name, display_name, 
	    			display_name};
	    	Cursor cursorDirectory = companyContactDao.getDatabase()
	    						.rawQuery(queryCompanyContact, filterArgs);
	    	
			// Device rows are structured-name Data rows whose display name matches the same
			// pattern.
			Cursor cursorAndroidContacts = 
					getActivity().getContentResolver()
						.query(ContactsContract.Data.CONTENT_URI,
							  null,
							  ContactsContract.Data.DISPLAY_NAME + " LIKE? AND " + selections[0],
							  new String[] {display_name, mimeTypeArgs[0][0]}, 
							  null);

			// Device contacts come first in the merged cursor, directory entries after them.
			mergeCursor2 = 
					new MergeCursor2(new Cursor[] {cursorAndroidContacts, cursorDirectory}, 
										projectionDirectory);
		}
		
		// null when the fragment is not added, e.g. when a filter finishes after detach; the
		// adapter then shows no rows.
		return mergeCursor2;
	}
	
	private void restoreSelectedButtons(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			@SuppressWarnings("unchecked")
			ArrayList<Contact> contacts = (ArrayList<Contact>) savedInstanceState.getSerializable("contactButtons");
			addContactButtons(contacts);
		}
	}
    
	ContactInfoQueryHandler imageCacheHelper;
    
	private void addButtonWithImage(final Contact contact,
			ImageLoader.ImageContainer imageContainer) {
		// Volley first calls back immediately with a null bitmap when the image is not cached and
		// then again once it loads, so the pill is created only on the call that has a bitmap.
		if (imageContainer.getBitmap() != null) {
			Drawable icon = new BitmapDrawable(imageContainer.getBitmap());
			Button button = pillFactory.createButton(this, contact, icon);
			addContactButton(button);
		}
	}
	
	private ArrayList<Contact> getSelectedContacts() {
		ArrayList<Contact> contacts = new ArrayList<Contact>();
		for (Button button : selectedButtons) {
			contacts.add((Contact)button.getTag());
		}
		return contacts;
	}
	
	private void attachClickListener(final Button button) {
		button.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		        // Only one pill is selected at a time: all others are deselected, then this one
		        // toggles.
		        for(Button b : selectedButtons){
		            if (!b.equals(button))
		                b.setSelected(false);
		        }
		        button.setSelected(!button.isSelected());
		    }
		});
	}
	
	// Compares the Contact tags of the buttons rather than their text
	private boolean containsContact(Button button) {
		try{
			// A tag that is not a Contact is logged and the button counts as new, because false is
			// returned.
			Contact curr = (Contact) button.getTag();
			for(Button b : selectedButtons){
				Contact compare = (Contact) b.getTag();
				// Equality is decided by Contact.sameAs, not by reference or button text.
				if(compare.sameAs(curr)){
					return true;
				}
			}
		}
		catch (ClassCastException e) {
			Log.d(TAG, "Tags for contact buttons inappropriately set");
		}

		return false;		
	}
	
	private void setupFooter(LayoutInflater inflater) {
		// 'new contacts'...
        footerView = inflater.inflate(R.layout.listrow_contact_add_list, null, false);
        // Draw text...
        TextView fullname = (TextView) footerView.findViewById(R.id.contactadd_fullname);
        fullname.setText(getString(R.string.create_new_contact_footer_caps_leading));
        infoView = (TextView) footerView.findViewById(R.id.contactadd_info);
        // filter fills this with the quoted search text.
        infoView.setText("");

        // Remove unused "Host" indicator
        View host = footerView.findViewById(R.id.contactadd_hostindicator);
        host.setVisibility(View.GONE);
        
		// "New Contact" button image instead of the avatar icon: 
        NetworkImageViewWithLocalBitmap nin = (NetworkImageViewWithLocalBitmap)
        		footerView.findViewById(R.id.contactadd_image);
        nin.setDefaultImageResId(R.drawable.ic_contactssearch_newcontact);

        // Apply tag & add...
        footerView.setTag(footerTag);
        // Hidden until the search text is non-empty.
        footerView.setVisibility(View.GONE);
        footerView.findViewById(R.id.contactadd_using).setVisibility(View.VISIBLE);
         contactList.addFooterView(footerView);
	}
	
	private void updateAcceptVisibility(boolean visible) {
		// acceptMenuItem is null until onCreateOptionsMenu runs, and that method then sets
		// visibility from the list size.
		if (acceptMenuItem != null && isMenuVisible()) {
			acceptMenuItem.setVisible(visible);
		}
	}
	
}
