/*
 * Snapshot of a pinch focus in view pixels, with the scale and pan in effect, plus the bitmap
 * point under that focus.
 */
package com.evvovan.app.meeting.presentation.file;

import com.google.common.base.MoreObjects;

public class ZoomState {
	protected float viewX;
	protected float viewY;
	protected float scale;
	protected float panX;
	protected float panY;
	protected float bitmapX;
	protected float bitmapY;
	
	protected ZoomState() {
	}
	
	protected void set(float viewX, float viewY, float scale, float panX, float panY) {
		this.viewX = viewX;
		this.viewY = viewY;
		this.scale = scale;
		this.panX = panX;
		this.panY = panY;
		// Inverts the scale-then-translate matrix. Example: viewX 300, panX 100 and scale 2 give
		// bitmapX 100. scale must not be 0.
		this.bitmapX = (viewX - panX) / scale;
		this.bitmapY = (viewY - panY) / scale;
	}
	
	@Override
	public String toString() {
		return MoreObjects.toStringHelper(this)
				.add("viewX", viewX)
				.add("viewY", viewY)
				.add("scale", scale)
				.add("panX", panX)
				.add("panY", panY)
				.add("bitmapX", bitmapX)
				.add("bitmapY", bitmapY)
				.toString();
	}

}
