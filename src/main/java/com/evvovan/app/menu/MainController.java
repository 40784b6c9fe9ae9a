package com.evvovan.app.menu;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

/**
 * The main menu screen's logic. MainMenuActivity forwards its lifecycle, menu, back and new
 * intents here, and the screens it shows reach the drawer and navigation through it.
 */
public interface MainController extends EndMeetingController {

  void onCreate(Bundle savedInstanceState);

  void onPostCreate(Bundle savedInstanceState);

  void onResume();

  /**
   * Returns true when the intent was acted on.
   */
  boolean handleIntent(Intent intent);

  void onSaveInstanceState(Bundle outState);

  void onPause();

  void onDestroy();

  void onConfigurationChanged(Configuration newConfig);

  /**
   * Returns true when the result was handled here.
   */
  boolean onActivityResult(int requestCode, int resultCode, Intent data);

  boolean onCreateOptionsMenu(Menu menu);

  boolean onPrepareOptionsMenu(Menu menu);

  boolean onOptionsItemSelected(MenuItem item);

  /**
   * Returns true when the press was handled here.
   */
  boolean onBackPressed();

  void showInviteOthers(String actionId);

  void joinMeetingUrl(String meetingUrl);

  void lockDrawer();

  void unlockDrawer();

  /**
   * 0 to 3: 1 shows home, 2 adds up, 3 adds the drawer indicator.
   */
  void updateMenuType(int menuType);
}
