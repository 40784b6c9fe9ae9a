/*
 * Turns touch gestures on a slide image into fragment actions. A long press restores the unzoomed
 * image unless a pinch is in progress, and a horizontal fling moves to the next or previous slide.
 * It reads the state of the fragment's zoom listener and the file cabinet's permission checks,
 * then calls back into the fragment to load slides and refresh the action bar.
 */
package com.evvovan.app.meeting.presentation.file;

import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import obfuscated.AndroidLogger;

public class DocumentGestureListener extends GestureDetector.SimpleOnGestureListener {
	final FilePresentationDocumentFragment fragment;

	private final String TAG = AndroidLogger.getTag(DocumentGestureListener.class);

	/**
	 * Held in a field so the same instance can be removed from the image view's queue before it is
	 * posted again.
	 */
	protected final Runnable hideRunnable = new Runnable() {
		@Override
		public void run() {
			fragment.updateActionBar();
		}
	};
	
	protected DocumentGestureListener(FilePresentationDocumentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		// isGesturing is true from the zoom listener's onScaleBegin until its onScaleEnd, so a
		// long press during a pinch leaves the zoom in place.
		boolean isGesturing = fragment.zoomListener.isGesturing;
		if (!isGesturing) {
			fragment.zoomListener.resetToOriginal();
		}
	}
	
	@Override
	public boolean onDown(MotionEvent e) {
		// Returning true reports the down event as consumed, so a view that returns the detector's
		// result keeps getting the moves that make up a fling.
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// Only a participant with audio enabled or the current presenter can flip slides; anyone
		// else gets false.
		if (fragment.fileCabinet.isAudioEnabled() || fragment.fileCabinet.isCurrentPresenter()) {
			float x1 = e1.getX();
			float x2 = e2.getX();

			// While zoomed, a fling changes slides only if it ends in the outer 10% of the screen
			// width. For example, at width 1080, x2 must be above 972 or below 108; otherwise
			// false is returned so a pan does not turn the page.
			if (fragment.zoomListener.isScaled) {
				DisplayMetrics metrics = fragment.getActivity().getResources().getDisplayMetrics();

				if (x2 > metrics.widthPixels * 0.9f) {
					if (fragment.fileCabinet.logEnabled) {
						Log.i(TAG, "onFling isScaled + near right edge");
					}
				} else if (x2 < metrics.widthPixels * 0.1f) {
					if (fragment.fileCabinet.logEnabled) {
						Log.i(TAG, "onFling isScaled + near left edge");
					}
				} else {
					if (fragment.fileCabinet.logEnabled) {
						Log.i(TAG, "onFling isScaled + not near left or right; do not load next slide");
					}
					return false;
				}
			}

			// Any fling faster than 100 px/s in x resets the zoom. If the drag is 200 px or less,
			// no slide changes but the action bar is still refreshed.
			if (Math.abs(velocityX) > 100) {
				fragment.zoomListener.resetToOriginal();

				// Example: x1 = 800 and x2 = 500 gives 300 > 200, so the next slide is loaded.
				if (x1 - x2 > 200) {
					if (fragment.fileCabinet.logEnabled) {
						Log.i(TAG, "onFling right-to-left: increment page");
					}
					fragment.loadSlide(fragment.currentSlideNumber + 1, true);
				} else if (x2 - x1 > 200) {
					if (fragment.fileCabinet.logEnabled) {
						Log.i(TAG, "onFling left-to-right: decrement page");
					}
					fragment.loadSlide(fragment.currentSlideNumber - 1, true);
				}
				
				if (fragment.toast != null) {
					fragment.toast.cancel();
					fragment.imageView.removeCallbacks(hideRunnable);
				}
				// Runs fragment.updateActionBar() 50 ms later. A pending run is cancelled first only when
				// a toast exists.
				fragment.imageView.postDelayed(hideRunnable, 50);
			}
		} else {
			// not host or current presenter; ignore
			if (fragment.fileCabinet.logEnabled) {
				Log.i(TAG, "onFling not host or current presenter; ignore");
			}
			return false;
		}
		return true;
	}
}
