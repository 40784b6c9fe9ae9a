/*
 * Fragment that shows one web page in a WebView. newInstance stores the URL in the arguments, and
 * onCreate copies it into url. onCreateView inflates fragment_web, binds webview through
 * ButterKnife and loads the URL, and onDestroyView unbinds the view.
 */
package com.evvovan.app.terms;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evvovan.R;

public class WebFragment extends Fragment {
	private static final String	ARG_URL	= "ARG_URL";
	
	/**
	 * The URL travels in a Bundle under ARG_URL, and onCreate() reads it back from getArguments().
	 */
	public static WebFragment newInstance( String url ) {
		WebFragment fragment = new WebFragment();
		Bundle args = new Bundle();
		args.putString( ARG_URL, url );
		fragment.setArguments( args );
		return fragment;
	}
	
	@InjectView( R.id.webfragment_webview )
	WebView		webview;
	/**
	 * Set once in onCreate and read in onCreateView, which runs after it.
	 */
	private String	url;
	
	public WebFragment() {
	}
	
	@Override
	public void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		// If getArguments() is null, url stays null when onCreateView passes it to loadUrl.
		if( this.getArguments() != null ) {
			this.url = getArguments().getString( ARG_URL );
		}
	}
	
	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
		View rootView = inflater.inflate( R.layout.fragment_web, container, false );
		// This must run before webview is used below, since webview is null until it is injected.
		ButterKnife.inject( this, rootView );
		
		WebSettings settings = webview.getSettings();
		// Starts the page zoomed out so its full width fits the view.
		settings.setLoadWithOverviewMode( true );
		
		webview.loadUrl( url );
		return rootView;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Drops the reference to the destroyed view; the next onCreateView binds a new one.
		ButterKnife.reset( this );
	}
}
