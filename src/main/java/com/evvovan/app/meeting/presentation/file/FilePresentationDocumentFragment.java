/*
 * Shows one slide image at a time from a meeting file's slide list, loading each slide's image URL
 * through a Volley ImageLoader backed by a cache shared by all instances. loadSlide is the central
 * path: notifications, onResume and touch gestures lead to it. It wraps the index, shows the
 * image, tells the cabinet about page moves when allowed, shows a page toast, and preloads the
 * neighbouring slides. Touch events go through pinch-zoom, pan and gesture detectors created in
 * onCreateView. The options menu offers pass control, either through a participant picker or a
 * small confirmation dialog. currentSlideNumber is kept across recreation through the saved-state
 * bundle.
 */
package com.evvovan.app.meeting.presentation.file;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.VolleyError;
import com.google.common.collect.Lists;
import com.evvovan.R;
import com.evvovan.app.meeting.participant.ParticipantSummaryDialogFragment;
import com.evvovan.meeting.FileCabinet;
import com.evvovan.meeting.PresentingState;
import com.evvovan.meeting.event.notification.StatusChangeEvent;
import com.evvovan.model.MeetingFileSlide;
import com.evvovan.volley.LruBitmapCache;
import com.pgi.android.view.ViewUtils;

import java.util.List;

import obfuscated.AndroidLogger;

/**
 * Shows an uploaded document file in slide-view fashion.
 * 
 */
public class FilePresentationDocumentFragment extends FilePresentationAbstractFragment {
	/**
	 * Log tag shared by this class, the static preload listener and the delayed preload runnable.
	 */
	protected static final String tag = AndroidLogger.getTag(FilePresentationDocumentFragment.class);

	/**
	 * Static, so decoded slide bitmaps outlive any single fragment instance and are reused when
	 * the fragment is recreated.
	 */
	protected static final ImageLoader.ImageCache imageCache = new LruBitmapCache(LruBitmapCache.DEFAULT_CACHE_SIZE);

	/**
	 * Built in onCreate, because it needs the request queue; it is null before that.
	 */
	protected ImageLoader imageLoader;

	/* views */
	@InjectView(R.id.file_presenting_image)
	protected NetworkImageView imageView;

	/**
	 * Slide indices already requested for preloading. Entries are only ever added, so each index
	 * is requested at most once per fragment instance.
	 */
	protected final List<Integer> preloadedSlides = Lists.newArrayList();

	protected ParticipantSummaryDialogFragment participantDialog = null;

	/**
	 * Preloading only fills the image cache, so successful responses are ignored and only failures
	 * are logged.
	 */
	protected static final ImageLoader.ImageListener preloadListener = new ImageLoader.ImageListener() {
		@Override
		public void onResponse(ImageLoader.ImageContainer container, boolean immediate) {
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			Log.w(tag, "PRELOAD_IMAGE_LISTENER.onErrorResponse error=" + error);
		}
	};

	protected GestureDetector gestureDetector2 = null;
	protected ScaleGestureDetector scaleDetector = null;
	protected ImageZoomListener zoomListener = null;
	protected Toast toast = null;
	/**
	 * Stays 0 until onResume reads the dimension, so any margin applied earlier reserves no space.
	 */
	protected int buttonContainerHeight = 0;
	/**
	 * -1 means no slide has been shown yet. After a successful loadSlide it always holds a valid
	 * index.
	 */
	protected int currentSlideNumber = -1;

	/**
	 * The file id and start slide go in the arguments bundle, which the framework keeps when it
	 * recreates the fragment.
	 */
	public static FilePresentationDocumentFragment newInstance(final long meetingFileId, final int startSlideNumber) {
		final Bundle argument = new Bundle();
		argument.putLong(ARG_FILE_ID, meetingFileId);
		argument.putInt(ARG_SLIDE, startSlideNumber);
		final FilePresentationDocumentFragment result = new FilePresentationDocumentFragment();
		result.setArguments(argument);
		return result;
	}

	@Override
	public void handleNotification(final StatusChangeEvent event) {
		if (fileCabinet.logEnabled) {
			Log.i(tag, "handleFileCabinetNotifications event=" + event);
		}
		// Only ref1 equal to 12 is handled here; every other event falls through to the
		// superclass.
		final int eventId = event.getRef1();
		switch (eventId) {
		case 12:
			final int param2 = event.getRef2();
			// Jumps to the slide in ref2 with notifyParticipants false, so no
			// presentationMoveToPage call is sent for this move.
			loadSlide(param2, false);
			break;
		default:

			super.handleNotification(event);
			break;
		}
	}

	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		// The margin is updated from the scale reached by the previous event, before the detectors
		// process this one. The detectors are created in onCreateView, so touches must not arrive
		// before it runs.
		updateImageBottomMargin();
		scaleDetector.onTouchEvent(event);
		zoomListener.handlePan(event);
		gestureDetector2.onTouchEvent(event);
		return super.onTouch(v, event);
	};

	protected void loadSlide(final int slideNumber, final boolean notifyParticipants) {
		if (this.fileCabinet.logEnabled){
			Log.i(tag, "loadSlide slideNumber="+slideNumber+", notifyParticipants="
					+notifyParticipants+", startSlideNumber="+this.slideNumber+", currentSlideNumber="+currentSlideNumber);
		}
		final List<MeetingFileSlide> slides = this.meetingFile.getSlides();
		if (slides != null && !slides.isEmpty()) {
			// Out-of-range indices wrap. With 5 slides, -1 shows slide 4, and 5 or any larger
			// value shows slide 0.
			final int displaySlideNumber = slideNumber < 0 ? slides.size() - 1 : (slideNumber >= slides.size() ? 0 : slideNumber);
			final MeetingFileSlide meetingFileSlide = slides.get(displaySlideNumber);
			String pawnailUrl = meetingFileSlide.getPawnailUrl();
			// An empty URL leaves currentSlideNumber and the displayed image unchanged.
			if (TextUtils.isEmpty(pawnailUrl)) {
				Log.w(tag, "loadSlide url empty; exit");
			}
			else {
				this.currentSlideNumber = displaySlideNumber;
				this.imageView.setImageUrl(pawnailUrl, this.imageLoader);
				if (this.fileCabinet.logEnabled){
					Log.i(tag, "loadSlide moveTo? slideNumber="+slideNumber+", currentSlideNumber="+currentSlideNumber
						+", notifyParticipants="+notifyParticipants+", fc.currentPresenterId="+this.fileCabinet.getPresenterId()
						+", fileCabinet.getMyParticipantId=" + this.fileCabinet.getMeetingId()
						+", fc.isCurrentPresenter?="+this.fileCabinet.isCurrentPresenter()+", meetingFile.id="+this.meetingFile.getId());
				}
				// Sends the move only when asked to and when audio is enabled or this user is the
				// current presenter.
				if (notifyParticipants && (this.fileCabinet.isAudioEnabled() || this.fileCabinet.isCurrentPresenter())) { // moderator or current-presenter
					this.fileCabinet.presentationMoveToPage(displaySlideNumber, this.meetingFile);
				}
				if (isPortrait() && !this.fileCabinet.isCurrentPresenter()) {
					// only shows in portrait-mode
					showPageToast(); // show-page numbers
				}
				// Records the file id and the wrapped index, not the raw argument.
				updatePresentingState(this.meetingFile.getId(), displaySlideNumber);
				if (slides.size()  > 1) {
					// The 50 ms delay lets the current image request start before the neighbour
					// requests are queued. For a single slide there is nothing to preload.
					this.imageView.postDelayed(new Runnable() { // let slide display first
						@Override
						public void run() {
							if (fileCabinet.logEnabled){
								Log.i(tag, "loadSlide.run preload pawnails2: current="+slideNumber+", size="+slides.size());
							}
							preloadSlide(slides, slideNumber + 1);
							// Uses the raw slideNumber. With 4 slides and slideNumber 0, it
							// preloads 1 and 3. preloadSlide drops any index outside the list.
							preloadSlide(slides, slideNumber == 0 ? slides.size() - 1 : slideNumber - 1);
						}
					}, 50);
				}
				if (this.fileCabinet.logEnabled){
					Log.i(tag, "loadSlide currentSlideNumber=" + this.currentSlideNumber+", pawnailUrl="+pawnailUrl);
				}
			}
		}
		
		
	}
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both the request queue and the static cache are shared, so separate fragments reuse the
		// same downloads.
		this.imageLoader = new ImageLoader(this.getRequestQueue(), imageCache);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		if (savedInstanceState != null){
			// Falls back to the field's current value when the bundle has no ARG_SLIDE entry.
			this.currentSlideNumber = savedInstanceState.getInt(ARG_SLIDE, this.currentSlideNumber);
		}
		final View rootView = inflater.inflate(R.layout.fragment_file_presentation_document, container, false);
		ButterKnife.inject(this, rootView);

		// Without this, onCreateOptionsMenu is never called and the pass-control item does not
		// appear.
		setHasOptionsMenu(true);
		
		// updateImageBottomMargin and onTouch read zoomListener and the detectors, so they are
		// created together with the view.
		this.zoomListener = new ImageZoomListener(this.imageView);
		this.scaleDetector = new ScaleGestureDetector(this.getActivity(), this.zoomListener);
		
		DocumentGestureListener listener = new DocumentGestureListener(this);
		this.gestureDetector2 = new GestureDetector(this.getActivity(), listener);
		
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// With no presenting state, nothing is loaded and the margin keeps its previous value.
		final PresentingState presentingState = this.fileCabinet.getCurrentPresentingInfo();
		if (presentingState != null) {
			// The button container height is cached for updateImageBottomMargin's bottom margin.
			// Until this runs it is 0.
			this.buttonContainerHeight = (int) this.getResources().getDimension(R.dimen.file_button_container_height);
			updateImageBottomMargin();
			if (this.currentSlideNumber == -1){
				this.currentSlideNumber = this.slideNumber;
			}
			this.currentSlideNumber = presentingState.slideNumber;
			// Passes true, so a resumed presenter or audio-enabled user re-announces the shown
			// page.
			loadSlide(this.currentSlideNumber, true);
		}
	}

	@Override
	public void onSaveInstanceState(final Bundle outState) {
		// Read back in onCreateView when the fragment is recreated.
		outState.putInt(ARG_SLIDE, this.currentSlideNumber);
		super.onSaveInstanceState(outState);
	}
	
	@Override
	public void onDestroyView() {
		// After this call imageView is null, which updateImageBottomMargin checks for.
		ButterKnife.reset(this);
		super.onDestroyView();
	}

	@Override
	public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.menu_file_presenting_pass_control, menu);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		// Only the pass-control item is consumed; every other item returns false so other handlers
		// can process it.
		boolean result = false; 
		switch (item.getItemId()) {
		case R.id.menu_item_pass_control:
			if (this.fileCabinet.isAudioEnabled()) {
				// The participant picker gets the meeting id and is attached to the fragment's own
				// manager rather than the child manager.
				this.participantDialog = ParticipantSummaryDialogFragment.newInstance(this.fileCabinet.getMeetingId());
				this.participantDialog.show(this.getFragmentManager(), "select_participant");
			}
			else {
				// The child manager is required, because PassControlDialogFragment reads this
				// fragment through getParentFragment.
				new PassControlDialogFragment().show(this.getChildFragmentManager(), "confirm_pass");
			}
			result = true;
			break;

		default:
			break;
		}
		return result;
	}

	/**
	 * Public and static, so the fragment manager can re-create it from saved state. It is shown in
	 * the presentation's child fragment manager, so its parent fragment is that presentation.
	 */
	public static class PassControlDialogFragment extends DialogFragment {
		@Override
		public Dialog onCreateDialog(final Bundle savedInstanceState) {
			// The cast fails if the dialog is ever shown from another parent.
			final FileCabinet fileCabinet = ((FilePresentationDocumentFragment) getParentFragment()).fileCabinet;
			final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity())
					.setCancelable(true)
					.setTitle(R.string.file_pass_control_dialog_title)
					.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(final DialogInterface dialog, final int which) {
							// do nothing
						}
					});
			// add 1 of 3 message
			if (fileCabinet.isCurrentPresenter()) {
				// The presenter may give control back to the host.
				dialogBuilder.setMessage(R.string.file_pass_control_message_return)
						.setPositiveButton(R.string.file_pass_control_button_end_control, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(final DialogInterface dialog, final int which) {
								fileCabinet.passControlGuestReturnToHost();
							}
						});
			}
			else if (fileCabinet.isPassControlRequested()) {
				// While a request is pending, no positive button is added, so only cancel remains.
				dialogBuilder.setMessage(R.string.file_pass_control_pending_message);
			}
			else {
				// Everyone else may request control.
				dialogBuilder.setMessage(R.string.file_pass_control_message_request)
						.setPositiveButton(R.string.file_pass_control_button_request, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(final DialogInterface dialog, final int which) {
								fileCabinet.passControlGuestRequest();
							}
						});
			}
			// return builder
			return dialogBuilder.create();
		}
	}

	/**
	 * Returns y position in portrait and landscape modes.
	 */
	protected int getToastBottomOffset(final Context context) {
		// With BOTTOM gravity this is a distance up from the bottom edge.
		final int result;
		if (isPortraitWindowed()) {
			// 3/4 of the screen height in portrait mode
			final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
			// A 1920 px tall window gives 1440, placing the toast near the top quarter.
			result = (int) (metrics.heightPixels * 0.75F);
		}
		else {
			result = ViewUtils.dpToPx(context, 16.0F);
		}
		return result;
	}

	protected void showPageToast() {
		final List<MeetingFileSlide> slides = this.meetingFile.getSlides();
		// A missing or empty slide list counts as 1, which hides the toast the same way a
		// one-slide file does.
		final int displayMaxSlideNumber = slides == null || slides.isEmpty() ? 1 : slides.size();
		if (this.fileCabinet.logEnabled){
			Log.i(tag, "showPageToast currentSlideNumber="+this.currentSlideNumber+", displayMaxSlideNumber="+displayMaxSlideNumber);
		}
		if (displayMaxSlideNumber == 1){
			return;
		}

		FragmentActivity activity = this.getActivity();
		// One Toast is reused, so fast slide changes update its text instead of stacking new
		// toasts.
		if (this.toast == null){
			this.toast = Toast.makeText(activity, "", Toast.LENGTH_SHORT);
		}
		int bottomOffset = this.getToastBottomOffset(activity);
		this.toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, bottomOffset);
		
		// Shown 1-based. Index 2 of 10 slides reads "3 / 10".
		int displaySlideNumber = this.currentSlideNumber >= 0 ? this.currentSlideNumber +1 : 1;
		this.toast.setText(displaySlideNumber+" / "+displayMaxSlideNumber);
		this.toast.show();
	}
	
	protected void updateImageBottomMargin() {
		if (this.imageView != null) {
			int bottomMargin = 0;
			// Near or above normal zoom in portrait, the image keeps clear of the button
			// container; when zoomed out, it may use the full height. zoomListener must exist
			// whenever imageView does.
			if (this.zoomListener.relativeScale > 0.9F && isPortrait()){
				bottomMargin = this.buttonContainerHeight;
			}
			
			ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) this.imageView.getLayoutParams();
			// setLayoutParams is skipped when the margin is unchanged, because this runs on every
			// touch event.
			if (lp.bottomMargin != bottomMargin){
				lp.bottomMargin = bottomMargin;
				this.imageView.setLayoutParams(lp);
			}
		}
		 
	}
	
	protected void preloadSlide(final List<MeetingFileSlide> slides, final int slideNumber) {
		if (slideNumber >= 0 && slideNumber < slides.size()) {
			final MeetingFileSlide meetingFileSlide = slides.get(slideNumber);
			final String pawnailUrl = meetingFileSlide.getPawnailUrl();
			// An index is marked only after a request is issued, so an empty URL can be checked
			// again later.
			if (!TextUtils.isEmpty(pawnailUrl) && !this.preloadedSlides.contains(slideNumber)) {
				this.imageLoader.get(pawnailUrl, preloadListener);
				this.preloadedSlides.add(slideNumber);
			}
		}
	}

}
