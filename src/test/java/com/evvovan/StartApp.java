package com.evvovan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.android.okhttp.internal.tls.OkHostnameVerifier;
import com.evvovan.stubs.RealmServer;
import com.evvovan.stubs.WebApiServer;

import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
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
    // Android verifies TLS host names with OkHostnameVerifier; the JVM's default verifier refuses all.
    HttpsURLConnection.setDefaultHostnameVerifier(OkHostnameVerifier.INSTANCE);
    try (WebApiServer webApi = WebApiServer.start(); RealmServer realm = RealmServer.start(webApi)) {
      webApi.useForApp();
      Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
          .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
      for (int screen = 0; intent != null && screen < 5; screen++) {
        Activity activity = launch(intent);
        intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null && swipeToLastSlideAndTapGetStarted(activity)) {
          intent = shadowOf(activity).getNextStartedActivity();
        }
      }
    }
  }

  /** Starts the activity as Android would, prints it, lets it run for 3 s and prints it again. */
  private static Activity launch(Intent intent) throws Exception {
    Activity activity = AppHost.launch(intent, 0);
    print(activity);
    AppHost.run(3000);
    if (!activity.isFinishing()) {
      print(activity);
    }
    return activity;
  }

  /** The person's part on the welcome slides: swipes to the last slide and taps "get started". */
  private static boolean swipeToLastSlideAndTapGetStarted(Activity activity) {
    View button = activity.findViewById(R.id.button_get_started);
    if (button == null) {
      return false;
    }
    ViewPager slides = ((View) button.getParent().getParent()).findViewById(R.id.view_pager);
    System.out.println("-- swipes to the last slide and taps get started");
    slides.setCurrentItem(slides.getAdapter().getCount() - 1, false);
    shadowOf(Looper.getMainLooper()).idle();
    button.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    return true;
  }

  private static void print(Activity activity) {
    System.out.println("== " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
    if (activity instanceof FragmentActivity) {
      printFragments(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), "   ");
    }
    for (String text : AppHost.texts(activity)) {
      System.out.println("   text: " + text);
    }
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
}
