package com.evvovan.app.meeting.file;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.evvovan.R;
import com.evvovan.app.dagger.InjectingFragment;
import com.evvovan.app.meeting.MeetingController;
import com.evvovan.app.meeting.presentation.file.FileSlideUtil;
import com.evvovan.app.menu.NavigationController;
import com.evvovan.dagger.ApplicationScope;
import com.evvovan.dagger.ComponentScope;
import com.evvovan.meeting.DvrManager;
import com.evvovan.meeting.FileCabinet;
import com.evvovan.meeting.PresentingState;
import com.evvovan.meeting.ScreenShareManager;
import com.evvovan.meeting.dao.FileCabinetContentProvider;
import com.evvovan.meeting.event.notification.MeetingNotificationSource;
import com.evvovan.meeting.event.notification.RecordingStateEvent;
import com.evvovan.model.MeetingFile;

import java.util.List;

import javax.inject.Inject;

import obfuscated.ActionBarController;
import obfuscated.ActionBarHost;
import obfuscated.DialogHost;
import obfuscated.DvrUiHelper;
import obfuscated.FragmentNav;
import obfuscated.MessageDialogFragment;
import com.squareup.otto.Subscribe;

/**
 * Shows one meeting file's preview, name and type, and the start or end presenting buttons. It
 * passes itself to DvrUiHelper.filterEvent as the DialogHost.
 */
public class FileDetailFragment extends InjectingFragment implements DialogHost {
    private static final String TAG = "FileDetailFragment";
    /**
     * Request code handed to the screen-share conflict dialog; this class only passes it to
     * MessageDialogFragment.
     */
    private static final int REQ_CONFIRM = 2;
    /**
     * Page passed to updateParticipantState when a presentation starts from the beginning, rather
     * than resuming at info.slideNumber.
     */
    private static final int NO_PAGE = 0;

    protected MeetingFile meetingFile;
    protected long fileId;

    @InjectView(R.id.file_detail_summary_name)
    protected TextView fileNameView;

    @InjectView(R.id.file_detail_summary_type)
    protected TextView fileTypeView;

    @InjectView(R.id.file_detail_preview_image)
    protected NetworkImageView imagePreviewView;

    @InjectView(R.id.file_detail_preview_none)
    protected View noPreviewView;

    @Inject @ApplicationScope protected Context applicationContext;
    @Inject @ComponentScope protected ImageLoader imageLoader;
    @Inject protected MeetingNotificationSource meetingNotificationSource;
    @Inject protected DvrManager dvrManager;
    @Inject protected FileCabinet fileCabinet;
    @Inject protected ScreenShareManager screenShareManager;
    @Inject protected NavigationController navController;
    @Inject protected MeetingController meetingController;

    @InjectView(R.id.dvr_banner_layout) protected ViewGroup dvrBannerLayout;
    @InjectView(R.id.file_presentation_start_button) protected Button presentationStartButton;
    @InjectView(R.id.file_presentation_end_button) protected Button presentationEndButton;

    /**
     * A null handler means onChange runs on whichever thread delivers the notification, not
     * necessarily the main thread. Slides are refilled only while meetingFile has none, so
     * repeated notifications don't reload a populated list.
     */
    protected final ContentObserver contentObserver = new ContentObserver(null) {
        @Override public void onChange(boolean selfChange) {
            // Forwards with a null Uri; the two-argument version never reads the Uri.
            this.onChange(selfChange, null);
        }

        @Override public void onChange(boolean selfChange, Uri uri) {
            List fileSlides = meetingFile.getSlides();
            if(fileCabinet.logEnabled) Log.i(TAG, "onChange meetingFile.slides=" + fileSlides);
            if(fileSlides == null || fileSlides.isEmpty()) {
                FileSlideUtil.populateSlides(applicationContext, meetingFile);
            }
        }
    };

    /**
     * isAudioEnabled() is read fresh for each recording event, not cached.
     */
    @Subscribe public void onNotificationEvent(RecordingStateEvent event) {
        DvrUiHelper.filterEvent(this.dvrManager, event, this.fileCabinet.isAudioEnabled(), false, this);
    }

    
    /**
     * fileId travels in the arguments Bundle under "ARG_FILE_ID", which onCreate() reads back.
     */
    public static FileDetailFragment newInstance(final long fileId) {
        Bundle args = new Bundle();
        args.putLong("ARG_FILE_ID", fileId);
        FileDetailFragment fragment = new FileDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When getArguments() is null, fileId keeps its default 0 and the lookup below runs with 0.
        if(getArguments() != null) this.fileId = getArguments().getLong("ARG_FILE_ID");
        this.meetingFile = FileSlideUtil.getMeetingFile(this.applicationContext, this.fileId);
        // Fails fast, because the rest of the class dereferences meetingFile without checks.
        if(this.meetingFile == null) {throw new UnsupportedOperationException("need a valid meetingFile");}
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_file_detail, container, false);
        ButterKnife.inject(this, rootView);

        // onCreate() already throws when meetingFile is null, so this guard only matters if the
        // field is changed later.
        if(this.meetingFile != null) {
            MeetingFile meetingFile = this.meetingFile;

            String previewUrl = meetingFile.getPreviewUrl();

            // isEmpty covers both null and "". Without a URL, known categories show an icon as the
            // default image, and any other category shows the no-preview view.
            if(TextUtils.isEmpty(previewUrl)) {
                switch(meetingFile.getFileCategory()) {
                    case AUDIO:
                        showPreviewPlaceholder(imagePreviewView, R.drawable.ic_files_audio, noPreviewView);
                        break;
                    case VIDEO:
                    case YOUTUBE:
                        showPreviewPlaceholder(imagePreviewView, R.drawable.ic_files_video, noPreviewView);
                        break;
                    case DOCUMENT:
                        showPreviewPlaceholder(imagePreviewView, R.drawable.ic_files_doc, noPreviewView);
                        break;
                    case IMAGE:
                        showPreviewPlaceholder(imagePreviewView, R.drawable.ic_files_img, noPreviewView);
                        break;
                    default:
                        this.imagePreviewView.setVisibility(View.INVISIBLE);
                        this.noPreviewView.setVisibility(View.VISIBLE);
                        break;
                }
            } else {
                // The placeholder is hidden so only one of the two preview views is visible at a
                // time.
                imagePreviewView.setImageUrl(previewUrl, this.imageLoader);
                noPreviewView.setVisibility(View.INVISIBLE);
                imagePreviewView.setVisibility(View.VISIBLE);
            }

            fileNameView.setText(meetingFile.getFileName());
            fileTypeView.setText(meetingFile.getFileType());
        }

        return rootView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The cast throws if getActivity() is not an ActionBarHost. The title is set only when a
        // controller exists.
        ActionBarHost actionBarHost = (ActionBarHost) getActivity();
        ActionBarController abController = actionBarHost.getActionBarController();
        if(abController != null) {
            abController.setTitle(R.string.file_detail_caps_leading);
        }

        this.navController.onSectionSelected(2);
        this.navController.showPrimaryScreen();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registered here and unregistered in onPause(). An unmatched register would keep the
        // observer, and through it this fragment, in the resolver. With notifyForDescendants false,
        // only this exact URI triggers it.
        applicationContext.getContentResolver().registerContentObserver(FileCabinetContentProvider.CONTENT_URI_FILE_DETAIL,
                false, this.contentObserver);

        // Runs on every onResume() call. The observer repeats this only while slides are still
        // empty.
        FileSlideUtil.populateSlides(this.applicationContext, this.meetingFile);
        // Paired with unregisterNotificationSubscriber in onPause().
        this.meetingNotificationSource.registerNotificationSubscriber(this);

        updateButtonVisibility();
    }

    @Override
    public void onPause() {
        // Teardown is the reverse of onResume(): clear the notification source, remove the
        // observer, then call super.
        this.meetingNotificationSource.unregisterNotificationSubscriber(this);

        applicationContext.getContentResolver().unregisterContentObserver(this.contentObserver);

        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Nulls the view fields, which is why updateButtonVisibility null-checks both buttons.
        ButterKnife.reset(this);
        super.onDestroyView();
    }

    /**
     * Start shows when this file can be presented and is not the active one. End shows when it is
     * the active one. Both hide when isAudioEnabled() is false or the file is unsupported. Example:
     * presenting fileId 42 and this file 42 gives end visible and start gone.
     */
    protected void updateButtonVisibility() {
        if(this.fileCabinet.logEnabled) Log.i(TAG, "updateButtonVisibility");

        int startVisibility = View.VISIBLE;
        int endVisibility = View.GONE;
        if(this.fileCabinet.isAudioEnabled() && meetingFile.isSupportedForPresentation()) {
            PresentingState presentingInfo = fileCabinet.getCurrentPresentingInfo();
            // 0 means no file is being presented
            long activeFileId = presentingInfo == null ? 0 : presentingInfo.fileId;

            boolean isActive = meetingFile.getId() == activeFileId;
            if (isActive) {
                startVisibility = View.GONE;
                endVisibility = View.VISIBLE;
            } else {
                startVisibility = View.VISIBLE;
                endVisibility = View.GONE;
            }
        } else {
            startVisibility = endVisibility = View.GONE;
        }

        if (this.presentationEndButton != null) {
            this.presentationEndButton.setVisibility(endVisibility);
        }
        if (this.presentationStartButton != null) {
            this.presentationStartButton.setVisibility(startVisibility);
        }
    }

    /**
     * Uses the default-image resource so the icon shows while no URL is set.
     */
    protected void showPreviewPlaceholder(NetworkImageView imageView, int resId, View noPreview) {
        noPreview.setVisibility(View.INVISIBLE);
        imageView.setDefaultImageResId(resId);
        imageView.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.file_presentation_end_button) public void onClickEnd(View view) {
        if(this.fileCabinet.logEnabled) Log.i(TAG, "onclickEnd view=" + view);

        // Ends the presentation before raiseHand(), the same order as the replace-confirmation
        // path.
        this.fileCabinet.presentationEnd();
        this.meetingController.raiseHand();
    }

    @OnClick(R.id.file_presentation_start_button) public void onClickStart(View view) {
        if(this.fileCabinet.logEnabled) Log.i(TAG, "onClickStart view=" + view);
        if(this.fileCabinet.logEnabled) Log.i(TAG, "onClickStart meetingFile=" + meetingFile);

        // While screen sharing, the user confirms first. The file id is stored under "fileId" in
        // the dialog's arguments bundle so it travels with the dialog.
        if(screenShareManager.isSharingInProgress()) {
            DialogFragment dialog = MessageDialogFragment.newInstance(
                    R.string.file_presentation_screenshare_title,
                    R.string.file_presentation_screenshare_message,
                    R.string.ok_caps_leading,
                    R.string.cancel_caps_leading,
                    REQ_CONFIRM);
            dialog.getArguments().putLong("fileId", meetingFile.getId());
            FragmentNav.replaceFragment(this.getFragmentManager(), dialog, "ss_replace_file");
            return;
        }

        PresentingState info = FileSlideUtil.getPresentingState(this.applicationContext, this.fileCabinet);

        // fileId 0 means nothing is being presented, so this file starts at NO_PAGE.
        if(info.fileId == 0) {
            if(this.fileCabinet.logEnabled) Log.i(TAG, "onClickStart nothing is currently being presented; showActivity");
            this.meetingController.raiseHand();
            this.meetingController.updateParticipantState(this.fileId, NO_PAGE);
        } else {
            //something is currently being presented
            if(meetingFile.getId() == info.fileId) {
                if(this.fileCabinet.logEnabled) Log.i(TAG, "onClickStart current file is already being presented; showActivity");
                this.meetingController.raiseHand();
                this.meetingController.updateParticipantState(fileId, info.slideNumber);
            } else {
                // Different file: the positive button ends the current presentation before
                // starting this one at NO_PAGE. The negative button only logs.
                new ReplacePresentationDialogFragment().show(this.getChildFragmentManager(), "confirm_presentation_change");
            }
        }
    }

    /**
     * Public and static, so the fragment manager can re-create it from saved state. It is shown in
     * the file detail's child fragment manager, so its parent fragment is that FileDetailFragment.
     */
    public static class ReplacePresentationDialogFragment extends DialogFragment {
        @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
            final FileDetailFragment host = (FileDetailFragment) getParentFragment();
            return new AlertDialog.Builder(getActivity())
                    .setCancelable(true)
                    .setTitle(R.string.file_presenting_replace_title)
                    .setMessage(R.string.file_presenting_replace_message)
                    .setPositiveButton(R.string.file_presenting_replace_positive, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if(host.fileCabinet.logEnabled) Log.i(TAG, "onClickStart click positive; showActivity");
                            host.fileCabinet.presentationEnd();
                            host.meetingController.raiseHand();
                            host.meetingController.updateParticipantState(host.fileId, NO_PAGE);
                        }
                    })
                    .setNegativeButton(R.string.file_presenting_replace_negative, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if(host.fileCabinet.logEnabled) Log.i(TAG, "onClickStart click negative; don't do anything");
                        }
                    })
                    .create();
        }
    }

    @Override
    public void showDialog(DialogFragment frag, String tag) {
        // Dialogs requested through DialogHost replace into getFragmentManager() under the given
        // tag.
        FragmentNav.replaceFragment(this.getFragmentManager(), frag, tag);
    }

    @Override
    public ViewGroup getViewContainer() {
        // The banner container becomes null after onDestroyView(), since ButterKnife.reset clears
        // it.
        return this.dvrBannerLayout;
    }
}
