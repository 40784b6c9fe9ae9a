package com.evvovan.app.meeting.file;

import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

/** The data structure live for each File Row Item being shown in the File list */
public class FileRowHolder {
  NetworkImageView thumbnail;
  TextView name;
  TextView type;
  TextView presentingText;
  View presentingIcon;

  protected FileRowHolder() {}
}
