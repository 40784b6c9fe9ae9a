package com.evvovan.app.meeting.presentation.file;

import obfuscated.jo;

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
		// Inverse of applyMatrix: the bitmap point under a view point. Scale must be nonzero.
		// Example: view 300, pan 100, scale 2 gives 100.
		this.bitmapX = (viewX - panX) / scale;
		this.bitmapY = (viewY - panY) / scale;
	}
	
	@Override
	public String toString() {
		return jo.a(this)
				.a("viewX", viewX)
				.a("viewY", viewY)
				.a("scale", scale)
				.a("panX", panX)
				.a("panY", panY)
				.a("bitmapX", bitmapX)
				.a("bitmapY", bitmapY)
				.toString();
	}

}
