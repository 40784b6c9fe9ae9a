/*
 * Drives the main menu list: it builds the header and option items, shows the signed-in user's
 * name and avatar, and forwards option clicks to the bound MenuSelectionListener. Option items are
 * created in onAttach, then ordered and indexed in onCreate, which relies on the platform calling
 * onAttach first. Options are indexed by position in optionItems and headers by id in
 * sectionHeaders; the setters look items up there, mutate them and call notifyDataSetChanged so
 * the shared adapter redraws. User info is refreshed on each resume, and requests tagged
 * requestTag are cancelled on each pause.
 */
package com.evvovan.app.menu;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.evvovan.R;
import com.evvovan.app.dagger.InjectingBindingListFragment;
import com.evvovan.dagger.ComponentScope;
import com.evvovan.model.Authentication;
import com.evvovan.model.UserType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import obfuscated.FragmentBinder;
import obfuscated.NameFormatter;

public class MainMenuFragment extends InjectingBindingListFragment<MenuSelectionListener> {

  /**
   * Header items keyed by id, used by updateHeaderVisibility to find an option's parent.
   */
  private LongSparseArray<HeaderItem> sectionHeaders;
  /**
   * Option items keyed by position 0 to 8; position 6 holds no item.
   */
  private SparseArray<OptionItem> optionItems;
  private MainMenuAdapter menuAdapter;
  private NameFormatter displayNameFormatter;
  /**
   * The option items are created in onAttach because their titles come from getString, which needs
   * the fragment attached to an activity.
   */
  private OptionItem contactsItem;
  private OptionItem myMeetingItem;
  private OptionItem startMeetingItem;
  private OptionItem endMeetingItem;
  private OptionItem joinMeetingItem;
  private OptionItem scheduleMeetingItem;
  private OptionItem signOutItem;
  private OptionItem shareItem;
  @Inject @ComponentScope
  ImageLoader imageLoader;
  @Inject @ComponentScope
  RequestQueue requestQueue;
  @Inject
  UserType userType;
  @Inject
  Authentication authentication;
  @InjectView(R.id.user_name)
  TextView userNameView;
  @InjectView(R.id.user_image)
  NetworkImageView userImageView;
  /**
   * Header ids place each header just before its options when items are sorted: id 0 before ids 1
   * and 2, id 3 before 4 to 7, id 8 before 10 and 11.
   */
  private final HeaderItem evvovanHeader = new HeaderItem(0, R.string.main_menu_section_header_evvovan);
  private final HeaderItem quickStartsHeader = new HeaderItem(MenuPositionHelper.QUICK_STARTS_HEADER_ID, R.string.main_menu_section_header_quick_starts);
  private final HeaderItem accountHeader = new HeaderItem(MenuPositionHelper.ACCOUNT_HEADER_ID, R.string.main_menu_section_header_account);
  /**
   * Identity tag for this fragment's requests, passed to cancelAll in onPause.
   */
  private final Object requestTag = new Object();

  public MainMenuFragment() {
    super(MenuSelectionListener.class);
  }

  /**
   * The binderClass goes to createArgsFor, and the resulting bundle becomes the fragment's
   * arguments, which the framework keeps when it recreates the fragment.
   */
  public static MainMenuFragment newInstance(Class<? extends FragmentBinder<MenuSelectionListener>> binderClass) {
    final MainMenuFragment fragment = new MainMenuFragment();
    final Bundle arguments = createArgsFor(binderClass);
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    final FragmentActivity activity = getActivity();
    displayNameFormatter = NameFormatter.create(activity);
    final List<MainMenuItem> menuItems = new ArrayList<>();
    menuItems.add(evvovanHeader);
    menuItems.add(contactsItem);
    menuItems.add(myMeetingItem);
    menuItems.add(quickStartsHeader);
    menuItems.add(startMeetingItem);
    menuItems.add(joinMeetingItem);
    menuItems.add(endMeetingItem);
    menuItems.add(scheduleMeetingItem);
    menuItems.add(accountHeader);
    menuItems.add(signOutItem);
    menuItems.add(shareItem);

    // Sorting by id fixes display order regardless of add order; for example joinMeetingItem (id
    // 6) is added before endMeetingItem (id 5) but ends up after it.
    Collections.sort(menuItems, new Comparator<MainMenuItem>() {
      @Override
      public int compare(MainMenuItem lhs, MainMenuItem rhs) {
        if (lhs.id == rhs.id) {
          return 0;
        } else {
          return lhs.id < rhs.id ? -1 : 1;
        }
      }
    });

    sectionHeaders = new LongSparseArray<HeaderItem>(menuItems.size());
    optionItems = new SparseArray<OptionItem>(menuItems.size());

    // Sorted ids also give ascending positions (0, 1, 2, 3, 4, 5, 7, 8), so append adds each
    // option at the end of optionItems.
    for (int i = 0; i < menuItems.size(); i++) {
      final MainMenuItem item = menuItems.get(i);
      // Headers are the only items with position NO_SELECTION, so this cast holds and every other
      // item is an OptionItem.
      if (MenuPositionHelper.NO_SELECTION == item.position) {
        sectionHeaders.put(item.id, (HeaderItem) item);
      } else {
        optionItems.append(item.position, (OptionItem) item);
      }
    }

    // The adapter holds this same list, so later changes to these items appear after
    // notifyDataSetChanged.
    menuAdapter = new MainMenuAdapter(activity, menuItems);
    setListAdapter(menuAdapter);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    final View rootView = inflater.inflate(R.layout.fragment_main_menu, container, false);
    // Injection must come before the avatar setup below, which dereferences userImageView.
    ButterKnife.inject(this, rootView);
    // The default avatar shows until an image URL loads, and again if loading fails.
    userImageView.setDefaultImageResId(R.drawable.avatar_default);
    userImageView.setErrorImageResId(R.drawable.avatar_default);
    return rootView;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    contactsItem = new OptionItem(MenuPositionHelper.CONTACTS_OPTION_ID, 0, MenuPositionHelper.CONTACTS_OPTION_POSITION, R.drawable.ic_contacts_white, getString(R.string.main_menu_option_contacts));
    myMeetingItem = new OptionItem(MenuPositionHelper.MY_MEETING_OPTION_ID, 0, MenuPositionHelper.MY_MEETING_OPTION_POSITION, R.drawable.ic_start_meeting_white, getString(R.string.main_menu_option_my_meeting));
    startMeetingItem = new OptionItem(MenuPositionHelper.START_MEETING_OPTION_ID, MenuPositionHelper.QUICK_STARTS_HEADER_ID, MenuPositionHelper.START_MEETING_OPTION_POSITION, R.drawable.ic_start_meeting_white, getString(R.string.main_menu_option_start_meeting));
    endMeetingItem = new OptionItem(MenuPositionHelper.END_MEETING_OPTION_ID, MenuPositionHelper.QUICK_STARTS_HEADER_ID, MenuPositionHelper.END_MEETING_OPTION_POSITION, R.drawable.ic_end_meeting_white, getString(R.string.main_menu_option_end_meeting));
    joinMeetingItem = new OptionItem(MenuPositionHelper.JOIN_MEETING_OPTION_ID, MenuPositionHelper.QUICK_STARTS_HEADER_ID, MenuPositionHelper.JOIN_MEETING_OPTION_POSITION, R.drawable.ic_join_meeting_white, getString(R.string.main_menu_option_join_meeting));
    scheduleMeetingItem = new OptionItem(MenuPositionHelper.SCHEDULE_MEETING_OPTION_ID, MenuPositionHelper.QUICK_STARTS_HEADER_ID, MenuPositionHelper.SCHEDULE_MEETING_OPTION_POSITION, R.drawable.ic_schedule_meeting_white, getString(R.string.main_menu_option_schedule_meeting));
    signOutItem = new OptionItem(MenuPositionHelper.SIGN_OUT_OPTION_ID, MenuPositionHelper.ACCOUNT_HEADER_ID, MenuPositionHelper.SIGN_OUT_OPTION_POSITION, R.drawable.ic_sign_out_white, getString(R.string.main_menu_option_signout));
    shareItem = new OptionItem(MenuPositionHelper.SHARE_OPTION_ID, MenuPositionHelper.ACCOUNT_HEADER_ID, MenuPositionHelper.SHARE_OPTION_POSITION, R.drawable.ic_share_this_app, getString(R.string.share_this_app_caps_sentence));
  }

  @Override
  public void onResume() {
    super.onResume();
    refreshUserInfo();
  }

  @Override
  public void onPause() {
    super.onPause();
    cancelPendingRequests();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Nulls the injected views so the fragment stops holding the destroyed hierarchy;
    // refreshUserInfo checks for null.
    ButterKnife.reset(this);
  }

  /**
   * Marks the option at optionPosition as selected and clears every other one; NO_SELECTION clears
   * all, since no option has position -1. Any other out-of-range value leaves selections
   * unchanged, though the adapter is still notified. Example: setSelectedOption(3) checks only the
   * end meeting row.
   */
  public void setSelectedOption(int optionPosition) {
    if (MenuPositionHelper.isValidPosition(optionPosition) || MenuPositionHelper.NO_SELECTION == optionPosition) {
      for (int i = 0; i < optionItems.size(); i++) {
        final OptionItem item = optionItems.valueAt(i);
        if (null != item) {
          item.selected = item.position == optionPosition;
        }
      }
    }

    menuAdapter.notifyDataSetChanged();
  }

  /**
   * Also recomputes the visibility of the option's section header. Positions outside 0-8, or
   * positions with no option, are ignored.
   */
  public void setOptionVisible(int optionPosition, boolean visible) {
    if (MenuPositionHelper.isValidPosition(optionPosition)) {
      final OptionItem item = optionItems.get(optionPosition);
      if (null != item) {
        item.visible = visible;
        // Header visibility is recomputed after the flag changes, because updateHeaderVisibility
        // reads it.
        updateHeaderVisibility(item.parentId);
        menuAdapter.notifyDataSetChanged();
      }
    }
  }

  public void setOptionTitle(int optionPosition, String title) {
    if (MenuPositionHelper.isValidPosition(optionPosition)) {
      final OptionItem item = optionItems.get(optionPosition);
      // A null or empty title is ignored, keeping the current one.
      if (null != item && !TextUtils.isEmpty(title)) {
        item.title = title;
        menuAdapter.notifyDataSetChanged();
      }
    }
  }

  @Override
  public void onListItemClick(ListView l, View v, int position, long id) {
    super.onListItemClick(l, v, position, id);

    // Rows are looked up by adapter index, but the listener gets the item's menu position;
    // clicking the sign out row (index 9 after sorting) sends 7.
    final Object object = getListAdapter().getItem(position);
    if (object instanceof MainMenuItem) {
      final MainMenuItem item = (MainMenuItem) object;
      // Headers are skipped, and nothing is sent while no target is bound.
      if (null != item && MenuPositionHelper.NO_SELECTION != item.position && hasTarget()) {
        getTarget().onOptionSelected(item.position);
      }
    }
  }

  /**
   * Both views are null before onCreateView and after onDestroyView, so each update may be
   * skipped; the avatar is left as is when the user has no image URI.
   */
  public void refreshUserInfo() {
    if (null != userNameView) {
      // Relies on displayNameFormatter, set in onCreate, and on the injected authentication.
      userNameView.setText(displayNameFormatter.formatFullName(authentication.getFirstName(), authentication.getLastName()));
    }

    if (null != userImageView) {
      final Uri imageUri = authentication.getImageUri();
      if (null != imageUri) {
        userImageView.setImageUrl(imageUri.toString(), imageLoader);
      }
    }
  }

  // A header stays visible only while at least one of its options is visible.
  private void updateHeaderVisibility(long headerId) {
    final HeaderItem header = sectionHeaders.get(headerId);
    if (null != header) {
      boolean withVisibleItems = false;

      // Scans at most eight options and stops at the first visible child of this header.
      for (int i = 0; i < optionItems.size(); i++) {
        final OptionItem item = optionItems.valueAt(i);
        if (null != item && item.parentId == headerId && item.visible) {
          withVisibleItems = true;
          break;
        }
      }

      header.visible = withVisibleItems;
    }
  }

  private void cancelPendingRequests() {
    // Cancels only requests carrying this fragment's requestTag, leaving other users of the shared
    // queue alone.
    if (null != requestQueue) {
      requestQueue.cancelAll(requestTag);
    }
  }
}
