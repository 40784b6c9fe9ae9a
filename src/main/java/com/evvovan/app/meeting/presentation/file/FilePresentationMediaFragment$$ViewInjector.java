/*
 * Binds and clears the media fragment's two views by resource id. Both lookups are required, so a
 * layout lacking either id fails at binding time instead of leaving a null field.
 */
package com.evvovan.app.meeting.presentation.file;

import android.view.ViewGroup;
import android.widget.VideoView;

import butterknife.ButterKnife;

import com.evvovan.R;
import com.evvovan.app.meeting.presentation.PresentationFragment$$ViewInjector;

public class FilePresentationMediaFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, FilePresentationMediaFragment target, Object source) {
    // The parent's fields are bound first, and then this subclass's own views.
    PresentationFragment$$ViewInjector.inject(finder, target, source);

    target.videoView = (VideoView) finder.findRequiredView(source, R.id.file_presenting_media, "field 'videoView'");
    target.fileBodyLayout = (ViewGroup) finder.findRequiredView(source, R.id.file_body_layout, "field 'fileBodyLayout'");
  }

  /**
   * Clears the views after the parent's, so the fragment holds no view references after
   * onDestroyView().
   */
  public static void reset(FilePresentationMediaFragment target) {
    PresentationFragment$$ViewInjector.reset(target);

    target.videoView = null;
    target.fileBodyLayout = null;
  }
}
