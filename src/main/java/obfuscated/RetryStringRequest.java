/*
 * Volley string request whose constructors both install the policy from createRetryPolicy();
 * subclasses change the retry behaviour by overriding that method.
 */
package obfuscated;

import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.StringRequest;

public class RetryStringRequest extends StringRequest
{
	protected RetryStringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener)
	{
		super(method, url, listener, errorListener);
		setRetryPolicy(createRetryPolicy());
	}

	protected RetryStringRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener)
	{
		super(url, listener, errorListener);
		setRetryPolicy(createRetryPolicy());
	}

	/**
	 * Runs during construction, so an override in a subclass cannot rely on that subclass's own
	 * fields being initialised yet.
	 */
	protected RetryPolicy createRetryPolicy()
	{
		return RetryPolicies.getDefaultRetryPolicy();
	}
}
