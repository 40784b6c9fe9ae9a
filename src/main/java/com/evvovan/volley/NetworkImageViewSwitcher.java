package com.evvovan.volley;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewSwitcher;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

/**
 * A ViewSwitcher whose factory makes NetworkImageViews. A new image is loaded into the hidden
 * view, which is then shown with the switcher's animations.
 */
public class NetworkImageViewSwitcher extends ViewSwitcher {

    public NetworkImageViewSwitcher(Context context) {
        super(context);
    }

    public NetworkImageViewSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * After this call getCurrentView() is the view loading url.
     */
    public void loadImage(String url, ImageLoader imageLoader) {
        NetworkImageView next = (NetworkImageView) getNextView();
        next.setImageUrl(url, imageLoader);
        showNext();
    }
}
