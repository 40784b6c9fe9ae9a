/*
 * Action mode callback that shows the number of selected contacts as its title and offers an add
 * action that saves them. The mode closes itself when the selection is empty. Closing it asks the
 * fragment to confirm discarding any remaining selection.
 */
package com.evvovan.app.contact;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.evvovan.R;

class ContactDirectoryViewPagerFragment$2 implements ActionMode.Callback {
   final ContactDirectoryViewPagerFragment fragment;

   ContactDirectoryViewPagerFragment$2(ContactDirectoryViewPagerFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
      boolean result = false;
      switch(item.getItemId()) {
         default:
            break;
         case R.id.contact_list_action_add:
            fragment.saveContacts();
            // saveContacts clears the list before finish is called, so onDestroyActionMode then
            // finds nothing to confirm.
            mode.finish();
            result = true;
      }

      return result;
   }

   @Override
   public boolean onCreateActionMode(ActionMode mode, Menu menu) {
      int count = fragment.selectedContacts.size();
      // Stored so toggleContact can invalidate this mode instead of starting another.
      fragment.actionMode = mode;
      MenuInflater inflater = mode.getMenuInflater();
      mode.setTitle(count+"");
      if(count == 0) {
         mode.finish();
      } else {
         inflater.inflate(R.menu.menu_contact_directory_action_mode, menu);
      }

      return true;
   }

   @Override
   public void onDestroyActionMode(ActionMode mode) {
      fragment.actionMode = null;
      this.fragment.confirmDiscard();
   }

   @Override
   public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
      int count = fragment.selectedContacts.size();
      mode.setTitle(count+"");
      boolean result;
      if(count == 0) {
         mode.finish();
         result = true;
      } else {
         result = false;
      }

      return result;
   }
}
