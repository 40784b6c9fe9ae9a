/*
 * Screen that shows the terms web page in a WebFragment built from the terms_url string resource.
 * onCreate gives the action bar an up arrow and the terms title, and onOptionsItemSelected maps a
 * tap on the home item to onBackPressed.
 */
package com.evvovan.app.terms;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MenuItem;
import android.view.Window;

import com.evvovan.R;

import obfuscated.ActionBarController;
import obfuscated.SingleFragmentActivity;

public class TermsActivity extends SingleFragmentActivity {
	
	@Override
	public Fragment createFragment() {
		return WebFragment.newInstance( getString( R.string.terms_url ) );
	}
	
	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		// Window features must be requested before super.onCreate adds any content, or Android
		// throws.
		this.getWindow().requestFeature( Window.FEATURE_PROGRESS );
		super.onCreate( savedInstanceState );
		
		final ActionBarController actionBar = getActionBarController();
		actionBar.setDisplayHomeAsUpEnabled( true );
		actionBar.setHomeButtonEnabled( true );
		actionBar.setTitle( R.string.terms_title );
	}
	
	@Override
	public boolean onOptionsItemSelected( MenuItem item ) {
		boolean consumed;
		
		// Up is handled as Back; other menu items fall through to the superclass.
		if( android.R.id.home == item.getItemId() ) {
			this.onBackPressed();
			consumed = true;
		}
		else {
			consumed = super.onOptionsItemSelected( item );
		}
		
		return consumed;
	}
}
