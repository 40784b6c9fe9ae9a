/*
 * Plays a meeting file's video in a VideoView with a controller that stays visible, and keeps the
 * playback position and the autoplay choice across pause and recreation. onCreateView restores
 * both values from saved state, binds the views and builds the controller. onResume attaches the
 * listeners and the controller, sets the video path only when it changed, seeks, and starts
 * playback if autoplay is set. onPause records the position and detaches everything. The player
 * listeners hide the controller on error, rewind and show it on completion, and anchor it to the
 * body layout once the video is prepared.
 */
package com.evvovan.app.meeting.presentation.file;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evvovan.R;

import obfuscated.StringUtils2;

public class FilePresentationMediaFragment extends FilePresentationAbstractFragment {
	protected static final String TAG2 = FilePresentationMediaFragment.class.getSimpleName();

	private String fileUrl;

	@InjectView(R.id.file_presenting_media) protected VideoView videoView;

	@InjectView(R.id.file_body_layout) protected ViewGroup fileBodyLayout;
	
	/**
	 * Playback position in milliseconds, as read from getCurrentPosition(); onResume seeks back to
	 * it.
	 */
	protected int savedPosition;

	protected final MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
		@Override
		public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
			if (fileCabinet.logEnabled) {
				Log.i(TAG2, "MP.onError mediaPlayer=" + mediaPlayer + ", what=" + what + ", extra=" + extra);
			}
			if (mediaController != null) {
				mediaController.hide();
			}
			// Returning false tells VideoView the error was not handled, so its own error handling
			// still runs.
			return false;
		}
	};

	protected final MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mediaPlayer) {
			if (fileCabinet.logEnabled) {
				Log.i(TAG2, "MP.onCompletion mediaPlayer=" + mediaPlayer);
			}
			if (videoView != null) {
				// Rewinds to the start so pressing play replays the video, and keeps the controls
				// visible.
				videoView.seekTo(0);
			}
			if (mediaController != null) {
				mediaController.show(0);
			}
		}
	};

	protected final MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
		@Override
		public void onPrepared(MediaPlayer mediaPlayer) {
			if (fileCabinet.logEnabled) {
				Log.i(TAG2, "MP.onPrepared mediaPlayer=" + mediaPlayer);
			}
			
			if (videoView != null && mediaController != null) {
				// Anchoring to the body layout positions the controller over the video's
				// container.
				mediaController.setAnchorView(fileBodyLayout);
				mediaController.show(0);
			}
		}
	};
	
	protected FileMediaController mediaController = null;

	public static FilePresentationMediaFragment newInstance(long fileId, String fileUrl) {
		final Bundle args = new Bundle();
		args.putLong("ARG_FILE_ID", fileId);
		args.putString("ARG_FILE_URL", fileUrl);
		final FilePresentationMediaFragment frag = new FilePresentationMediaFragment();
		frag.setArguments(args);
		return frag;
	}

	// ==============================================================
	// lifecycle methods
	// ==============================================================

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Bundle args = getArguments();
		if (args != null) {
			fileUrl = args.getString("ARG_FILE_URL");
		}
	}
	
	/**
	 * True on a fresh creation and false after any pause. When restoring, it takes the saved
	 * value.
	 */
	private boolean shouldAutoplay = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// "cpms" and "shouldAutoplay" are the keys written in onSaveInstanceState.
			savedPosition = savedInstanceState.getInt("cpms", 0);
			shouldAutoplay = savedInstanceState.getBoolean("shouldAutoplay", false);
		} else {
			savedPosition = 0;
			// No saved state means a first show: start at 0 and play automatically.
			shouldAutoplay = true;
		}
		View view = inflater.inflate(R.layout.fragment_file_presentation_media, container, false);
		ButterKnife.inject(this, view);
		
		// A new controller is made for each view, bound to this fragment for logging and to the
		// activity as its context.
		mediaController = new FileMediaController(this, getActivity());
		
		updatePresentingState(meetingFile.getId(), 0);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();

		final String fileUrl = meetingFile.getFileUrl();
		if (fileCabinet.logEnabled) {
			Log.i(TAG2, "onResume fileUrl=" + fileUrl);
		}

		if (videoView != null) {
			videoView.setOnErrorListener(errorListener);
			videoView.setOnPreparedListener(preparedListener);
			videoView.setOnCompletionListener(completionListener);
			attachMediaController();
			
			final String tag = (String)videoView.getTag();
			// The view's tag holds the path that was last set. An equal path skips setVideoPath,
			// so resuming does not reload the same video; a null URL is compared and set as empty.
			if (TextUtils.isEmpty(tag) || !tag.equals(StringUtils2.nullToEmpty(fileUrl))) {
				videoView.setVideoPath(StringUtils2.nullToEmpty(fileUrl));
				videoView.setTag(fileUrl);
			}
			// Seeking before start() makes playback continue from where onPause left it.
			videoView.seekTo(savedPosition);
			
			if (shouldAutoplay)
				videoView.start();
		}
	}

	@Override
	public void onPause() {
		// Detaches the controller and listeners before super.onPause(); onResume() attaches them
		// again.
		if (videoView != null) {
			savedPosition = videoView.getCurrentPosition();
			// After a pause, the next resume does not play on its own.
			shouldAutoplay = false;
			detachMediaController();
			videoView.setOnErrorListener(null);
			videoView.setOnPreparedListener(null);
			videoView.setOnCompletionListener(null);
		}
		super.onPause();
	}

	@Override
	public void onDestroyView() {
		ButterKnife.reset(this);
		super.onDestroyView();
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
	    if (videoView != null) {
	    	boolean isChangingConfigurations = getActivity().isChangingConfigurations();
	    	// Autoplay is saved only when the video is playing and the activity is changing
	    	// configuration, as on rotation. A save for any other reason restores a paused video.
	    	outState.putBoolean("shouldAutoplay", videoView.isPlaying() && isChangingConfigurations);
	    	// Pausing first fixes the position that is saved.
	    	videoView.pause();
	    	outState.putInt("cpms", videoView.getCurrentPosition());
	    }
		if (fileCabinet.logEnabled) {
			Log.i(TAG2, "onSaveInstanceState outState=" + outState);
		}
		super.onSaveInstanceState(outState);
	}
	
	protected void detachMediaController() {
		if (mediaController != null) {
			mediaController.hide();
		}
		// Expects videoView to be non-null; onPause calls it only after that check.
		videoView.setMediaController(null);
	}

	protected void attachMediaController() {
		// Expects videoView to be non-null; onResume calls it only after that check.
		videoView.setMediaController(mediaController);
		if (mediaController != null) {
			mediaController.show(0);
		}
	}

}
