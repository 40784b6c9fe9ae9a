/*
 * Runnable posted by LoginActivity.onErrorResponse after the meeting URL lookup fails; run shows
 * the validation-failed dialog through showDialog, which skips it once the activity is finishing.
 */
package com.evvovan.app.login;

import com.evvovan.R;

class LoginActivity$2
  implements Runnable
{

  final LoginActivity activity;

  LoginActivity$2(LoginActivity loginactivity)
  {
    activity = loginactivity;
  }

  @Override
  public void run()
  {
    activity.showDialog(R.string.meeting_url_validation_failed_title, R.string.meeting_url_validation_failed_message, LoginActivity.TAG_DIALOG_MEETING_URL_VALIDATION_FAILED);
  }

}
