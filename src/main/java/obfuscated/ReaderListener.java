/*
 * Routes read-loop events to RealmConnection. Received messages are forwarded for posting to the
 * listener. Read errors are only logged, so the connection stays up. A reported disconnect
 * triggers handleDisconnection.
 */
package obfuscated;

import android.util.Log;

class ReaderListener implements ReadLoopCallback {
	
	final RealmConnection connection;
	
	ReaderListener(RealmConnection connection) {
		this.connection = connection;
	}

	@Override
	public void messageReceived(MessageReadLoop readLoop, RealmMessage message) {
		this.connection.notifyMessageReceived(message);
	}

	@Override
	public void messageError(MessageReadLoop readLoop, Exception e) {
		// Logs only; no state changes and no listener is told.
		Log.i(RealmConnection.TAG, "Reader encountered an error reading a message. host=" + connection.host + ", port=" + connection.port, e);
	}

	@Override
	public void disconnected(MessageReadLoop readLoop, Exception e) {
		Log.i(RealmConnection.TAG, "Reader Disconnected", e);
		connection.handleDisconnection();
	}
}
