package com.evvovan.app.contact;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.evvovan.R;

import obfuscated.ContactActionMode;
import obfuscated.ContactActionModeCallback;

class ContactDirectoryViewPagerFragment$2 implements ContactActionModeCallback {
   final ContactDirectoryViewPagerFragment fragment;

   ContactDirectoryViewPagerFragment$2(ContactDirectoryViewPagerFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * Only the add item is handled: it saves the selection and returns true. Any other item returns
    * false.
    */
   @Override
   public boolean onActionItemClicked(ContactActionMode mode, MenuItem item) {
      boolean result = false;
      switch(item.getItemId()) {
         default:
            break;
         case R.id.contact_list_action_add:
            fragment.saveContacts();
            mode.c();
            result = true;
      }

      return result;
   }

   @Override
   public boolean onCreateActionMode(ContactActionMode mode, Menu menu) {
      // The fragment keeps the mode so toggleContact can update it instead of starting another.
      // The selection size is passed as text, so 3 becomes "3". The menu is inflated only when
      // something is selected.
      int count = fragment.selectedContacts.size();
      fragment.actionMode = mode;
      MenuInflater inflater = mode.a();
      mode.a(count+"");
      if(count == 0) {
         mode.c();
      } else {
         inflater.inflate(R.menu.menu_contact_directory_action_mode, menu);
      }

      return true;
   }

   @Override
   public void onDestroyActionMode(ContactActionMode mode) {
      // Clearing actionMode lets the next toggle start a new mode. Leaving with contacts still
      // selected asks whether to discard them.
      fragment.actionMode = null;
      this.fragment.confirmDiscard();
   }

   @Override
   public boolean onPrepareActionMode(ContactActionMode mode, Menu menu) {
      int count = fragment.selectedContacts.size();
      mode.a(count+"");
      boolean result;
      // Returns true only for an empty selection.
      if(count == 0) {
         mode.c();
         result = true;
      } else {
         result = false;
      }

      return result;
   }
}
