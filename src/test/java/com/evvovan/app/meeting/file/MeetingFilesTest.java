package com.evvovan.app.meeting.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evvovan.AppHost;
import com.evvovan.R;
import com.evvovan.app.meeting.MeetingContainerFragment;
import com.evvovan.app.meeting.MeetingTestBase;
import com.evvovan.app.menu.MainMenuActivity;
import com.evvovan.stubs.WebApiServer;

import java.util.ArrayList;
import java.util.List;

import obfuscated.RealmConnection;
import obfuscated.RealmMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The meeting's files: the cabinet list, a file's detail, presenting it to the room, sharing it. */
@RunWith(RobolectricTestRunner.class)
public class MeetingFilesTest extends MeetingTestBase {

  @Test
  public void theFilesTabListsTheRoomsFilesAndOpensOnesDetail() throws Exception {
    web.addFile(jane.room, "Plan", "PDF", 3);
    web.addFile(jane.room, "Budget", "XLS", 1);
    MainMenuActivity menu = startMeeting();

    ListView list = openFilesTab(menu);
    awaitText(menu, "Budget");
    assertTrue(AppHost.texts(menu).contains("Plan"));
    clickFile(menu, list, "Plan");

    awaitView(menu, R.id.file_presentation_start_button);
    assertEquals("Plan", ((TextView) menu.findViewById(R.id.file_detail_summary_name)).getText().toString());
    assertEquals("PDF", ((TextView) menu.findViewById(R.id.file_detail_summary_type)).getText().toString());
  }

  // ---- helpers ----

  private MainMenuActivity startMeeting() throws Exception {
    MainMenuActivity menu = signIn();
    tap(menu, "Start my meeting");
    awaitContent(menu, MeetingContainerFragment.class);
    return menu;
  }

  /** Taps the Files tab and gives its list. */
  private static ListView openFilesTab(MainMenuActivity menu) throws Exception {
    View tab = find(menu.getWindow().getDecorView(), "Files");
    tab.performClick();
    AppHost.run(200);
    return awaitView(menu, R.id.filelist_list);
  }

  private static void clickFile(MainMenuActivity menu, ListView list, String name) throws Exception {
    for (int i = 0; i < list.getCount(); i++) {
      View row = list.getChildAt(i - list.getFirstVisiblePosition());
      if (row != null && find(row, name) != null) {
        list.performItemClick(row, i, list.getItemIdAtPosition(i));
        AppHost.run(200);
        return;
      }
    }
    throw new AssertionError("no file " + name + " in " + AppHost.texts(menu));
  }

  private static View find(View view, String text) {
    if (view instanceof TextView && text.equalsIgnoreCase(((TextView) view).getText().toString()) && view.isShown()) {
      return view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = find(((ViewGroup) view).getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }
}
