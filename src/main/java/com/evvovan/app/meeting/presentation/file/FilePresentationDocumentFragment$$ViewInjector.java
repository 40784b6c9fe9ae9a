/*
 * Wires the document fragment's views. inject first runs the PresentationFragment injector, then
 * binds the file_presenting_image view to imageView, and reset clears both in the same order.
 */
package com.evvovan.app.meeting.presentation.file;

import android.view.View;

import butterknife.ButterKnife;

import com.android.volley.toolbox.NetworkImageView;
import com.evvovan.R;
import com.evvovan.app.meeting.presentation.PresentationFragment$$ViewInjector;

// Generated code from Butter Knife. Do not modify!
public class FilePresentationDocumentFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.evvovan.app.meeting.presentation.file.FilePresentationDocumentFragment target, Object source) {
    // Fields inherited from PresentationFragment are bound before this class's own field, so both
    // sets are filled by one call.
    com.evvovan.app.meeting.presentation.PresentationFragment$$ViewInjector.inject(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field name if the layout lacks this id, instead of
    // leaving imageView null.
    view = finder.findRequiredView(source, R.id.file_presenting_image, "field 'imageView'");
    target.imageView = (NetworkImageView) view;
  }

  public static void reset(com.evvovan.app.meeting.presentation.file.FilePresentationDocumentFragment target) {
    com.evvovan.app.meeting.presentation.PresentationFragment$$ViewInjector.reset(target);

    // Nulling imageView here is what lets updateImageBottomMargin skip its work once the view is
    // destroyed.
    target.imageView = null;
  }
}
