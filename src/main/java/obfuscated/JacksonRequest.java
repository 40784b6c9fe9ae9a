/*
 * A Volley request that sends requestData as JSON and parses the response body into clasz with a
 * Jackson ObjectMapper. getBody serializes with the mapper, and getBodyContentType reports JSON in
 * UTF-8. parseNetworkResponse turns the raw bytes into a String and maps it, giving either a
 * success carrying the cache entry or a ParseError. deliverResponse passes the parsed value to the
 * listener.
 */
package obfuscated;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

/**
 * Adapts {@link com.android.volley.Request} to Jackson, using {@link ObjectMapper}.
 *
 * @param <T> Resulting Value type
 */
public class JacksonRequest<T> extends RetryableRequest<T> {

    protected static final String PROTOCOL_CHARSET = "utf-8";
    protected static final String PROTOCOL_CONTENT_TYPE =
                String.format("application/json; charset=%s", PROTOCOL_CHARSET);

    protected final Response.Listener<T> listener;
    protected final T requestData;
    /**
     * Class the response is mapped into; it may be a subtype of T, and the result is returned as
     * T.
     */
    protected final Class<? extends T> clasz;

    /**
     * Set to the shared mapper by the six-argument constructor, or to the given one by the
     * seven-argument constructor; both getBody and parseNetworkResponse read it.
     */
    protected ObjectMapper mapper;

    public JacksonRequest(int method, String url, T requestData, Response.Listener<T> listener,
                          Response.ErrorListener retryPolicy,
                          Class<? extends T> clasz) {
        // The error listener is handed to RetryableRequest under the parameter name retryPolicy.
        super(method, url, retryPolicy);
        this.listener = listener;
        this.requestData = requestData;
        this.clasz = clasz;
        this.mapper = JsonMapperHolder.getMapper();
    }

    public JacksonRequest(int method, String url, T requestData, Response.Listener<T> listener,
                          Response.ErrorListener retryPolicy,
                          Class<? extends T> clasz,
                          ObjectMapper mapper) {
        this(method, url, requestData, listener, retryPolicy, clasz);
        // Replaces the shared mapper that the delegated constructor has just set.
        this.mapper = mapper;
    }

    @Override
    public String getBodyContentType() {
        return PROTOCOL_CONTENT_TYPE;
    }

    @Override
    public byte[] getBody() {
        // Null requestData skips the mapper and yields a null body.
        byte[] bytes = null;
        try {
            if (requestData != null)
                bytes = mapper.writeValueAsBytes(requestData);

        } catch (JsonProcessingException e) {
            // A serialization failure is only logged, and getBody then returns null.
            VolleyLog.d(String.format("JsonProcessingException when reading: %s",
                                requestData == null ? "<null>" : requestData.toString()));
        }
        return bytes;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        // new String(byte[]) decodes with the platform default charset.
        String s = new String(response.data);
        Response<T> result = null;
        try {
            T parsed = mapper.readValue(s, clasz);
            result = Response.success(parsed, getCacheEntry());

        } catch (IOException e) {
            // On an IOException the raw text is logged and an error Response is returned.
            VolleyLog.d("IOException: %s", s);
            result = Response.error(new ParseError(e));
        }
        return result;
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }
}
