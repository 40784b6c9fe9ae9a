package obfuscated;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RetryPolicy;

public class RetryPolicies
{

	private RetryPolicies()
	{
	}

	/**
	 * Use for requests that should never be retried: 15s timeout, no retries.
	 */
	public static RetryPolicy getNoRetryPolicy()
	{
		// A single attempt that gives up after 15 s.
		return new DefaultRetryPolicy(15 * 1000, 0, 0.0F);
	}

	/**
	 * Default retry policy: 8s timeout, 3 retries, backoff multiplier 1.
	 */
	public static RetryPolicy getDefaultRetryPolicy()
	{
		// Volley adds timeout × multiplier on each retry, so attempts time out at 8, 16, 32 and 64
		// s.
		return new DefaultRetryPolicy(8 * 1000, 3, 1.0F);
	}

}
