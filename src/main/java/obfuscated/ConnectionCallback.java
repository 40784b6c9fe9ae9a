package obfuscated;

import java.net.Socket;

/**
 * The contract required for callbacks to report success or failure of connect attempts.
 */
public interface ConnectionCallback
{
	/**
	 * Success. The connection was made.
	 * 
	 * @param connectionTask The task that connected.
	 * @param connection The connection that was established.
	 */
	void connected(ConnectionTask connectionTask, Socket connection);

	/**
	 * Failure. The connection could not be made.
	 * 
	 * @param connectionTask The task that failed to connect.
	 * @param cause The cause of the failed connection.
	 */
	void connectionFailed(ConnectionTask connectionTask, Exception cause);
}
