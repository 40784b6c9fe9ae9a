package com.evvovan.net.api.legacy;

/**
 * Unchecked, so callers need not declare or catch it.
 */
public class ApiException extends RuntimeException
{

    /**
     * Instantiates the exception using a message and a root cause.
     * @param message The message that caused the exception.
     * @param cause   The original exception that was encountered.
     */
    public ApiException( String message, Exception cause )
    {
        super( message, cause );
    }

}
