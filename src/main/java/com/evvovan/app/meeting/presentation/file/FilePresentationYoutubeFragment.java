package com.evvovan.app.meeting.presentation.file;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import obfuscated.go;
import obfuscated.gq;
import obfuscated.gr;
import obfuscated.gs;
import obfuscated.gt;

import com.evvovan.R;
import com.evvovan.app.meeting.file.YoutubeVideoImporter;

/**
 * Adds a child player fragment in youtube_container and loads the video id taken from its
 * arguments.
 */
public class FilePresentationYoutubeFragment extends FilePresentationAbstractFragment implements gr {
	private static final String TAG3 = FilePresentationYoutubeFragment.class.getSimpleName();

	gt youtubePlayer;

	private String videoId;

	public static FilePresentationYoutubeFragment newInstance(long fileId, String videoId) {
		final Bundle args = new Bundle();
		args.putLong("ARG_FILE_ID", fileId);
		args.putString("videoId", videoId);
		final FilePresentationYoutubeFragment frag = new FilePresentationYoutubeFragment();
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
			videoId = args.getString("videoId");
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Child fragments are restored only after onCreate, so a restored player is found here. The
		// player is initialized in a(); results come back to this fragment's a(gs, ...) callbacks.
		youtubePlayer = (gt) getChildFragmentManager().findFragmentById(R.id.youtube_container);
		if (youtubePlayer == null) {
			youtubePlayer = gt.a();
			getChildFragmentManager().beginTransaction().add(R.id.youtube_container, youtubePlayer).commitAllowingStateLoss();        
		}
		youtubePlayer.a("YOUR_YOUTUBE_API_KEY", this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_file_presentation_youtube, container, false);
		ButterKnife.inject(this, view);
		updatePresentingState(meetingFile.getId(), 0);
		return view;
	}

	@Override
	public void onDestroyView() {
		ButterKnife.reset(this);
		super.onDestroyView();
	}
	
	@Override
	public void a(gs provider, gq player,
			boolean wasRestored) {
		// A restored player keeps its state; the video is set only on a fresh initialization.
		if (!wasRestored) {
			player.a(false);
			// The stored id is passed through YoutubeVideoImporter.toVideoId before loading.
			player.a(YoutubeVideoImporter.toVideoId(videoId));
		}  
	}

	@Override
	public void a(gs provider, go error) {
		// When error.a() is true, the result of error.a(getActivity(), 1) is shown. Request code 1
		// ties it to the retry in onActivityResult(int, int, Intent).
		if (error.a()) {
			// Recover from the failure
			error.a(getActivity(), 1).show();
		} else {
			// Handle the failure
			String errorMessage = String.format("There was an error initializing the YouTubePlayer (%1$s))", error.toString());
			Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
		}
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Request code 1 retries initialization whatever the result code.
		if (requestCode == 1) {
			// Retry init on result of the Activity that resolved the initialization error
			youtubePlayer.a("YOUR_YOUTUBE_API_KEY", this);
		}
	}

}
