/*
 * Applies a meeting-minutes JSON response to stored files. For each entry in the "data" array
 * whose "dvr_index" is one of the collected dvr ids and whose "name" is non-empty, it writes that
 * name through the name-update URI. The file-list URI is notified once at the end, and only if at
 * least one row was updated.
 */
package com.evvovan.meeting;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Response;
import com.evvovan.meeting.dao.FileCabinetContentProvider;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MeetingMinutesListener implements Response.Listener<JSONObject> {

    final Context context;
    final List<String> dvrRecIds;

    MeetingMinutesListener(Context context, List<String> dvrRecIds) {
        // Stored as given; MeetingFileListListener passes its application context.
        this.context = context;
        this.dvrRecIds = dvrRecIds;
    }

    @Override
    public void onResponse(JSONObject response) {
        boolean isLoggable = FileCabinet.isLoggable();
        if (isLoggable) Log.i("MeetingMinutesListener", "onResponse");
        try {
            boolean listNeedsChange = false;
            JSONArray objects = response.getJSONArray("data");
            ContentValues values = null;
            // Walks the array from the end, so when two entries share a dvr_index, the one nearer
            // index 0 is written last.
            for (int i = objects.length() - 1; i >= 0; --i) {
                JSONObject m = objects.getJSONObject(i);
                String nameRecId = m.getString("dvr_index");
                if (!TextUtils.isEmpty(nameRecId) && dvrRecIds.contains(nameRecId)) {
                    if (isLoggable) Log.i("MeetingMinutesListener", "onResponse nameRecId possible match nameRecId=" + nameRecId + ", list=" + dvrRecIds);
                    String prettyName = m.getString("name");
                    if (!TextUtils.isEmpty(prettyName)) {
                        // Created only once the first match occurs, then cleared and reused for
                        // each later match.
                        if (values == null) {
                            values = new ContentValues(2);
                        }
                        values.clear();
                        values.put("dvrRecId",nameRecId);
                        values.put("dvrPrettyName", prettyName);
                        context.getContentResolver().update(FileCabinetContentProvider.CONTENT_URI_FILE_NAME_UPDATE, values, null, null);
                        listNeedsChange = true;
                    }
                }
            }
            if (listNeedsChange) {
                context.getContentResolver().notifyChange(FileCabinetContentProvider.CONTENT_URI_FILE_LIST, null);
            }
        } catch (JSONException e) {
            // A missing "data" array or a missing field ends the loop, and the exception is only
            // logged.
            Log.w("MeetingMinutesListener", "onResponse ex:", e);
        }
    }
}
