package com.evvovan.net.api.legacy;

/**
 * Thrown for HTTP 401 or 403; the message is the status code.
 */
public class UnauthorizedException extends ApiException
{

    /**
     * Instantiates the exception using a message and a root cause.
     * @param message The message that caused the exception.
     * @param cause   The original exception that was encountered.
     */
    public UnauthorizedException( String message, Exception cause )
    {
        super( message, cause );
    }

}
