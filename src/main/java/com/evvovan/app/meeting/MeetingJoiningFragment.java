/*
 * Shows the joining screen, optionally with a partner logo chosen from the injected ApiOperator.
 * The view fields are bound in onCreateView and cleared in onDestroyView. onActivityCreated sets
 * the action bar title and selects the same navigation section as MeetingEntryFragment.
 */
package com.evvovan.app.meeting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evvovan.R;
import com.evvovan.app.dagger.InjectingFragment;
import com.evvovan.app.menu.NavigationController;
import com.evvovan.meeting.Meeting;
import com.evvovan.net.api.ApiOperator;

import javax.inject.Inject;

public class MeetingJoiningFragment extends InjectingFragment {
    @Inject Meeting meeting;
    @Inject NavigationController navController;
    @Inject ApiOperator apiOperator;

    @InjectView(R.id.partner_logo) ImageView partnerLogo;
    @InjectView(R.id.joining_meeting_loading_text) TextView joinMeetingLoadText;

    public static MeetingJoiningFragment newInstance() {
        return new MeetingJoiningFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_meeting_joining, container, false);
        ButterKnife.inject(this, root);

        int logoResId = 0;
        // Only DE and PWN map to a logo. For any other value logoResId stays 0, and the logo view
        // keeps the visibility it has in the layout.
        switch (apiOperator) {
            case DE:
                logoResId = R.drawable.logo_loading_dt;
                break;
            case PWN:
                logoResId = R.drawable.logo_loading_pwn;
                break;
        }

        if (logoResId != 0) {
            partnerLogo.setImageResource(logoResId);
            partnerLogo.setVisibility(View.VISIBLE);
        }

        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The title and navigation calls go through the host, so they run here, after the activity
        // is created.
        getHost().getActionBarController().setTitle(R.string.meeting_caps_leading);
        navController.onSectionSelected(2);
        navController.showPrimaryScreen();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the view fields through the view injector so they do not outlive the view.
        ButterKnife.reset(this);
    }
}
