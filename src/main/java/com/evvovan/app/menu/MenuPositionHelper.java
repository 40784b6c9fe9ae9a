/*
 * Fixed ids and list positions for the main menu. Ids order every item, headers included, when
 * sorting; positions number only the options and are what selection, visibility, titles and clicks
 * use.
 */
package com.evvovan.app.menu;

public class MenuPositionHelper {

  /**
   * Position held by headers, and accepted by setSelectedOption to clear every selection.
   */
  public static final int NO_SELECTION = -1;

  public static final int CONTACTS_OPTION_ID = 1;
  public static final int CONTACTS_OPTION_POSITION = 0;

  public static final int MY_MEETING_OPTION_ID = 2;
  public static final int MY_MEETING_OPTION_POSITION = 1;

  public static final int QUICK_STARTS_HEADER_ID = 3;

  public static final int START_MEETING_OPTION_ID = 4;
  public static final int START_MEETING_OPTION_POSITION = 2;

  public static final int END_MEETING_OPTION_ID = 5;
  public static final int END_MEETING_OPTION_POSITION = 3;

  public static final int JOIN_MEETING_OPTION_ID = 6;
  public static final int JOIN_MEETING_OPTION_POSITION = 4;

  public static final int SCHEDULE_MEETING_OPTION_ID = 7;
  public static final int SCHEDULE_MEETING_OPTION_POSITION = 5;

  /**
   * No item has id 9 or position 6, so setOptionVisible and setOptionTitle find nothing at
   * position 6.
   */
  public static final int ACCOUNT_HEADER_ID = 8;

  public static final int SIGN_OUT_OPTION_ID = 10;
  public static final int SIGN_OUT_OPTION_POSITION = 7;

  public static final int SHARE_OPTION_ID = 11;
  public static final int SHARE_OPTION_POSITION = 8;

  private MenuPositionHelper(){
  }

  /**
   * Accepts 0 to 8 inclusive. NO_SELECTION fails, so callers that accept -1 test for it
   * separately.
   */
  public static boolean isValidPosition(int position) {
    return position >= 0 && position <= SHARE_OPTION_POSITION;
  }
}
