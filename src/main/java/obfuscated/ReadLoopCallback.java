package obfuscated;

/**
 * The contract required for callbacks to handle messages read from the MessageReader.
 */
public interface ReadLoopCallback
{
	/**
	 * A message was received.
	 * 
	 * @param loop The loop that read the message.
	 * @param message The received message.
	 */
	void messageReceived(MessageReadLoop loop, RealmMessage message);
	
	/**
	 * A message error occurred.
	 * 
	 * @param loop The loop that read the message.
	 * @param exception the exception that caused the error when reading a message.
	 */
	void messageError(MessageReadLoop loop, Exception exception);
	
	/**
	 * The connection was lost.
	 * 
	 * @param loop The loop that detected the disconnection.
	 * @param cause The reason for the disconnection.
	 */
	void disconnected(MessageReadLoop loop, Exception cause);
}
