package com.evvovan.net.api.legacy;

import java.util.List;

/**
 * What the softphone needs to call into a meeting's conference: the SIP destination and the SIP
 * headers to send with the call.
 */
public class CallOptions
{

    private final String destination;
    private final List<String> headers;

    CallOptions( String destination, List<String> headers )
    {
        this.destination = destination;
        this.headers = headers;
    }

    public String getDestination()
    {
        return destination;
    }

    public List<String> getHeaders()
    {
        return headers;
    }

}
