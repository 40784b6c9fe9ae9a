package obfuscated;

/**
 * The contract required for callbacks to handle messages written by the MessageWriter.
 */
public interface WriteLoopCallback
{
	/**
	 * A message failed to be written.
	 * 
	 * @param loop The loop that detected the write failure.
	 * @param message the message that failed to be written.
	 * @param exception the exception that caused the failure to write a message.
	 */
	void writeFailed(MessageWriteLoop loop, ActionMessage message, Exception exception);
	
	/**
	 * The connection was lost.
	 * 
	 * @param loop The loop that detected the disconnection.
	 * @param cause The reason for the disconnection.
	 */
	void disconnected(MessageWriteLoop loop, Exception cause);
}
