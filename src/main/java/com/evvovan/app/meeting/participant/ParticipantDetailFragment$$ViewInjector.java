/*
 * Binds the fragment's view fields to the views of an inflated layout and wires the four action
 * buttons to their click handlers. inject looks up each id through ButterKnife's Finder, casts the
 * result to the field's type and stores it. findRequiredView throws when an id is absent, and the
 * quoted description names the field and method that needed it. reset nulls the same 22 fields, so
 * the fragment holds no views between onDestroyView and the next onCreateView.
 */
package com.evvovan.app.meeting.participant;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.android.volley.toolbox.NetworkImageView;
import com.evvovan.R;

public class ParticipantDetailFragment$$ViewInjector {
  /**
   * source is the root the fragment passes to ButterKnife.inject in onCreateView. If the layout
   * declares a view of a different class than the field, the cast throws ClassCastException.
   */
  public static void inject(final Finder finder, final ParticipantDetailFragment target, Object source) {
    target.dvrBannerLayout = (ViewGroup) finder.findRequiredView(source, R.id.dvr_banner_layout, "field 'dvrBannerLayout'");
    target.userImageView = (NetworkImageView) finder.findRequiredView(source, R.id.user_image, "field 'userImageView'");
    target.userNameView = (TextView) finder.findRequiredView(source, R.id.user_name, "field 'userNameView'");
    target.userLocationView = (TextView) finder.findRequiredView(source, R.id.user_location, "field 'userLocationView'");
    target.buttonLayout = (LinearLayout) finder.findRequiredView(source, R.id.participant_detail_button_layout, "field 'buttonLayout'");
    // One local is reused for the four buttons, because each button needs both a field assignment
    // and a listener on the same view.
    View view;
    // The description names both the field and the click method, so an error for a missing id
    // reports everything that depends on it.
    view = finder.findRequiredView(source, R.id.add_contact, "field 'addContactButton' and method 'onAddContactClicked'");
    target.addContactButton = (ImageButton) view;
    // The listener keeps a reference to the fragment for as long as the view holds the listener.
    view.setOnClickListener(new ParticipantDetailFragment$$ViewInjector$1(target));
    view = finder.findRequiredView(source, R.id.mute_participant, "field 'muteButton' and method 'onMuteClicked'");
    target.muteButton = (ImageButton) view;
    view.setOnClickListener(new ParticipantDetailFragment$$ViewInjector$2(target));
    view = finder.findRequiredView(source, R.id.dismiss_participant, "field 'dismissButton' and method 'onDismissClicked'");
    target.dismissButton = (ImageButton) view;
    view.setOnClickListener(new ParticipantDetailFragment$$ViewInjector$3(target));
    view = finder.findRequiredView(source, R.id.chat_with_participant, "field 'chatWithParticipantButton' and method 'onChatClicked'");
    target.chatWithParticipantButton = (ImageButton) view;
    view.setOnClickListener(new ParticipantDetailFragment$$ViewInjector$4(target));
    target.userAboutTextView = (TextView) finder.findRequiredView(source, R.id.participant_detail_about, "field 'userAboutTextView'");
    target.userTitleLayout = (LinearLayout) finder.findRequiredView(source, R.id.participant_detail_title_layout, "field 'userTitleLayout'");
    target.userTitleTextView = (TextView) finder.findRequiredView(source, R.id.participant_detail_title, "field 'userTitleTextView'");
    // The divider is kept as a plain View because the fragment only toggles its visibility.
    target.userTitleDivider = (View) finder.findRequiredView(source, R.id.participant_detail_title_divider, "field 'userTitleDivider'");
    target.userCompanyLayout = (LinearLayout) finder.findRequiredView(source, R.id.participant_detail_company_layout, "field 'userCompanyLayout'");
    target.userCompanyTextView = (TextView) finder.findRequiredView(source, R.id.participant_detail_company, "field 'userCompanyTextView'");
    target.userEmailLayout = (LinearLayout) finder.findRequiredView(source, R.id.participant_detail_email_layout, "field 'userEmailLayout'");
    target.userEmailView = (TextView) finder.findRequiredView(source, R.id.participant_detail_email, "field 'userEmailView'");
    target.userPhoneLayout = (LinearLayout) finder.findRequiredView(source, R.id.participant_detail_phone_number_layout, "field 'userPhoneLayout'");
    target.userPhoneTextView = (TextView) finder.findRequiredView(source, R.id.participant_detail_phone, "field 'userPhoneTextView'");
    target.userPhoneExtTextView = (TextView) finder.findRequiredView(source, R.id.participant_detail_phone_ext, "field 'userPhoneExtTextView'");
    target.userBioLayout = (LinearLayout) finder.findRequiredView(source, R.id.participant_detail_bio_layout, "field 'userBioLayout'");
    target.userBioTextView = (TextView) finder.findRequiredView(source, R.id.participant_detail_bio, "field 'userBioTextView'");
  }

  /**
   * Clears exactly the 22 fields that inject sets. The click listeners stay on the released views;
   * only the fragment's references are dropped.
   */
  public static void reset(ParticipantDetailFragment target) {
    target.dvrBannerLayout = null;
    target.userImageView = null;
    target.userNameView = null;
    target.userLocationView = null;
    target.buttonLayout = null;
    target.addContactButton = null;
    target.muteButton = null;
    target.dismissButton = null;
    target.chatWithParticipantButton = null;
    target.userAboutTextView = null;
    target.userTitleLayout = null;
    target.userTitleTextView = null;
    target.userTitleDivider = null;
    target.userCompanyLayout = null;
    target.userCompanyTextView = null;
    target.userEmailLayout = null;
    target.userEmailView = null;
    target.userPhoneLayout = null;
    target.userPhoneTextView = null;
    target.userPhoneExtTextView = null;
    target.userBioLayout = null;
    target.userBioTextView = null;
  }
}
