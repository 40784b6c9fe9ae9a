/*
 * Binds suggested-room rows from a database cursor to the contact-list row layout. Each row shows
 * the room's formatted full name and its network-loaded image, with the host indicator hidden. The
 * room DAO used in bindView comes from the database helper set up during construction, so
 * initialize must run before any row is bound.
 */
package com.evvovan.app.meeting.join;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.evvovan.R;
import com.evvovan.model.db.DaoMaster;
import com.evvovan.model.db.DaoSession;
import com.evvovan.model.db.SuggestedRoom;
import com.evvovan.model.db.SuggestedRoomDao;
import com.evvovan.model.syncservice.SyncDatabase;

import obfuscated.NameFormatter;

/*
*  Display the suggested room records in a list control
 */
public class SuggestedRoomCursorAdapter extends CursorAdapter {
    private final String tag = SuggestedRoomCursorAdapter.class.getSimpleName();
    private LayoutInflater inflater;
    private SuggestedRoomDao suggestedRoomDao;
    private NameFormatter nameFormatter;
    private ImageLoader imageLoader;
    private SyncDatabase syncService;
    private DaoMaster daoMaster;
    private DaoSession daoSession;

    public SuggestedRoomCursorAdapter(Context context, Cursor c, ImageLoader il) {
        super(context, c);
        initialize(context);
        imageLoader = il;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // The view is inflated without attaching it to the parent, because the list attaches the
        // returned view itself.
        View view = inflater.inflate(R.layout.listrow_contact_list, parent, false);
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // Reads the entity starting at column 0, so the cursor must hold the suggested-room
        // columns in the DAO's order from its first column.
        SuggestedRoom room = suggestedRoomDao.readEntity(cursor, 0);
        TextView text = (TextView)view.findViewById(R.id.contactlist_fullname);
        text.setText(nameFormatter.formatFullName(room.getFirst_name(), room.getLast_name()));
        NetworkImageView image = (NetworkImageView)view.findViewById(R.id.contactlist_imageurl);
        // Passing the shared image loader lets Volley cache images and cancel the old request when
        // a recycled row gets a new URL.
        image.setImageUrl(room.getImage_url(), imageLoader);

        //  The host indicator is always hidden for rooms
        View hostIndicator = view.findViewById(R.id.contactlist_hostindicator);
        hostIndicator.setVisibility(View.GONE);
    }

    private void initialize(Context context) {
        inflater = LayoutInflater.from(context);
        nameFormatter = NameFormatter.create(context);

        //  Get the database service, db and dao
        syncService = SyncDatabase.create(context);
        // This call opens the database before the DAO master and the room DAO are requested from
        // the same helper; its return value is not kept.
        syncService.getReadableDatabase2();
        daoMaster = syncService.getDaoMaster2();
        daoSession = daoMaster.newSession();
        suggestedRoomDao = syncService.getSuggestedRoomDao2();
    }
}
