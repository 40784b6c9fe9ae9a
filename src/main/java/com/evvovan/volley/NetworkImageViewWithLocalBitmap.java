package com.evvovan.volley;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

/**
 * A NetworkImageView that can also show an image set locally (a resource, drawable or bitmap, such
 * as a device contact's photo). NetworkImageView puts its default image, or nothing, back on every
 * layout while it has no URL; here a locally set image is kept instead.
 */
public class NetworkImageViewWithLocalBitmap extends NetworkImageView {

    /**
     * True once an image was set from outside a layout pass, until the next loadImage.
     */
    private boolean localImage;

    /**
     * True during onLayout, when NetworkImageView resets the image of a view without a URL.
     */
    private boolean inLayout;

    public NetworkImageViewWithLocalBitmap(Context context) {
        super(context);
    }

    public NetworkImageViewWithLocalBitmap(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetworkImageViewWithLocalBitmap(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Shows the image at url, loaded through imageLoader, in place of any local image.
     */
    public void loadImage(String url, ImageLoader imageLoader) {
        localImage = false;
        setImageUrl(url, imageLoader);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        inLayout = true;
        try {
            super.onLayout(changed, left, top, right, bottom);
        } finally {
            inLayout = false;
        }
    }

    @Override
    public void setImageResource(int resId) {
        if (keepsLocalImage()) {
            return;
        }
        super.setImageResource(resId);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        if (keepsLocalImage()) {
            return;
        }
        super.setImageDrawable(drawable);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        if (keepsLocalImage()) {
            return;
        }
        super.setImageBitmap(bitmap);
    }

    /**
     * Called before every image change: a change during layout is NetworkImageView's reset and is
     * skipped over a local image; any other change is a local image.
     */
    private boolean keepsLocalImage() {
        if (inLayout) {
            return localImage;
        }
        localImage = true;
        return false;
    }
}
