/*
 * Binds WebFragment's webview field to the view with id webfragment_webview found in the given
 * source, and sets it back to null on reset; ButterKnife.inject and ButterKnife.reset route to
 * these methods.
 */
package com.evvovan.app.terms;

import android.view.View;

import butterknife.ButterKnife;

import com.evvovan.R;

public class WebFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.evvovan.app.terms.WebFragment target, Object source) {
          View view;
          view = finder.findRequiredView(source, R.id.webfragment_webview, "field 'webview'");
          target.webview = (android.webkit.WebView) view;
      
  }

  public static void reset(com.evvovan.app.terms.WebFragment target) {
          target.webview = null;
      
  }
}
