/*
 * Binds the fragment's view fields from an inflated layout and wires its two click buttons, with
 * reset undoing the field part. inject looks up each view by id through the Finder, casts it to
 * the field's type and stores it on the target. The meet button is both stored and given a
 * listener. The phone button only gets a listener, because the fragment keeps no field for it.
 */
package com.evvovan.app.contact;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.toolbox.NetworkImageView;
import com.evvovan.R;

/**
 * Injects the views of {@link ContactDetailFragment} and wires its click handlers.
 * It is discovered by class name when the fragment is injected.
 */
@SuppressWarnings("unchecked")
public class ContactDetailFragment$$ViewInjector {
  /**
   * Finds the views of {@code target} in {@code source} and sets its click listeners.
   */
  public static <T extends ContactDetailFragment> void inject(ButterKnife.Finder finder, T target,
      Object source) {
    // findRequiredView fails with an error that quotes the description string if the id is missing
    // from the layout; the cast fails if the view has a different type than the field.
    target.address = (TextView) finder.findRequiredView(source, R.id.contact_detail_address, "field 'address'");
    View view;
    // One lookup serves both the meetButton field and its click listener, so the description names
    // both.
    view = finder.findRequiredView(source, R.id.contact_detail_meet_button, "field 'meetButton' and method 'onMeetButtonClicked'");
    target.meetButton = (Button) view;
    view.setOnClickListener(new ContactDetailFragment$$ViewInjector$1(target));
    target.contactDetailHeaderName = (TextView) finder.findRequiredView(source, R.id.contact_detail_header_name, "field 'contactDetailHeaderName'");
    target.title = (TextView) finder.findRequiredView(source, R.id.contact_detail_title, "field 'title'");
    target.company = (TextView) finder.findRequiredView(source, R.id.contact_detail_company, "field 'company'");
    target.phone = (TextView) finder.findRequiredView(source, R.id.contact_detail_phone, "field 'phone'");
    target.phoneExt = (TextView) finder.findRequiredView(source, R.id.contact_detail_phone_ext, "field 'phoneExt'");
    target.email = (TextView) finder.findRequiredView(source, R.id.contact_detail_email, "field 'email'");
    target.phoneBox = (RelativeLayout) finder.findRequiredView(source, R.id.contact_detail_phone_layout, "field 'phoneBox'");
    target.emailBox = (LinearLayout) finder.findRequiredView(source, R.id.contact_detail_email_layout, "field 'emailBox'");
    target.companyBox = (LinearLayout) finder.findRequiredView(source, R.id.contact_detail_company_layout, "field 'companyBox'");
    target.titleBox = (LinearLayout) finder.findRequiredView(source, R.id.contact_detail_title_layout, "field 'titleBox'");
    target.profileBackGroundImage = (NetworkImageView) finder.findRequiredView(source, R.id.contact_detail_profile_background_image, "field 'profileBackGroundImage'");
    // The view is used only to attach the listener and is not stored anywhere.
    view = finder.findRequiredView(source, R.id.contact_detail_phone_button, "method 'onPhoneButtonClicked'");
    view.setOnClickListener(new ContactDetailFragment$$ViewInjector$2(target));
  }

  /**
   * Clears the thirteen fields that inject set, so the fragment stops holding views once they are
   * destroyed; the listeners stay on the discarded views.
   */
  public static <T extends ContactDetailFragment> void reset(T target) {
    target.address = null;
    target.meetButton = null;
    target.contactDetailHeaderName = null;
    target.title = null;
    target.company = null;
    target.phone = null;
    target.phoneExt = null;
    target.email = null;
    target.phoneBox = null;
    target.emailBox = null;
    target.companyBox = null;
    target.titleBox = null;
    target.profileBackGroundImage = null;
  }
}
