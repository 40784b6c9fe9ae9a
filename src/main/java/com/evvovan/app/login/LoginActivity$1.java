/*
 * Runnable posted by LoginActivity.onResponse when a meeting URL lookup comes back invalid; run
 * shows the invalid meeting URL dialog on that activity.
 */
package com.evvovan.app.login;

import com.evvovan.R;

class LoginActivity$1
  implements Runnable
{

  final LoginActivity activity;

  LoginActivity$1(LoginActivity loginactivity)
  {
    activity = loginactivity;
  }

  @Override
  public void run()
  {
    activity.showDialog(R.string.invalid_meeting_url_title, R.string.invalid_meeting_url_message, LoginActivity.TAG_DIALOG_INVALID_MEETING_URL);
  }

}
