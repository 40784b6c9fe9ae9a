package com.evvovan.net.api.legacy;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * A set of utility methods to manipulate streams.
 */
class StreamUtils
{
    /**
     * Private default constructor.
     */
    private StreamUtils()
    {
        // Do nothing
    }

    /**
     * Reads the contents of the input stream into a string.
     *
     * @param reader
     *            The stream from which to create the string.
     * @return An string representation of the contents of the stream.
     * @throws IOException
     *            If the stream cannot be read.
     */
    public static String readStream( InputStream reader ) throws IOException
    {
        // Reads until end of stream and returns "" for an empty stream; the stream is not closed
        // here.
        String string = null;

        // A null stream is an argument error, not an IOException.
        if ( null == reader )
        {
            throw new IllegalArgumentException( "The input stream cannot be null." );
        }

        StringBuffer buffer = new StringBuffer();
        Reader charReader = new InputStreamReader( reader, "UTF-8" );

        // Each read() value is stored as one char, and at most 256 chars are collected before
        // being appended.
        char[] cselect = new char[256];
        int charactersRead = -1;

        do
        {
            int element = 0;
            while ( element < cselect.length )
            {
                charactersRead = charReader.read();
                if ( charactersRead == -1 )
                {
                    // Ends only the inner loop; the outer loop flushes the partial chunk and then
                    // stops on -1.
                    break;
                }

                cselect[element] = (char)charactersRead;
                element++;
            }

            if ( element != 0 )
            {
                buffer.append( cselect, 0, element );
            }
        }
        while ( charactersRead != -1 );

        string = buffer.toString();

        return string;
    }
}
