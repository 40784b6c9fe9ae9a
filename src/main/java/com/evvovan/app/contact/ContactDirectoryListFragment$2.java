/*
 * Cursor loader for the company directory tab. loadInBackground queries the COMPANY_CONTACT table
 * through the fragment's DAO database for rows whose email has no match in the CONTACT table and
 * that also meet ContactAddFragment.searchClause, ordered by first and last name. Its content
 * observer is registered both on the returned cursor and on the company contacts provider URI, so
 * a change on either forces a reload. onReset removes the observer from the resolver.
 */
package com.evvovan.app.contact;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.content.CursorLoader;

import com.evvovan.model.db.CompanyContactDao;
import com.evvovan.model.db.ContactDao;
import com.evvovan.model.syncservice.CompanyContactsContentProvider;

class ContactDirectoryListFragment$2
  extends CursorLoader
{
  final ContactDirectoryListFragment fragment;
  private ForceLoadContentObserver contentObserver = new ForceLoadContentObserver();

  ContactDirectoryListFragment$2(ContactDirectoryListFragment fragment, Context context)
  {
    super(context);
    this.fragment = fragment;
  }

  @Override
  public Cursor loadInBackground()
  {
    SQLiteDatabase db = this.fragment.companyContactDao.getDatabase();
    StringBuilder sb = new StringBuilder();
    sb.append("SELECT a.* FROM ");
    sb.append("COMPANY_CONTACT").append(" a ");
    sb.append("WHERE NOT EXISTS ");
    sb.append("(SELECT b.* FROM ");
    sb.append("CONTACT").append(" b ");
    sb.append("WHERE ");
    sb.append("a." + CompanyContactDao.Properties.Email.columnName).append(" = ");
    sb.append("b." + ContactDao.Properties.Email.columnName).append(")").append(" AND ");
    sb.append("(" + ContactAddFragment.searchClause + ") ");
    sb.append("ORDER BY ");
    sb.append(this.fragment.contactSyncService.buildOrderByNameClause(CompanyContactDao.Properties.First_name.columnName, CompanyContactDao.Properties.Last_name.columnName));
    // None of the SQL written in this method has a placeholder, so the four bound copies of
    // filterPattern belong to the appended clauses.
    Cursor cursor = db.rawQuery(sb.toString(), new String[] { this.fragment.filterPattern, this.fragment.filterPattern, this.fragment.filterPattern, this.fragment.filterPattern });
    if (cursor != null)
    {
      // fill the cursor window while still in the background
      cursor.getCount();
      cursor.registerContentObserver(this.contentObserver);
    }
    // Removing the observer first keeps each reload from registering it a second time with the
    // resolver.
    getContext().getContentResolver().unregisterContentObserver(this.contentObserver);
    getContext().getContentResolver().registerContentObserver(CompanyContactsContentProvider.CONTENT_URI, false, this.contentObserver);
    return cursor;
  }

  @Override
  protected void onReset()
  {
    super.onReset();
    getContext().getContentResolver().unregisterContentObserver(this.contentObserver);
  }
}
