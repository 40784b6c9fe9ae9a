package com.evvovan.app.meeting.file;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.evvovan.meeting.FileCabinetValues;
import com.evvovan.meeting.dao.FileCabinetContentProvider;

import java.util.List;
import java.util.Map;

import com.google.common.base.Splitter;
import com.google.common.primitives.Longs;

/**
 * Reads the saved YouTube videos from the "savedVideo" configuration entry and imports them into the DB.
 *
 */
public class YoutubeVideoImporter {
   
   // separates the saved videos
   public static final Splitter semicolonSplitter = Splitter.on(';').trimResults().omitEmptyStrings();
   
   // separates the fields of one saved video
   public static final Splitter doublePipeSplitter = Splitter.on("||").trimResults();
   
   /**
    * Load from the configuration the "saved videos" and insert them into the DB.
    * @param context the context to get the content resolver
    */
   public static void importSavedVideos(final Context context, final Map<String, String> confMap) {
      final String savedVideos = confMap == null ? null : confMap.get("savedVideo");

      if (!TextUtils.isEmpty(savedVideos)) {
         for (final String videoString : semicolonSplitter.splitToList(savedVideos)) {
            final List<String> videoInfo = doublePipeSplitter.splitToList(videoString);
            if (videoInfo.size() >= 5) {
               final String videoId = videoInfo.get(2);
               if (!TextUtils.isEmpty(videoId)) {
                  final long id = YoutubeVideoImporter.toLongId(videoId);
                  final String title = videoInfo.get(0);
                  final String playbackurlCustomInformation = videoInfo.get(1);
                  final String ownerSessionId = videoInfo.get(3);
                  final Long orderInCabinet = Longs.tryParse(videoInfo.get(4));
                  final ContentValues values = FileCabinetValues.buildFileValues( 
                     id,
                     title,
                     "YOUTUBE",
                     0L,
                     "",
                     playbackurlCustomInformation,
                     "Completed",
                     ownerSessionId,
                     orderInCabinet == null ? 0L : orderInCabinet.longValue(),
                     videoId, 
                     true
                  );
                  context.getContentResolver().insert(FileCabinetContentProvider.CONTENT_URI_FILE_YOUTUBE, values);
                  context.getContentResolver().notifyChange(FileCabinetContentProvider.CONTENT_URI_FILE_LIST, null);
               }
            }
         }
      }
   }

   /**
    * Convert the youtube video ID (which is a string) to the long used to identify the line in the DB.
    * @param youtubeVideoID the youtube video ID
    * @return the 32-bit hashcode of the ID as a long.
    */
   public static long toLongId(String youtubeVideoID) {
      return youtubeVideoID.hashCode();
   }
   
   /**
    * Reduce a gdata youtube feed URL to its last path segment, the video ID; any other value is returned unchanged.
    */
   public static String toVideoId(final String youtubeVideoUrlOrId) {
      if (youtubeVideoUrlOrId.startsWith("http://gdata.youtube.com/feeds/api/videos/")) {
         return Uri.parse(youtubeVideoUrlOrId).getLastPathSegment();
      } else {
         return youtubeVideoUrlOrId;
      }
   }
}
