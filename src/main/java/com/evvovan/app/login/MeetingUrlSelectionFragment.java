/*
 * Lets the user type a meeting URL behind a fixed protocol prefix, checks it with a filter built
 * for the API stage passed in its arguments, and hands the parsed URL to its listener. newInstance
 * stores the stage, onCreate reads it back, and onCreateView seeds the field with the prefix
 * before attaching the prefix-guarding filter and text watcher. The select button and the editor
 * action both run validateUrl and then submitUrl.
 */
package com.evvovan.app.login;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.evvovan.R;
import com.evvovan.model.MeetingUrl;
import com.evvovan.net.api.ApiStage;

import obfuscated.BindingFragment;
import obfuscated.InputMethodHelper;
import obfuscated.MeetingUrlFilter;

public class MeetingUrlSelectionFragment extends BindingFragment<MeetingUrlListener> {

    public static MeetingUrlSelectionFragment newInstance(int containerId,
                                                          ApiStage apiStage) {
        Bundle args = createArgs(containerId);
        MeetingUrlSelectionFragment fragment = new MeetingUrlSelectionFragment();
        fragment.setArguments(args);
        // The stage is added after setArguments; onCreate reads it back under the same key.
        args.putParcelable("EXTRA_API_STAGE", apiStage);
        return fragment;
    }

    public MeetingUrlSelectionFragment() {
        super(MeetingUrlListener.class);
    }

    @InjectView(R.id.room_name_text)
    EditText roomNameText;

    @InjectView(R.id.button_select)
    Button selectButton;

    private ApiStage apiStage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getUrlValidator depends on this value, so validation needs onCreate to have run.
        apiStage = getArguments().getParcelable("EXTRA_API_STAGE");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_meeting_url_selection,
                container, false);
        ButterKnife.inject(this, view);

        final String prefix = getString(R.string.common_https_protocol);
        // The prefix is written before the filter and watcher are attached, so it passes
        // unfiltered and afterTextChanged does not run for it; the select button keeps its layout
        // state until the first edit.
        this.roomNameText.setText(prefix);
        // setFilters replaces any filters already on the field, including ones set in the layout.
        this.roomNameText.setFilters(new InputFilter[] {new MeetingUrlSelectionFragment$1(this, prefix)});

        this.roomNameText.addTextChangedListener(new MeetingUrlSelectionFragment$2(this, prefix));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references bound in onCreateView so the destroyed hierarchy is not held.
        ButterKnife.reset(this);
    }

    /*
     * Click handlers
     */
    @OnClick(R.id.button_select)
    public void onRoomurlAction() {
        if (validateUrl()) {
            submitUrl();
        }
    }

    @OnEditorAction(R.id.room_name_text)
    boolean onRoomNameEditAction(TextView view, int actionId, KeyEvent event) {
        if (validateUrl())
            submitUrl();
        // Always true, so the editor action is consumed whether or not the URL passed.
        return true;
    }

    /*
     * Validation
     */
    boolean validateUrl() {
        // Clears an error left by an earlier failed attempt before checking again.
        roomNameText.setError(null);

        String path = roomNameText.getText().toString();
        if(path != null) {
            path = path.trim();
        }

        MeetingUrl url = MeetingUrl.fromString(path);
        boolean valid = getUrlValidator().accepts(url);
        if (!valid) {
            showUrlError();
        }
        return valid;
    }

    private void showUrlError() {
        roomNameText.setError(getString(R.string.error_invalid_join_url_message));

        roomNameText.requestFocus();
    }

    /*
     * Business logic
     */

    protected MeetingUrlFilter getUrlValidator() {
        // A new filter is built for each validation from the stage read in onCreate; subclasses
        // can override this to supply another.
        return MeetingUrlFilter.create(apiStage);
    }

    private void submitUrl() {
        // With no attached listener nothing is submitted and the keyboard stays open.
        if (hasTarget()) {
            // Parses the same trimmed text that validateUrl has just accepted.
            MeetingUrl meetingUrl = MeetingUrl.fromString(roomNameText.getText().toString().trim());
            InputMethodHelper.getInstance(getActivity()).hideKeyboard(roomNameText.getWindowToken());
            getTarget().onMeetingUrlSelected(meetingUrl);
        }
    }
}
