/*
 * Binds the fragment's user name and avatar views after inflation and clears them when its view is
 * destroyed.
 */
package com.evvovan.app.menu;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.android.volley.toolbox.NetworkImageView;
import com.evvovan.R;

public class MainMenuFragment$$ViewInjector {
  /**
   * A missing id makes findRequiredView throw, naming the field in the message.
   */
  public static void inject(Finder finder, final com.evvovan.app.menu.MainMenuFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_name, "field 'userNameView'");
    target.userNameView = (TextView) view;
    view = finder.findRequiredView(source, R.id.user_image, "field 'userImageView'");
    target.userImageView = (NetworkImageView) view;
  }

  /**
   * After reset, refreshUserInfo sees null views and skips them.
   */
  public static void reset(com.evvovan.app.menu.MainMenuFragment target) {
    target.userNameView = null;
    target.userImageView = null;
  }
}
