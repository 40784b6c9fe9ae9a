/*
 * Fills each list row, a CheckedTextView, with a room address for one Authentication. The address
 * comes from the room image URI, or, when there is none, from the staged API host plus a guest
 * indicator path.
 */
package com.evvovan.app.login;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import com.evvovan.R;
import com.evvovan.model.Authentication;

import java.util.List;

import obfuscated.StringUtils2;

class AuthenticationListAdapter extends ArrayAdapter<Authentication>
{
    final AuthenticationListFragment fragment;

    public AuthenticationListAdapter(AuthenticationListFragment fragment, Context context, List<Authentication> objects)
    {
        super(context, R.layout.listrow_authenticationlist, objects);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Reuses a recycled row when one is given and inflates a new row only otherwise.
        CheckedTextView cv = (CheckedTextView) convertView;
        if (cv == null)
        {
            cv = (CheckedTextView) LayoutInflater.from(this.fragment.getActivity())
                .inflate(R.layout.listrow_authenticationlist, parent, false);
        }
        // The row data is read from the fragment's authentications list, not from the objects
        // handed to the adapter.
        final Authentication auth = (Authentication) this.fragment.authentications.get(position);

        // guest rooms without an image uri are shown as host plus guest indicator
        final Uri uri = auth.getRoomImageUri();
        // Only the authority and path are kept. For example, an image URI with authority a.b and
        // path /room builds //a.b/room, because Uri.Builder puts // before an authority when no
        // scheme is set.
        final String s = null != uri ? new Uri.Builder().encodedAuthority(uri.getEncodedAuthority()).path(uri.getPath()).build().toString() : new Uri.Builder()
            .encodedAuthority(auth.getStagedApiOperator().getHost()).path(this.fragment.getString(R.string.room_url_guest_indicator)).build()
            .toString();
        cv.setText(StringUtils2.removePrefix(s, "//"));
        // Unchecked on every call, since a recycled row may still be checked.
        cv.setChecked(false);

        return cv;
    }
}
