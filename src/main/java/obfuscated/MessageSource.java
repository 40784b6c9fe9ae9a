package obfuscated;

import java.io.IOException;

/**
 * A source of messages to read.
 */
public interface MessageSource
{
	/**
	 * Block until a message is read.
	 */
	RealmMessage read() throws IOException;
}
