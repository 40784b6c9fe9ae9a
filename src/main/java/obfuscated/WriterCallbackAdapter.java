package obfuscated;

import android.util.Log;

/**
 * Translates the abstract callback from MessageWriteLoop to application specific behavior.
 */
class WriterCallbackAdapter implements WriteLoopCallback
{
	/**
	 * Create the adapter.
	 * 
	 * @param connection The Connection instance to which the adapter will delegate I/O callbacks.
	 */
	WriterCallbackAdapter(RealmConnection connection)
	{
		this.connection = connection;
	}

	private final RealmConnection connection;

	/**
	 * Called when a message could not be written.
	 */
	@Override
	public void writeFailed(MessageWriteLoop writeLoop, ActionMessage message, Exception ex)
	{
		// Only logs; after an I/O failure the write loop also calls disconnected(), so recovery
		// happens in handleDisconnection rather than here.
		Log.i(RealmConnection.TAG, "Writer failed to send message." //
				+ " host=" + connection.host + ", port=" + connection.port, ex);
	}

	/**
	 * Called when a connection failure is detected.
	 * 
	 * @param reason The exception that caused the failure.
	 */
	@Override
	public void disconnected(MessageWriteLoop writeLoop, Exception reason)
	{
		Log.i(RealmConnection.TAG, "Writer Disconnected", reason);
		// Hands the loss to the owning connection; this is the only path from a write-side failure
		// back to the connection.
		connection.handleDisconnection();
	}
}
