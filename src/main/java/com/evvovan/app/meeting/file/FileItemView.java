/*
 * A LinearLayout that carries one MeetingFile, so code holding the view can read back the file set
 * on it. The file is null until setFile is called.
 */
package com.evvovan.app.meeting.file;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.evvovan.model.MeetingFile;

public class FileItemView extends LinearLayout
{
    private MeetingFile file;
    
    public FileItemView(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
    }

    public MeetingFile getFile() {
        return file;
    }

    public void setFile(MeetingFile file) {
        this.file = file;
    }
}
