/*
 * Frameless dialog that shows the meeting controls tip. When its dismiss text is tapped, it
 * records in AppProperties that the tip has been shown and then closes.
 */
package com.evvovan.app.meeting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvovan.R;
import com.evvovan.app.AppProperties;
import com.evvovan.dagger.BaseInjectingDialogFragment;

import javax.inject.Inject;

public class MeetingControlsTipDialogFragment extends BaseInjectingDialogFragment {
    @Inject
    AppProperties appProperties;

    public static MeetingControlsTipDialogFragment newInstance() {
        MeetingControlsTipDialogFragment fragment = new MeetingControlsTipDialogFragment();
        // The zero theme argument keeps the default theme.
        fragment.setStyle(STYLE_NO_FRAME, 0);
        return fragment;
    }

    @Override
    public boolean isInjectionReady() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.meeting_controls_tip, container, false);

        ButterKnife.inject(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        // Bindings are cleared before the superclass tears down the view.
        ButterKnife.reset(this);
        super.onDestroyView();
    }

    @OnClick(R.id.dismiss_tip)
    public void onDismissTextClicked() {
        // appProperties is set by injection, so this step needs injection to have run before the
        // click.
        appProperties.setHasShownMeetingControlsTip(true);
        dismiss();
    }
}
