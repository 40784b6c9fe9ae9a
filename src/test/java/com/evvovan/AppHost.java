package com.evvovan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The host's part for tests and the start: starts activities as Android would and runs the looper. */
public final class AppHost {

  private AppHost() {
  }

  /** Starts the activity an intent names, and runs the main looper and timers for the given time. */
  public static Activity launch(Intent intent, long millis) throws Exception {
    Class<? extends Activity> type =
        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
    run(millis);
    return controller.get();
  }

  /** Runs the main looper, and lets background threads and timers work, for the given real time. */
  public static void run(long millis) throws InterruptedException {
    for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Runs the looper until the activity starts another one, or the time is up; returns its intent. */
  public static Intent nextStarted(Activity activity, long millis) throws InterruptedException {
    for (long end = System.currentTimeMillis() + millis; ; ) {
      Intent intent = shadowOf(activity).getNextStartedActivity();
      if (intent != null || System.currentTimeMillis() > end) {
        return intent;
      }
      run(20);
    }
  }

  /** The texts a person sees on the activity's screen, in layout order. */
  public static List<String> texts(Activity activity) {
    List<String> texts = new ArrayList<>();
    collectTexts(activity.getWindow().getDecorView(), texts);
    return texts;
  }

  private static void collectTexts(View view, List<String> texts) {
    if (!view.isShown()) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      texts.add(((TextView) view).getText().toString());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        collectTexts(((ViewGroup) view).getChildAt(i), texts);
      }
    }
  }
}
