package com.evvovan.app.contact;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evvovan.model.db.CompanyContactDao;
import com.evvovan.model.db.ContactDao;
import com.evvovan.model.syncservice.CompanyContactsContentProvider;

import obfuscated.CursorLoader2;
import obfuscated.ForceLoadContentObserver;

/**
 * Loads company directory contacts whose email does not appear in the CONTACT table, which are the
 * ones not yet in the contact list. They are filtered by the search pattern and sorted by name.
 */
class ContactDirectoryListFragment$2
  extends CursorLoader2
{
  final ContactDirectoryListFragment fragment;
  private ForceLoadContentObserver contentObserver = new ForceLoadContentObserver(this);

  ContactDirectoryListFragment$2(ContactDirectoryListFragment fragment, Context context)
  {
    super(context);
    this.fragment = fragment;
  }

  @Override
  public Object d()
  {
    return f();
  }

  @Override
  public Cursor f()
  {
    SQLiteDatabase db = this.fragment.companyContactDao.getDatabase();
    StringBuilder sb = new StringBuilder();
    sb.append("SELECT a.* FROM ");
    sb.append("COMPANY_CONTACT").append(" a ");
    sb.append("WHERE NOT EXISTS ");
    sb.append("(SELECT b.* FROM ");
    sb.append("CONTACT").append(" b ");
    sb.append("WHERE ");
    sb.append("a." + CompanyContactDao.Properties.Email.e).append(" = ");
    sb.append("b." + ContactDao.Properties.Email.e).append(")").append(" AND ");
    sb.append("(" + ContactAddFragment.SearchClause + ") ");
    sb.append("ORDER BY ");
    sb.append(this.fragment.contactSyncService.buildOrderByNameClause(CompanyContactDao.Properties.First_name.e, CompanyContactDao.Properties.Last_name.e));
    // Four copies of the filter are bound, so the assembled SQL must hold exactly four
    // placeholders.
    Cursor cursor = db.rawQuery(sb.toString(), new String[] { this.fragment.filterPattern, this.fragment.filterPattern, this.fragment.filterPattern, this.fragment.filterPattern });
    if (cursor != null)
    {
      // fill the cursor window while still in the background
      cursor.getCount();
      cursor.registerContentObserver(this.contentObserver);
    }
    // Changes to the company contacts provider reach the same observer as changes to the cursor.
    j().getContentResolver().registerContentObserver(CompanyContactsContentProvider.CONTENT_URI, false, this.contentObserver);
    return cursor;
  }
}
