/*
 * Dialog fragment showing a one-time tip about the webcam. It inflates its layout and binds the
 * dismiss view's click handler. Clicking that view records in the injected AppProperties that the
 * tip was shown, then closes the dialog. Bindings are reset when the view is destroyed.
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

public class WebcamEnabledTipDialogFragment extends BaseInjectingDialogFragment {

    public static WebcamEnabledTipDialogFragment newInstance() {
        WebcamEnabledTipDialogFragment dialogFragment = new WebcamEnabledTipDialogFragment();

        dialogFragment.setStyle(2, 0);

        return dialogFragment;
    }

    @Inject
    AppProperties appProperties;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.webcam_enabled_tip_dialog, container, false);

        ButterKnife.inject(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        ButterKnife.reset(this);
        super.onDestroyView();
    }

    @OnClick(R.id.got_it_dismiss)
    public void onDismissTextClicked() {
        // Recorded before dismissing, so the flag is saved even though the dialog closes right
        // after.
        appProperties.setHasShownWebcamStillEnabled(true);

        dismiss();
    }

    @Override
    public boolean isInjectionReady() {
        return true;
    }
}
