package com.evvovan.app.contact;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evvovan.R;

/**
 * Pages of the directory: the device contacts, then the company directory. The company page is
 * left out while the company directory holds no contacts.
 */
class ContactDirectoryPagerAdapter extends FragmentPagerAdapter {

    private final ContactDirectoryViewPagerFragment fragment;
    private final int companyContactCount;

    public ContactDirectoryPagerAdapter(ContactDirectoryViewPagerFragment fragment, FragmentManager fragmentManager, int companyContactCount) {
        super(fragmentManager);
        this.fragment = fragment;
        this.companyContactCount = companyContactCount;
    }

    @Override
    public Fragment getItem(int position) {
        return fragment.listFragments[position];
    }

    @Override
    public int getCount() {
        return companyContactCount > 0 ? fragment.listFragments.length : 1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragment.getString(position == 0 ? R.string.on_my_phone_caps_sentence : R.string.evvovan_contacts_caps_sentence);
    }
}
