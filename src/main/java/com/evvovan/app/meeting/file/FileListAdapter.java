package com.evvovan.app.meeting.file;

import android.content.Context;
import android.database.Cursor;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.evvovan.R;
import com.evvovan.meeting.FileCabinet;
import com.evvovan.meeting.PresentingState;
import com.evvovan.model.MeetingFile;

/**
 * The cursor adapter displaying {@link MeetingFile} items in the file list.
 *
 */
public class FileListAdapter extends android.support.v4.widget.CursorAdapter {

   private final FileCabinet fileCabinet;
   private final ImageLoader imageLoader;
   private final int halfScreenWidth;
   private final Context context;
   
   /**
    * @param context the context used to inflate the rows.
    * @param cursor the cursor query iterating on {@link MeetingFile} items the adapter displays.
    * @param flags the cursor adapter flags.
    * @param imageLoader the singleton for all the network image clients.
    * @param fileCabinet the file cabinet giving the current presenting file.
    */
   public FileListAdapter(
      final Context context,
      final Cursor cursor,
      final int flags,
      final ImageLoader imageLoader,
      final FileCabinet fileCabinet
   ) {
      super(context, cursor, flags);
      this.imageLoader = imageLoader;
      this.fileCabinet = fileCabinet;
      this.context = context;
      final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
      this.halfScreenWidth = metrics.widthPixels / 2;
   }
   
   @Override public View newView(final Context context, final Cursor cursor,
                             final ViewGroup parent) {
      return LayoutInflater.from(context).inflate(R.layout.listrow_file, parent, false);
   }

   @Override public void bindView(final View view, final Context context, final Cursor cursor) {
      final FileItemView fileItemView = (FileItemView)view;
      fileItemView.setFile(new MeetingFile(cursor));
   }

   @Override public View getView(final int position, View view, final ViewGroup parent) {
     final Cursor cursor = getCursor();
     if (!cursor.moveToPosition(position)) {
       throw new IllegalStateException("couldn't move cursor to position " + position);
     }
     
     final FileRowHolder holder;
     final Context context = this.context;
     if (view == null) {
       view = newView(context, cursor, parent);
       holder = new FileRowHolder();
       holder.thumbnail = (NetworkImageView)view.findViewById(R.id.list_item_file_thumbnail);
       holder.name = (TextView)view.findViewById(R.id.list_item_file_name);
       holder.type = (TextView)view.findViewById(R.id.list_item_file_type);
       holder.presentingText = (TextView)view.findViewById(R.id.list_item_file_presenting_text);
       holder.presentingIcon = view.findViewById(R.id.list_item_file_presenting_icon);
       view.setTag(holder);
     } else {
       holder = (FileRowHolder) view.getTag();
     }
     bindView(view, context, cursor);
     
     final MeetingFile meetingFile = ((FileItemView)view).getFile();
     holder.name.setText(meetingFile.getFileName());
     holder.type.setText(meetingFile.getFileType());
     bindThumbnail(holder.thumbnail, meetingFile);
     updateRowState(holder, meetingFile);
     return view;
   }
   
   /**
    * Shrink the file name and adds the presenting icon next to it if it's the current presenting file.
    */
   protected void updateRowState(FileRowHolder holder, MeetingFile meetingFile) {
	    PresentingState pi = fileCabinet.getCurrentPresentingInfo();
	    if (pi != null && pi.fileId == meetingFile.getId()) {
	        holder.type.setVisibility(View.INVISIBLE);
	        holder.presentingText.setVisibility(View.VISIBLE);
	        holder.presentingIcon.setVisibility(View.VISIBLE);
	        holder.name.getLayoutParams().width = halfScreenWidth;
	    } else {
	        holder.presentingText.setVisibility(View.INVISIBLE);
	        holder.presentingIcon.setVisibility(View.INVISIBLE);
    		holder.type.setVisibility(View.VISIBLE);
	        if (holder.name.getLayoutParams().width != ViewGroup.LayoutParams.WRAP_CONTENT) {
	           holder.name.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
	        }
	   }
  }
   
   /**
    * Initialize the default image resource ID and loads the image for the {@link MeetingFile}.
    * @param view the view to insert the image into
    * @param meetingFile the meeting file to find the thumbnail for
    */
   protected void bindThumbnail(
      final NetworkImageView view, 
      final MeetingFile meetingFile
   ) {
      switch (meetingFile.getFileCategory()) {
         case AUDIO:
            view.setDefaultImageResId(R.drawable.ic_files_audio);
            break;
         case VIDEO:
         case YOUTUBE:
            view.setDefaultImageResId(R.drawable.ic_files_video);
            break;
         case IMAGE:
            view.setDefaultImageResId(R.drawable.ic_files_img);
            break;
         case DOCUMENT:
            view.setDefaultImageResId(R.drawable.ic_files_doc);
            break;
         default:
            view.setDefaultImageResId(R.drawable.ic_files_unknown);
            break;
      }
      view.setImageUrl(meetingFile.getPreviewUrl(), imageLoader);
   }
}
