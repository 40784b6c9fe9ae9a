package obfuscated;

import android.util.Log;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.SocketFactory;

/**
 * Connects to an endpoint.
 */
public class ConnectionTask implements Runnable
{
	private static final String TAG = ConnectionTask.class.getSimpleName();

	/**
	 * Create the connection task.
	 * 
	 * @param host The DNS host name or IP address of the remote endpoint to connect to.
	 * @param port The port on which to connect to the remote endpoint.
	 * @param socketFactory The factory used to create the connection.
	 * @param callback The callback to report connection success or failure to.
	 */
	public ConnectionTask(String host, int port, SocketFactory socketFactory, ConnectionCallback callback)
	{
		Preconditions.checkNotNull(socketFactory, "socketFactory");
		Preconditions.checkNotNull(callback, "callback");
		this.host = host;
		this.port = port;
		this.socketFactory = socketFactory;
		this.callback = callback;
	}

	private final String host;
	private final int port;
	private final SocketFactory socketFactory;
	private final ConnectionCallback callback;

	/**
	 * Perform the connection attempt.
	 */
	@Override
	public void run()
	{
		// If the thread is already interrupted, the attempt is skipped and neither callback is
		// invoked.
		if (!Thread.currentThread().isInterrupted())
		{
			try
			{
				// Blocks until the socket connects or fails; the interrupt flag is not checked
				// again after this.
				Socket connection = this.socketFactory.createSocket(host, port);
				this.callback.connected(this, connection);
			}
			catch (IOException ex)
			{
				Log.e(
						TAG,
						"run:io"
								+ " host=" + host
								+ ", port=" + port
								+ ((ex instanceof UnknownHostException) ? (", ex=" + ex.toString()) : ""),
						ex);
				this.callback.connectionFailed(this, ex);
			}
			catch (SecurityException ex)
			{
				// SecurityException is unchecked, so it needs its own catch; it is reported
				// through the same failure callback as I/O errors.
				Log.e(TAG, "run:security host=" + host + ", port=" + port, ex);
				this.callback.connectionFailed(this, ex);
			}
		}
	}
}
