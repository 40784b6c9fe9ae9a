/*
 * Lists dial-in phone numbers from a database Cursor. newView inflates a row and stores a view
 * holder as the row's tag. bindView reads a PhoneNumber entity from the cursor's current row
 * through the phone DAO and fills the holder's three text views from it. The DAO is taken from
 * MeetingDao once, in the constructor, and every bind goes through it.
 */
package com.evvovan.app.meeting;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evvovan.R;
import com.evvovan.meeting.dao.MeetingDao;
import com.evvovan.meeting.dao.PhoneNumber;
import com.evvovan.meeting.dao.PhoneNumberDao;
import com.pgi.android.view.ViewUtils;

public class PhoneListCursorAdapter extends CursorAdapter {
    private LayoutInflater layoutInflater;
    /**
     * Shown in front of any number that does not already start with it.
     */
    private String numberPrefix = "+";
    private PhoneNumberDao phoneNumberDao;

    public PhoneListCursorAdapter(Context context, Cursor cursor) {
        super(context, cursor);
        initInflater(context);
        MeetingDao meetingDao = MeetingDao.get(context);
        this.phoneNumberDao = meetingDao.getPhoneDao();
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.listrow_dial_in_numbers, viewGroup, false);

        // We are using ViewHolder pattern here, the goal of the ViewHolder pattern is to reduce
        // or eliminate the number of calls to `findViewById`
        PhoneNumberViewHolder viewHolder = new PhoneNumberViewHolder(view);
        // The tag carries the holder to bindView, which casts it back instead of searching the row
        // again.
        view.setTag(viewHolder);

        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // readEntity starts reading at column offset 0, so the cursor's columns must begin with
        // the entity's columns in DAO order.
        PhoneNumber phoneNumber = phoneNumberDao.readEntity(cursor, 0);
        PhoneNumberViewHolder viewHolder = (PhoneNumberViewHolder) view.getTag();

        // Example: a stored number 12345 is displayed as +12345, while +12345 is displayed
        // unchanged.
        if (!String.valueOf(phoneNumber.getNumber()).startsWith(numberPrefix)) {
            viewHolder.dialInNumberTextView.setText(numberPrefix + phoneNumber.getNumber());
        } else {
            viewHolder.dialInNumberTextView.setText(phoneNumber.getNumber());
        }

        String phoneNumberLocation = phoneNumber.getLocation();

        TextView locationTextView = viewHolder.locationTextView;
        // TextUtils.isEmpty treats null and empty text alike and hides the location line in both
        // cases. VISIBLE is set explicitly in the other branch because recycled rows may arrive
        // hidden.
        if (TextUtils.isEmpty(phoneNumberLocation)) {
            locationTextView.setVisibility(View.GONE);
        } else {
            locationTextView.setVisibility(View.VISIBLE);
            locationTextView.setText(phoneNumberLocation);
        }

        // The toll-free label is shown only for type 1, and GONE is passed as the state to use
        // otherwise.
        ViewUtils.setVisibleIfInteresting(viewHolder.tollFreeTextView, (phoneNumber.getType() == 1), View.GONE);
    }

    private void initInflater(Context context) {
        layoutInflater = LayoutInflater.from(context);
    }

    static class PhoneNumberViewHolder
    {
        @InjectView(R.id.dial_in_number)
        public TextView dialInNumberTextView;

        @InjectView(R.id.dial_in_location)
        public TextView locationTextView;

        @InjectView(R.id.dial_in_toll_free)
        public TextView tollFreeTextView;


        public PhoneNumberViewHolder(View view) {
            ButterKnife.inject(this , view);
        }
    }
}
