package com.evvovan.net.api.legacy;

import android.net.Uri;

/**
 * Where and how to reach a realm (meeting) server, and how often to ping it. The URI is replaced
 * when the server redirects the client to another one.
 */
public class RealmEndpoint
{

    private Uri uri;
    private final String securityConfig;
    private final long pingInterval;
    private final long pingTimeout;

    RealmEndpoint( Uri uri, String securityConfig, long pingInterval, long pingTimeout )
    {
        this.uri = uri;
        this.securityConfig = securityConfig;
        this.pingInterval = pingInterval;
        this.pingTimeout = pingTimeout;
    }

    public Uri getUri()
    {
        return uri;
    }

    public void setUri( Uri uri )
    {
        this.uri = uri;
    }

    /**
     * The transport security the server asks for, such as "tls".
     */
    public String getSecurityConfig()
    {
        return securityConfig;
    }

    /**
     * Seconds between pings.
     */
    public long getPingInterval()
    {
        return pingInterval;
    }

    /**
     * Seconds without any message after which the connection counts as lost.
     */
    public long getPingTimeout()
    {
        return pingTimeout;
    }

}
