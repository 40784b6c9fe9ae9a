package com.evvovan.net.api.legacy;

/**
 * A response body read into memory together with its HTTP status code.
 */
class HttpResult
{

    private final String body;
    private final int statusCode;

    HttpResult( String body, int statusCode )
    {
        this.body = body;
        this.statusCode = statusCode;
    }

    public String getBody()
    {
        return body;
    }

    public int getStatusCode()
    {
        return statusCode;
    }

}
