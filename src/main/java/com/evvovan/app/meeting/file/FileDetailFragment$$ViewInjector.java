/*
 * Binds the file detail layout's views to FileDetailFragment's fields and wires up its two
 * presentation buttons. inject() finds each id in source through the ButterKnife Finder, casts it
 * to the field's type, and attaches listener classes that call onClickStart and onClickEnd.
 * reset() sets the same seven fields back to null.
 */
package com.evvovan.app.meeting.file;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.android.volley.toolbox.NetworkImageView;
import com.evvovan.R;

public class FileDetailFragment$$ViewInjector {

  public static void inject(Finder finder, final FileDetailFragment fragment, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source. The quoted text names the field in
    // that failure's message.
    fragment.fileNameView = (TextView) finder.findRequiredView(source, R.id.file_detail_summary_name, "field 'fileNameView'");
    fragment.fileTypeView = (TextView) finder.findRequiredView(source, R.id.file_detail_summary_type, "field 'fileTypeView'");
    fragment.imagePreviewView = (NetworkImageView) finder.findRequiredView(source, R.id.file_detail_preview_image, "field 'imagePreviewView'");
    // noPreviewView is declared as a plain View, so no cast is needed.
    fragment.noPreviewView = finder.findRequiredView(source, R.id.file_detail_preview_none, "field 'noPreviewView'");
    fragment.dvrBannerLayout = (ViewGroup) finder.findRequiredView(source, R.id.dvr_banner_layout, "field 'dvrBannerLayout'");
    // A single lookup serves both the field and its click listener, so each button is found only
    // once.
    view = finder.findRequiredView(source, R.id.file_presentation_start_button, "field 'presentationStartButton' and method 'onClickStart'");
    fragment.presentationStartButton = (Button) view;
    view.setOnClickListener(new FileDetailFragment$$ViewInjector$1(fragment));
    view = finder.findRequiredView(source, R.id.file_presentation_end_button, "field 'presentationEndButton' and method 'onClickEnd'");
    fragment.presentationEndButton = (Button) view;
    view.setOnClickListener(new FileDetailFragment$$ViewInjector$2(fragment));
  }

  /**
   * Called from onDestroyView() through ButterKnife.reset; it clears only the fields.
   */
  public static void reset(FileDetailFragment fragment) {
    fragment.fileNameView = null;
    fragment.fileTypeView = null;
    fragment.imagePreviewView = null;
    fragment.noPreviewView = null;
    fragment.dvrBannerLayout = null;
    fragment.presentationStartButton = null;
    fragment.presentationEndButton = null;
  }
}
