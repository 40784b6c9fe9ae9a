/*
 * Shows a dialog for choosing which participant to offer control to. The list holds in-meeting
 * participants who are not dial-in only and support screen share, with the user's own row first.
 * The arguments carry the current presenter id, which seeds the selection. Loader 2002 fills a
 * ParticipantSelectionAdapter, whose data-set observer copies each new choice into
 * selectedParticipantId and refreshes the positive button. The positive button sends
 * passControlOffer for that id through the injected FileCabinet. onCreate must run before
 * onCreateDialog and onActivityCreated, since both use the adapter it builds.
 */
package com.evvovan.app.meeting.participant;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.util.Log;
import android.widget.Button;

import butterknife.ButterKnife;

import com.android.volley.toolbox.ImageLoader;
import com.evvovan.R;
import com.evvovan.dagger.BaseInjectingDialogFragment;
import com.evvovan.dagger.ComponentScope;
import com.evvovan.meeting.FileCabinet;
import com.evvovan.meeting.dao.MeetingDao;
import com.evvovan.meeting.dao.ParticipantContentProvider;
import com.evvovan.meeting.dao.ParticipantDao;

import javax.inject.Inject;

import obfuscated.AndroidLogger;

public class ParticipantSummaryDialogFragment extends BaseInjectingDialogFragment implements LoaderManager.LoaderCallbacks<Cursor> {
    protected final static String LOG_TAG = AndroidLogger.getTag(ParticipantSummaryDialogFragment.class);

    @Inject
    protected FileCabinet fileCabinet;

    @ComponentScope
    @Inject
    protected ImageLoader imageLoader;

    protected ParticipantSelectionAdapter adapter;
    /**
     * Fires on every notifyDataSetChanged from the adapter, such as after a row click, so the
     * fragment's selection follows the adapter's.
     */
    protected final DataSetObserver dataSetObserver = new DataSetObserver() {
        public void onChanged() {
            super.onChanged();
            selectedParticipantId = adapter.selectedParticipantId;
            updatePositiveButtonEnabled();
        }
    };

    /**
     * -1 stands for no id. Both fields stay at -1 when the arguments are missing.
     */
    protected long presenterParticipantId = -1L;
    protected long selectedParticipantId = -1L;

    /**
     * @param ppid presenter participant id
     */
    public static ParticipantSummaryDialogFragment newInstance(long ppid) {
        // The id is stored under "ppid", the key that onCreate() reads back below.
        final Bundle params = new Bundle();
        params.putLong("ppid", ppid);
        ParticipantSummaryDialogFragment f = new ParticipantSummaryDialogFragment();
        f.setArguments(params);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args == null) {
            Log.w(LOG_TAG, "onCreate arguments null");
        } else {
            // A missing "ppid" key also gives -1.
            this.presenterParticipantId = args.getLong("ppid", -1L);
            this.selectedParticipantId = this.presenterParticipantId;
        }

        final long myParticipantId = fileCabinet.getMeetingId();
        adapter = new ParticipantSelectionAdapter(getActivity(),
                null, R.layout.listrow_meeting_participant_small, imageLoader,
                presenterParticipantId, myParticipantId, fileCabinet.getPendingPassControlToParticipantId());
        if (fileCabinet.logEnabled) {
            Log.i(LOG_TAG, "onCreate presenterParticipantId=" + presenterParticipantId + ", myParticipantId=" + myParticipantId);
        }

        // Paired with the unregister in onDestroyView(), so the observer is not left on the
        // adapter.
        adapter.registerDataSetObserver(dataSetObserver);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final FragmentActivity activity = getActivity();
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setCancelable(true)
                .setTitle(R.string.file_pass_control_list_title)
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    // List clicks do nothing here; the choice is made by the adapter's own row
                    // click listener.
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton(R.string.file_pass_control_button_positive,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                if (fileCabinet.logEnabled) {
                                    Log.i(LOG_TAG, "positiveButton selectedParticipantId=" + selectedParticipantId);
                                }

                                // Sends whatever id the observer last copied. Without a click,
                                // that is the presenter id seeded in onCreate.
                                fileCabinet.passControlOffer(selectedParticipantId);
                            }})
                .setNegativeButton(R.string.file_pass_control_button_negative,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }})
                .create();
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (adapter.getCursor() == null) { // maybe the loader is already there?
            initLoader();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // By onResume the dialog has been shown in onStart, so its positive button can be looked
        // up.
        updatePositiveButtonEnabled();
    }

    @Override
    public void onDestroyView() {
        ButterKnife.reset(this);
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataSetObserver);
            // changeCursor closes the old cursor, unlike swapCursor, which releases it when the
            // view goes away.
            adapter.changeCursor((Cursor) null);
        }
        super.onDestroyView();
    }

    @Override
    public boolean isInjectionReady() {
        return true;
    }

    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        final FragmentActivity activity = getActivity();
        ParticipantDao dao = MeetingDao.get(activity).getParticipantDao();
        final String[] projection = dao.getAllColumns();

        // Rows must match all three flags. The three placeholders take "1", "0" and "1" from
        // selectionArgs, in order.
        final String selection = ParticipantDao.Properties.IsInMeeting.columnName + "=? AND " +
                ParticipantDao.Properties.IsDialInOnly.columnName + "=? AND " +
                ParticipantDao.Properties.SupportsScreenShare.columnName + "=?";

        final String selectionArgs[] = { "1", "0", "1" };
        // The own row sorts first, then the others by given name ascending.
        final String orderBy = ParticipantDao.Properties.IsSelf.columnName + " DESC, " +
           ParticipantDao.Properties.GivenName.columnName + " ASC";
        return new CursorLoader(activity,
                ParticipantContentProvider.PARTICIPANTS_CONTENT_URI,
                projection, selection, selectionArgs, orderBy);
    }

    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Only loader 2002 is handled; results for any other id are ignored.
        switch (loader.getId()) {
            case 2002:
                adapter.swapCursor(cursor);
                break;
        }
    }

    public void onLoaderReset(Loader<Cursor> loader) {
        switch (loader.getId()) {
            case 2002:
                adapter.swapCursor(null);
                break;
        }
    }

    protected void initLoader() {
        // restartLoader discards any existing loader with this id and queries again, rather than
        // reusing an earlier result.
        getLoaderManager().restartLoader(2002, null, this);
    }

    protected void updatePositiveButtonEnabled() {
        final long pick = selectedParticipantId;
        final Button positiveButton = ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE);
        // Enabled while an offer is pending, or when the choice differs from the current
        // presenter. For example, with presenter 5 and no pending offer (-1), choosing 5 disables
        // the button and choosing 7 enables it.
        boolean enabled = (fileCabinet.getPendingPassControlToParticipantId() != -1L) || // pending offer
                (pick != fileCabinet.getPresenterId());
        positiveButton.setEnabled(enabled);
    }
}
