/*
 * Row click handler for the contact list. The tapped row's contact goes to the fragment's
 * selection target only if the fragment's ContactValidator accepts it, and a rejected row is
 * unchecked.
 */
package com.evvovan.app.contact;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evvovan.R;
import com.evvovan.model.db.Contact;

class ContactDirectoryListFragment$1 implements AdapterView.OnItemClickListener {
   final ContactDirectoryListFragment fragment;
    
   final ListView listView;
   
   
   ContactDirectoryListFragment$1(ContactDirectoryListFragment fragment, ListView listView)
    {
        this.fragment = fragment;
       this.listView = listView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        ContactRelativeLayout contactRelativeLayout = (ContactRelativeLayout)view.findViewById(R.id.contactadd_list_layout);
        Contact contact = contactRelativeLayout.getContactData();
        if(fragment.contactSelector.validate(contact)) 
        {
            if(fragment.hasTarget())
               fragment.getTarget().toggleContact(contact);        
        } 
        else 
        {
            // In multiple-choice mode the ListView has already toggled the row's check before this
            // callback runs. A rejected row is therefore unchecked again and laid out anew.
            listView.setItemChecked(position, false);
            listView.requestLayout();
        } 
    } 
}
