package com.evvovan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvovan.stubs.WebApiServer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (see README): does the host's part and no more. Starts the stand-in servers on
 * loopback, points the app at them by its setting, launches the launcher intent, lets the main
 * looper run, follows the activities the app starts, and prints each screen it reaches.
 * Not a test: surefire runs it only when asked for by name.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

  @Test
  public void start() throws Exception {
    try (WebApiServer webApi = WebApiServer.start()) {
      webApi.useForApp();
      Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
          .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
      for (int screen = 0; intent != null && screen < 5; screen++) {
        Activity activity = launch(intent);
        print(activity);
        intent = shadowOf(activity).getNextStartedActivity();
      }
    }
  }

  /** Starts the activity as Android would, then lets its timers and main looper run for 3 s. */
  private static Activity launch(Intent intent) throws Exception {
    Class<? extends Activity> type =
        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    Activity activity = Robolectric.buildActivity(type, intent).setup().get();
    for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; ) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
    }
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }

  private static void print(Activity activity) {
    System.out.println("== " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
    if (activity instanceof FragmentActivity) {
      printFragments(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), "   ");
    }
    printTexts(activity.getWindow().getDecorView());
  }

  private static void printFragments(List<Fragment> fragments, String indent) {
    if (fragments == null) {
      return;
    }
    for (Fragment fragment : fragments) {
      if (fragment != null) {
        System.out.println(indent + "fragment " + fragment.getClass().getName());
        printFragments(fragment.getChildFragmentManager().getFragments(), indent + "  ");
      }
    }
  }

  private static void printTexts(View view) {
    if (!view.isShown()) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println("   text: " + ((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        printTexts(((ViewGroup) view).getChildAt(i));
      }
    }
  }
}
