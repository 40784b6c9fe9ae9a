package obfuscated;

import java.io.IOException;

/**
 * A sink to write messages to.
 */
public interface MessageSink
{
	/**
	 * Block until a message is written.
	 * 
	 * @param message the message to write.
	 */
	void write(ActionMessage message) throws IOException;
}
