/*
 * Binds the fragment's seven view fields to views in an inflated layout and wires its two button
 * click handlers, with Butter Knife's Finder resolving each id against the source object. inject
 * must run once the layout exists, and reset nulls the same seven fields so the fragment drops its
 * view references.
 */
package com.evvovan.app.meeting;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;

import butterknife.ButterKnife;

import com.evvovan.R;
import com.evvovan.volley.NetworkImageViewSwitcher;

public class ActiveTalkerTabFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ActiveTalkerTabFragment target, Object source) {
    View view;
    target.noOneHasTalkedLayout = (LinearLayout) finder.findRequiredView(source, R.id.no_one_has_talked_layout, "field 'noOneHasTalkedLayout'");
    target.imageLayout = (RelativeLayout) finder.findRequiredView(source, R.id.active_talker_image_layout, "field 'imageLayout'");
    target.activeTalkerImageSwitcher = (NetworkImageViewSwitcher) finder.findRequiredView(source, R.id.active_talker_image, "field 'activeTalkerImageSwitcher'");
    target.nameTextSwitcher = (TextSwitcher) finder.findRequiredView(source, R.id.user_name, "field 'nameTextSwitcher'");
    target.captionTextSwitcher = (TextSwitcher) finder.findRequiredView(source, R.id.currently_talking, "field 'captionTextSwitcher'");
    // findRequiredView fails if the id is missing; the string names the field and method so that
    // the failure says what needed the view.
    view = finder.findRequiredView(source, R.id.mute_me_image, "field 'muteMeButton' and method 'onMuteMeClicked'");
    target.muteMeButton = (ImageButton) view;
    // The listener ignores the clicked view and forwards straight to the handler on the captured
    // target.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View clickedView
        ) {
          target.onMuteMeClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.speaker_image, "field 'speakerButton' and method 'onSpeakerPhoneClicked'");
    target.speakerButton = (ImageButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View clickedView
        ) {
          target.onSpeakerPhoneClicked();
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners set by inject stay attached to the views.
   */
  public static void reset(ActiveTalkerTabFragment target) {
    target.noOneHasTalkedLayout = null;
    target.imageLayout = null;
    target.activeTalkerImageSwitcher = null;
    target.nameTextSwitcher = null;
    target.captionTextSwitcher = null;
    target.muteMeButton = null;
    target.speakerButton = null;
  }
}
