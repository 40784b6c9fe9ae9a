package com.evvovan.net.api.legacy;

import android.net.Uri;

import java.io.IOException;

import javax.inject.Inject;

import obfuscated.Preconditions;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

/**
 * Fetches room and client configuration.
 */
public class ConfigClient
{

    /**
     * Shared by all instances and created on the first request, so every request uses one
     * connection pool.
     */
    private static HttpClient httpClient = null;

    @Inject
    public ConfigClient()
    {

    }

    /**
     * Fetches a room configuration. This method will make a synchronous network request and
     * should not be executed on the main thread.
     * @param roomUri The room URI.
     * @return A room configuration.
     */
    public RoomConfig fetchRoomConfig( final Uri roomUri )
    {

        Preconditions.checkNotNull( roomUri, "roomUri" );

        try
        {
            HttpGet httpget = new HttpGet( roomUri.toString() );
            // Sent as a cookie, so the room URI itself is requested unchanged.
            httpget.setHeader( "Cookie", "response_type=json;" );

            HttpResult result = executeRequest( httpget );
            return RoomConfigParser.parse( result.getBody() );
        }
        catch ( Exception e )
        {
            // Every failure here, parse errors included, reaches callers as the unchecked
            // ApiException with the original as cause.
            throw new ApiException( "An error occurred while requesting a room configuration.", e );
        }
    }

    /**
     * Fetches a client configuration. This method will make a synchronous network request and
     * should not be executed on the main thread.
     * @param hostUri The host URI.
     * @param roomId The room ID.
     * @param apiToken The user's API token.
     * @return A client configuration.
     */
    public ClientConfig fetchClientConfig( final Uri hostUri, long roomId, final String apiToken )
    {

        Preconditions.checkNotNull( hostUri, "hostUri" );

        try
        {
            String rid = Long.toString( roomId );
            Uri roomUri = hostUri.buildUpon()
                .path( "services/client/config" )
                .appendQueryParameter( "rid", rid )
                .build();

            HttpGet httpget = new HttpGet( roomUri.toString() );

            // With no token the header is left off and the request is sent anyway.
            if ( apiToken != null )
            {
                httpget.addHeader( "api_token", apiToken );
            }

            HttpResult result = executeRequest( httpget );

            int status = result.getStatusCode();
            // Checked before parsing so auth failures get their own type; any other status still
            // goes to the parser.
            if ( 401 == status
              || 403 == status )
            {
                // Unauthorized and Not Authorized
                throw new UnauthorizedException( Integer.toString( status ), null );
            }

            return ClientConfigParser.parse( result.getBody() );
        }
        catch ( UnauthorizedException e )
        {
            // Rethrown as is; the generic handler below would otherwise wrap it in a plain
            // ApiException.
            throw e;
        }
        catch ( Exception e )
        {
            throw new ApiException( "An error occurred while requesting a client configuration.", e );
        }
    }

    /**
     * Executes a web request and reads the response body and status code.
     * @param request The request to process.
     * @return The response body together with the status code.
     * @throws IOException to indicate that an I/O error occurred while processing the request.
     */
    private static HttpResult executeRequest( HttpGet request ) throws IOException
    {

        HttpResponse response = sendRequest( request );
        // The whole body is read into memory before the status is looked at, error responses
        // included.
        String responseBody = StreamUtils.readStream( response.getEntity().getContent() );
        int statusCode = response.getStatusLine().getStatusCode();
        HttpResult result = new HttpResult( responseBody, statusCode );
        return result;
    }

    /**
     * Sends an HTTP request using a shared HTTP client.
     * @param request The request to send.
     * @return The HTTP response.
     * @throws IOException to indicate that an I/O error occurred while sending the request.
     * @see HttpClient#execute(HttpUriRequest)
     */
    private static HttpResponse sendRequest( HttpGet request ) throws IOException
    {
        return getHttpClient().execute( request );
    }

    /**
     * Gets an instance of an HTTP client that will handle SSL connections.
     * @return An HTTP client.
     */
    private static synchronized HttpClient getHttpClient()
    {

        // Use a single instance of HttpClient.
        if ( null != httpClient )
        {
            return httpClient;
        }

        // The default factory verifies server certificates and host names
        SSLSocketFactory sslFactory = SSLSocketFactory.getSocketFactory();

        // Setup and initialize the HttpClient
        HttpParams params = new BasicHttpParams();
        HttpProtocolParams.setVersion( params, HttpVersion.HTTP_1_1 );
        HttpProtocolParams.setContentCharset( params, HTTP.ISO_8859_1 );
        // Allows 100000 ms (100 s) to connect but only 10000 ms (10 s) of silence while reading.
        HttpConnectionParams.setConnectionTimeout( params, 100000 );
        HttpConnectionParams.setSoTimeout( params, 10000 );
        HttpProtocolParams.setUseExpectContinue( params, true );

        SchemeRegistry schemeRegistry = new SchemeRegistry();
        // Ports 80 and 443 apply when a URI names no port.
        schemeRegistry.register(
                new Scheme( "http", PlainSocketFactory.getSocketFactory(), 80 ) );
        schemeRegistry.register(
                new Scheme( "https", sslFactory, 443 ) );

        // The thread-safe manager lets the single shared client serve concurrent requests.
        ClientConnectionManager ccm = new ThreadSafeClientConnManager( params, schemeRegistry );
        httpClient = new DefaultHttpClient( ccm, params );

        return httpClient;
    }

}
