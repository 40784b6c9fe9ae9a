package obfuscated;

/**
 * Base request that applies the retry policy from {@link #createRetryPolicy()}.
 */
public abstract class RetryableRequest<T> extends com.android.volley.Request<T>
{

	public RetryableRequest(int method, String url, com.android.volley.Response.ErrorListener listener)
	{
		super(method, url, listener);
		// createRetryPolicy runs from this constructor, before subclass fields are set, so
		// overrides must not read them.
		setRetryPolicy(createRetryPolicy());
	}

	protected com.android.volley.RetryPolicy createRetryPolicy()
	{
		return RetryPolicies.getDefaultRetryPolicy();
	}

}
