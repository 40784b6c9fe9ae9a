package com.android.volley.toolbox;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.android.volley.x;

/**
 * ImageView that loads the image at URL a through loader d once its size is known. It retries on
 * every layout pass and starts nothing while e already holds a request for the same URL.
 */
public class NetworkImageView extends ImageView
{
	/** The URL of the network image to load */
	private String						a;

	/**
	 * Resource ID of the image to be used as a placeholder until the network
	 * image is loaded.
	 */
	int									b;

	/**
	 * Resource ID of the image to be used if the network response fails.
	 */
	int									c;

	/** Local copy of the ImageLoader. */
	private ImageLoader					d;

	/** Current image container. (either in-flight or finished) */
	private m							e;

	public NetworkImageView(Context context)
	{
		this(context, null);
	}

	public NetworkImageView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public NetworkImageView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	/**
	 * Sets URL of the image that should be loaded into this view. Note that
	 * calling this will immediately either set the cached image (if available)
	 * or the default image specified by
	 * {@link NetworkImageView#setDefaultImageResId(int)} on the view.
	 * 
	 * NOTE: If applicable, {@link NetworkImageView#setDefaultImageResId(int)}
	 * and {@link NetworkImageView#setErrorImageResId(int)} should be called
	 * prior to calling this function.
	 * 
	 * @param url
	 *            The URL that should be loaded into this ImageView.
	 * @param imageLoader
	 *            ImageLoader that will be used to make the request.
	 */
	public void a(String url, ImageLoader imageLoader)
	{
		// Passes false to a(boolean) because this is not a layout pass, so an immediate result is
		// applied at once instead of being posted.
		this.a = url;
		this.d = imageLoader;
		// The URL has potentially changed. See if we need to load it.
		a(false);
	}

	/**
	 * Sets the default image resource ID to be used for this view until the
	 * attempt to load it completes.
	 */
	public void setDefaultImageResId(int defaultImage)
	{
		b = defaultImage;
	}

	/**
	 * Sets the error image resource ID to be used for this view in the event
	 * that the image requested fails to load.
	 */
	public void setErrorImageResId(int errorImage)
	{
		c = errorImage;
	}

	/**
	 * Loads the image for the view if it isn't already loaded.
	 * 
	 * @param isInLayoutPass
	 *            True if this was invoked from a layout pass, false otherwise.
	 */
	private void a(final boolean isInLayoutPass)
	{
		// A non-empty URL requires d to have been set through a(String, ImageLoader) first.
		int width = getWidth();
		int height = getHeight();
		boolean isFullyWrapContent = false;
		// Both dimensions must be WRAP_CONTENT. A zero-sized view with only one wrapped dimension
		// still waits for layout.
		if (getLayoutParams() != null && getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT && getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT)
		{
			isFullyWrapContent = true;
		}

		// if the view's bounds aren't known yet, and this is not a
		// wrap-content/wrap-content view, hold off on loading the image.
		if (width == 0 && height == 0 && !isFullyWrapContent)
		{
			// onLayout calls a(true) later, so the load resumes once bounds are known.
			return;
		}

		// if the URL to be loaded in this view is empty, cancel any old
		// requests and clear the
		// currently loaded image.
		if (TextUtils.isEmpty(a))
		{
			if (e != null)
			{
				e.a();
				e = null;
			}
			a();
			return;
		}

		// if there was an old request in this view, check if it needs to be
		// canceled.
		if (e != null && e.c() != null)
		{
			// A matching URL keeps the existing container, so repeated layout passes do not issue
			// new requests.
			if (e.c().equals(a))
			{
				// if the request is from the same URL, return.
				return;
			}
			else
			{
				// if there is a pre-existing request, cancel it if it's
				// fetching a different URL.
				e.a();
				// Shows the default image, or clears the view, while the new URL loads.
				a();
			}
		}

		// The pre-existing content of this view didn't match the current URL.
		// Load the
		// new image from the network.
		m newContainer = d.a(a, new n()
		{
			@Override
			public void a(x error)
			{
				// An error image ID of 0 means none is set, and the view keeps what it already
				// shows.
				if (c != 0)
				{
					setImageResource(c);
				}
			}

			@Override
			public void a(final m response, boolean isImmediate)
			{
				// If this was an immediate response that was delivered inside
				// of a layout
				// pass do not set the image immediately as it will trigger a
				// requestLayout
				// inside of a layout. Instead, defer setting the image by
				// posting back to
				// the main thread.
				if (isImmediate && isInLayoutPass)
				{
					post(new Runnable()
					{
						@Override
						public void run()
						{
							// The reposted call passes false, so it sets the image rather than
							// posting again.
							a(response, false);
						}
					});
					return;
				}

				// A null bitmap falls back to the default image when b is nonzero.
				if (response.b() != null)
				{
					setImageBitmap(response.b());
				}
				else if (b != 0)
				{
					setImageResource(b);
				}
			}
		});

		// update the current container to be the new bitmap container.
		e = newContainer;
	}

	/** Shows the default image, or clears the image if none is set. */
	private void a()
	{
		if (b != 0)
		{
			setImageResource(b);
		}
		else
		{
			setImageBitmap(null);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		super.onLayout(changed, left, top, right, bottom);
		// Passes true so immediate results are posted instead of being set during layout.
		a(true);
	}

	@Override
	protected void onDetachedFromWindow()
	{
		// Clearing e lets the next attach and layout reload the same URL, since the same-URL check
		// needs a non-null e.
		if (e != null)
		{
			// If the view was bound to an image request, cancel it and clear
			// out the image from the view.
			e.a();
			setImageBitmap(null);
			// also clear out the container so we can reload the image if
			// necessary.
			e = null;
		}
		super.onDetachedFromWindow();
	}

	@Override
	protected void drawableStateChanged()
	{
		super.drawableStateChanged();
		invalidate();
	}
}
