/*
 * Passes ConnectionTask results to RealmConnection. A socket on success goes to handleConnection,
 * and any failure goes to handleConnectionAttemptFailed with the error discarded.
 */
package obfuscated;

import java.net.Socket;

class ConnectorListener implements ConnectionCallback {

	final RealmConnection connection;

	ConnectorListener(RealmConnection connection) {
		this.connection = connection;
	}
	
	@Override
	public void connected(ConnectionTask connectionTask, Socket socket) {
		connection.handleConnection(socket);
	}

	@Override
	public void connectionFailed(ConnectionTask connectorTask, Exception error) {
		connection.handleConnectionAttemptFailed();
	}
}
