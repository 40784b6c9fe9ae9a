/*
 * Implements pinch zoom and one-finger pan for a slide ImageView by building an image matrix from
 * a scale and a translation. Until the first pinch, initialScale is -1; onScaleBegin then takes it
 * and the starting pan from the view's current matrix. onScale multiplies the scale, shifts the
 * pan so the image point under the fingers stays put, and applies the matrix. handlePan moves the
 * image only while it is scaled and only for moves of the same touch sequence. resetToOriginal
 * restores fit-center and the -1 marker; DocumentGestureListener reads isGesturing and isScaled.
 */
package com.evvovan.app.meeting.presentation.file;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import com.evvovan.meeting.FileCabinet;

import java.lang.ref.WeakReference;

import obfuscated.AndroidLogger;

class ImageZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
	protected static final String TAG = AndroidLogger.getTag(ImageZoomListener.class);

	protected boolean isGesturing;
	/**
	 * Down time of the last move seen by handlePan. A match means the same touch sequence. It is
	 * zeroed after a pinch and on reset, so the next move only records a position and does not
	 * jump the image.
	 */
	protected long lastDownTime;

	protected float currentScale;

	/**
	 * Smallest allowed scale, taken from the displayed matrix at the first pinch; -1 means not yet
	 * taken.
	 */
	protected float initialScale;

	protected boolean isScaled;
	/**
	 * initialScale / currentScale: 1 at the original size, below 1 when zoomed in.
	 */
	protected float relativeScale;

	protected final float[] matrixValues = new float[9];
	protected final PointF lastTouch;

	/**
	 * Image translation in view pixels; applyMatrix adds it after scaling.
	 */
	protected final PointF panTranslate;

	/**
	 * Focus and pan at the start of the pinch or of the previous onScale step; onScale measures
	 * focus drift against it.
	 */
	protected final ZoomState startState;

	protected final ZoomState currentState;

	protected final Matrix matrix;

	protected final boolean debugEnabled = FileCabinet.isLoggable();

	/**
	 * A weak reference, so the listener does not keep the view alive; each method does nothing
	 * once the view is collected.
	 */
	protected final WeakReference<ImageView> viewRef;

	// ===================================================================
	// OnScaleGestureListener

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		boolean ret = false;
		ImageView imageView = viewRef.get();
		if (imageView == null) {
			// view already collected
		} else {
			isGesturing = true;

			// The first pinch after a reset reads the fit-center matrix, so zooming starts from
			// what is on screen. The smaller of the x and y scales becomes the floor.
			if (initialScale < 0) {
				imageView.getImageMatrix().getValues(matrixValues);
				float currentScaleX = matrixValues[Matrix.MSCALE_X];
				float currentScaleY = matrixValues[Matrix.MSCALE_Y];
				initialScale = Math.min(currentScaleX, currentScaleY);
				currentScale = initialScale;

				float translateX = matrixValues[Matrix.MTRANS_X];
				float translateY = matrixValues[Matrix.MTRANS_Y];
				// panTranslate is (0, 0) here after construction or reset, so the offset sets it
				// to the matrix's translation.
				panTranslate.offset(translateX, translateY);

				if (debugEnabled) {
					Log.i(TAG, "onScaleBegin3 minScale=" + initialScale + ", currentScaleX=" + currentScaleX + ", currentScaleY=" + currentScaleY);
				}
			}

			startState.set(detector.getFocusX(), detector.getFocusY(), currentScale, panTranslate.x, panTranslate.y);
			ret = true;
		}
		return ret;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		if (debugEnabled) {
			Log.i(TAG, "onScale");
		}

		boolean ret = false;
		ImageView imageView = viewRef.get();
		if (imageView == null) {
			// view already collected
		} else if (imageView.getDrawable() == null) {
			// nothing to scale
		} else {
			final float scaleFactorRaw = detector.getScaleFactor();

			// Factors outside 0.1 to 10 are ignored for this step.
			if (scaleFactorRaw > 10 || scaleFactorRaw < 0.1) {
				// ignore implausible scale factors
			} else {
				float nextScale = currentScale * scaleFactorRaw;
				// Example: initialScale 0.5, currentScale 0.6 and factor 0.8 give 0.48 < 0.5, so
				// the step is dropped and the scale stays 0.6.
				if (nextScale < initialScale) {
					// prevent zooming out too far
				} else {
					// This runs before currentScale changes, so isScaled reflects the previous
					// step; onScaleEnd recomputes it from the final scale.
					updateIsScaled();
					
					currentScale = nextScale;

					if (debugEnabled) {
						Log.i(TAG, "onScale scaleFactorRaw=" + scaleFactorRaw + ", currentGestureScale=" + currentScale + ", initialScale=" + initialScale);
					}

					currentState.set(detector.getFocusX(), detector.getFocusY(), currentScale, panTranslate.x, panTranslate.y);

					// Keeps the bitmap point under the focus fixed. Example: pan 0, focus 100,
					// scale 1 to 2. The start bitmap x is 100 and the current one is 50, so dpx =
					// (50 - 100) * 2 = -100. Bitmap point 100 then maps to 100*2 - 100 = 100,
					// under the focus again.
					float dpx = (currentState.bitmapX - startState.bitmapX) * currentScale;
					float dpy = (currentState.bitmapY - startState.bitmapY) * currentScale;
					if (debugEnabled) {
						Log.i(TAG, "onScale dpx=" + dpx + ", dpy=" + dpy);
					}
					panTranslate.offset(dpx, dpy);
					// Re-basing on this step makes the next step measure only its own drift.
					startState.set(detector.getFocusX(), detector.getFocusY(), currentScale, panTranslate.x, panTranslate.y);
					if (debugEnabled) {
						Log.i(TAG, "onScale panTranslate2=" + panTranslate.x + ":" + panTranslate.y);
					}

					applyMatrix(imageView, matrix, currentScale, panTranslate);

					ret = true;
				}
			}
		}
		return ret;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
		if (debugEnabled) {
			Log.i(TAG, "onScaleEnd currentGestureScale=" + currentScale);
		}
		isGesturing = false;
		lastDownTime = 0;
		updateIsScaled();
	}

	// ===================================================================
	// misc methods

	public void resetToOriginal() {
		if (debugEnabled) {
			Log.i(TAG, "resetToOriginalImage");
		}

		ImageView imageView = viewRef.get();
		if (imageView != null) {
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			imageView.setImageMatrix(null);
			// currentScale 1 together with initialScale -1 makes the next pinch re-read the
			// matrix.
			currentScale = 1;
			initialScale = -1;
			relativeScale = 1;
			lastDownTime = 0;
			lastTouch.set(0, 0);
			panTranslate.set(0, 0);
			isScaled = false;
		}
	}

	public void handlePan(MotionEvent event) {
		if (isGesturing) {
			// scaling in progress; no panning
		} else if (event.getAction() != MotionEvent.ACTION_MOVE) {
			// only moves pan the image
		} else {
			ImageView imageView = viewRef.get();
			if (imageView == null) {
				// view already collected
			} else {
				final float x = event.getX();
				final float y = event.getY();
				final long downTime = event.getDownTime();

				// Only a move from the same touch sequence as the last recorded one pans; the
				// first move of a sequence just records its position.
				if (downTime == lastDownTime) {
					if (!isScaled) {
						// not scaled; nothing to pan
					} else {
						float dx = x - this.lastTouch.x;
						float dy = y - this.lastTouch.y;

						// The int casts ignore movements under one pixel.
						if ((int) dx != 0 || (int) dy != 0) {
							// The new pan is the last applied matrix's translation plus the finger
							// delta, truncated to whole pixels.
							matrix.getValues(matrixValues);

							float translateX = matrixValues[Matrix.MTRANS_X];
							float translateY = matrixValues[Matrix.MTRANS_Y];

							panTranslate.set((int)(translateX + dx), (int)(translateY + dy));

							if (debugEnabled) {
								Log.i(TAG, "checkPan5 panTranslate=" + panTranslate);
							}

							applyMatrix(imageView, matrix, currentScale, panTranslate);
						}
					}
				}

				// Recorded even when nothing panned, so the next delta starts from this point.
				this.lastTouch.set(x, y);
				this.lastDownTime = downTime;
			}
		}
	}

	/**
	 * Scales about (0, 0) and then translates by the rounded pan. Switching to MATRIX scale type
	 * is what makes the view use the matrix.
	 */
	protected static void applyMatrix(ImageView imageView, Matrix matrix, float scale, final PointF origin) {
		matrix.reset();
		matrix.postScale(scale, scale);
		matrix.postTranslate(Math.round(origin.x), Math.round(origin.y));
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		imageView.setImageMatrix(matrix);
	}

	// =======================================================================
	// initialization

	ImageZoomListener(ImageView imageView) {
		viewRef = new WeakReference<ImageView>(imageView);
		isGesturing = false;
		currentScale = 1f;
		initialScale = -1;
		relativeScale = 1;
		lastTouch = new PointF();
		panTranslate = new PointF();
		startState = new ZoomState();
		currentState = new ZoomState();
		matrix = new Matrix();

	}

	private void updateIsScaled() {
		if (initialScale < 0) {
			relativeScale = 1;
			isScaled = false;
		} else {
			// Example: initialScale 0.5 and currentScale 0.505 give a ratio of about 0.990, off
			// from 1 by less than 0.02, so the image is not scaled. currentScale 0.6 gives 0.833,
			// which counts as scaled.
			relativeScale = (initialScale / currentScale);
			isScaled = Math.abs(1 - relativeScale) > 0.02f;
		}
		if (debugEnabled) {
			Log.i(TAG, "calculateIsScaled isScaled=" + isScaled + ", initialScale=" + initialScale);
		}
	}
}
