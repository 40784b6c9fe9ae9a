/*
 * Presents the fragment's audioOptions list in the ListView. It reads that list live, so
 * notifyDataSetChanged after rebuildOptions is enough to refresh the rows. Row 0 gets the primary
 * layout and every later row the secondary one. getView inflates a row only when no recycled view
 * is passed, caches its views in a holder, and then fills the text and a fresh click listener on
 * every call.
 */
package com.evvovan.app.meeting;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.ButterKnife;

import com.evvovan.R;

/**
 * Lists the available audio options; the first row uses the primary layout
 */
class MeetingConnectAudioFragment$AudioOptionsAdapter extends BaseAdapter {
    static final int TYPE_PRIMARY = 0;
    static final int TYPE_SECONDARY = 1;
    /**
     * Must equal the number of distinct values getItemViewType returns, here two, so the ListView
     * keeps a separate recycle pool for each layout.
     */
    static final int TYPE_MAX_COUNT  = TYPE_SECONDARY + 1;

    final MeetingConnectAudioFragment fragment;

    MeetingConnectAudioFragment$AudioOptionsAdapter(MeetingConnectAudioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return this.fragment.audioOptions.size();
    }

    @Override
    public Object getItem(int position) {
        return this.fragment.audioOptions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change when a rebuild reorders the list.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_MAX_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        return (position == 0) ? TYPE_PRIMARY : TYPE_SECONDARY;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Recycling is per view type, so a non-null convertView at position 0 already has the
            // primary layout.
            int rowLayout = (getItemViewType(position) == TYPE_PRIMARY) ?
                    R.layout.list_item_audio_option_primary : R.layout.list_item_audio_option_secondary;
            convertView = this.fragment.layoutInflater.inflate(rowLayout, parent, false);

            MeetingConnectAudioFragment$AudioOptionsAdapter$ViewHolder holder = new MeetingConnectAudioFragment$AudioOptionsAdapter$ViewHolder(this);
            ButterKnife.inject(holder, convertView);
            convertView.setTag(holder);
        }

        final AudioOption option = this.fragment.audioOptions.get(position);
        MeetingConnectAudioFragment$AudioOptionsAdapter$ViewHolder holder = (MeetingConnectAudioFragment$AudioOptionsAdapter$ViewHolder)convertView.getTag();
        holder.optionHeader.setText(option.header);
        holder.optionButton.setText(option.buttonText);

        // The listener is replaced on every bind because a recycled row may have shown a different
        // option before.
        holder.optionButton.setOnClickListener(new MeetingConnectAudioFragment$AudioOptionsAdapter$1(this, option));

        return convertView;
    }


}
