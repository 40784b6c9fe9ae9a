/*
 * Runs one TCP connection to a host and port on three threads: a connection thread opens the
 * socket, then a reader thread and a writer thread carry messages over it. connect starts the
 * connection thread, whose ConnectionTask reports through ConnectorListener into handleConnection
 * or handleConnectionAttemptFailed. The reader reports back through ReaderListener. Mutable state
 * is guarded by lock, and listener notifications are posted to callbackHandler's looper rather
 * than delivered on worker threads. shutdown tears everything down and clears isRunning, so a
 * later connect starts afresh.
 */
package obfuscated;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.Socket;

import javax.net.SocketFactory;

public class RealmConnection {

	static final String TAG = RealmConnection.class.getSimpleName();

	// For thread names
	private static final String THREAD_CONNECTION = "Realm Connection Thread";
	private static final String THREAD_READER = "Realm Reader Thread";
	private static final String THREAD_WRITER = "Realm Writer Thread";

	/**
	 * Package-visible so ReaderListener can include them in its log lines.
	 */
	String host;
	int port;
	/**
	 * Static, so one factory instance is shared by every RealmConnection.
	 */
	protected static final SocketFactory socketFactory = new HostnameVerifyingSocketFactory();

	private Thread connectionThread;
	private Thread messageReaderThread;
	private Thread messageWriterThread;
	private Socket socket;

	/**
	 * May be set to null by setCallback; each posted runnable checks for null before use.
	 */
	ConnectionListener callback;
	private Handler callbackHandler;

	private RealmObjectConverter converter;
	/**
	 * Created fresh in startWriterThread and nulled in stopWriterThread, so it is non-null only
	 * while a writer thread exists.
	 */
	private MessageQueue messageQueue;

	/**
	 * Guards isRunning, connectionState, the thread fields, socket and messageQueue. Java monitors
	 * are reentrant, so the nested synchronized blocks in shutdown and updateConnectionState do
	 * not deadlock when called with it held.
	 */
	private final Object lock = new Object();

	/**
	 * True from connect until shutdown. handleConnection checks it to tell whether disconnect ran
	 * while the socket was opening.
	 */
	private boolean isRunning;
	private ConnectionState connectionState = ConnectionState.DISCONNECTED;

	public RealmConnection(String host, int port, ConnectionListener callback) {
		// Validate inputs
		Preconditions.checkNotNull(callback, "callback");

		this.converter = new JacksonRealmObjectConverter();
		this.host = host;
		this.port = port;
		this.callback = callback;

		// Callbacks run on the constructing thread's looper when it has one, otherwise on the main
		// thread.
		Looper looper = (Looper.myLooper() != null) ? Looper.myLooper() : Looper.getMainLooper();
		this.callbackHandler = new Handler(looper);
	}

	public boolean isRunning(){
		synchronized (lock) {
			return isRunning;
		}
	}

	public ConnectionState getConnectionState() {
		synchronized (lock) {
			return connectionState;
		}
	}

	public void setCallback(ConnectionListener callback) {
		synchronized (lock) {
			this.callback = callback;
		}
	}

	public void connect() {
		synchronized (lock) {
			// A second connect while running does nothing, so only one connection thread is
			// started.
			if (!isRunning) {
				isRunning = true;

				startConnectionThread();
			}
		}
	}

	public void disconnect() {
		synchronized (lock) {
			if (isRunning) {
				// shutdown runs inside the lock before the state update, so a reader disconnect
				// report that follows finds DISCONNECTED and returns early.
				shutdown();
				updateConnectionState(ConnectionState.DISCONNECTED);
			}
		}
	}

	public void send(ActionMessage message) {
		synchronized (lock) {
			// Messages are dropped silently unless running and CONNECTED, which is when the writer
			// queue exists. getConnectionState re-enters the lock already held.
			if (isRunning && ConnectionState.CONNECTED == getConnectionState()) {
				try {
					messageQueue.enqueue(message);
				} catch (InterruptedException e) {
					// the message is dropped
				}
			}
		}
	}

	// Connection thread methods

	private void startConnectionThread() {
		ConnectionTask connector = createClientConnector();
		connectionThread = new Thread(connector, THREAD_CONNECTION);
		connectionThread.start();
	}

	private void stopConnectionThread() {
		if (connectionThread != null) {
			// interrupt only signals the thread and does not join it, so the task may still report
			// back later.
			connectionThread.interrupt();
			connectionThread = null;
		}
	}

	private ConnectionTask createClientConnector() {
		return new ConnectionTask(host, port, socketFactory, createClientConnectorCallback());
	}

	private ConnectionCallback createClientConnectorCallback() {
		return new ConnectorListener(this);
	}

	// Message writer thread
	private void startWriterThread() throws IOException {
		// A new queue per connection, so messages queued before a teardown are never sent on a
		// later socket.
		this.messageQueue = new MessageQueue();
		MessageWriteLoop messageWriter = createMessageWriter(this.messageQueue);

		messageWriterThread = new Thread(messageWriter, THREAD_WRITER);
		messageWriterThread.start();
	}

	private void stopWriterThread() {
		if (messageWriterThread != null) {
			messageWriterThread.interrupt();
			messageWriterThread = null;
			messageQueue = null;
		}
	}

	private MessageWriteLoop createMessageWriter(MessageQueue queue) throws IOException {
		return new MessageWriteLoop(
				queue,
				createMessageStreamWriter(),
				createMessageWriterCallback()
		);
	}

	private MessageSink createMessageStreamWriter() throws IOException {
		// Needs socket to be set; handleConnection assigns it before starting the threads.
		BufferedOutputStream input = new BufferedOutputStream(socket.getOutputStream());
		return new MessageWriter(input, converter);
	}

	private WriteLoopCallback createMessageWriterCallback() {
		return new WriterCallbackAdapter(this);
	}

	// Message reader thread

	private void startReaderThread() throws IOException {
		// The reader, which opens the socket's input stream, is built before the thread, so an
		// IOException here leaves no new thread running.
		messageReaderThread = new Thread(createMessageReader(), THREAD_READER);
		messageReaderThread.start();
	}

	private void stopReaderThread() {
		if (messageReaderThread != null) {
			messageReaderThread.interrupt();
			messageReaderThread = null;
		}
	}

	private MessageReadLoop createMessageReader() throws IOException {
		return new MessageReadLoop(
				createMessageStreamReader(),
				createMessageReaderCallback()
		);
	}

	private MessageSource createMessageStreamReader() throws IOException {
		BufferedInputStream output = new BufferedInputStream(socket.getInputStream());
		return new MessageReader(output, converter);
	}

	private ReadLoopCallback createMessageReaderCallback() {
		return new ReaderListener(this);
	}

	final void handleConnection(Socket socket) {
		synchronized (lock) {
			// stop the connection thread!
			stopConnectionThread();
			// Closes any socket left from an earlier attempt before the new one is used.
			closeClientSocket();

			// if the user has disconnected, close the socket
			if (isRunning) {
				// Assigned before the threads start, because both stream factories read this
				// field.
				this.socket = socket;
				try {
					// The reader starts first. If opening the writer then throws, the shutdown in
					// the catch interrupts the reader already started.
					startReaderThread();
					startWriterThread();
					updateConnectionState(ConnectionState.CONNECTED);
				} catch (IOException e) {
					Log.w(TAG, "handleConnection host=" + host + ", port=" + port, e);
					// Closes the just-stored socket and clears isRunning, so the failure leaves no
					// thread or socket behind.
					shutdown();
					notifyConnectionAttemptFailed();
					updateConnectionState(ConnectionState.DISCONNECTED);
				}
			} else {
				// disconnect ran while the socket was opening, so the new socket is closed instead
				// of used.
				closeSocket(socket);
			}
		}
	}

	final void handleConnectionAttemptFailed() {
		synchronized (lock) {
			shutdown();
			// Posts connectionAttemptFailed without checking isRunning, so it is posted even after
			// a user disconnect.
			notifyConnectionAttemptFailed();
			updateConnectionState(ConnectionState.DISCONNECTED);
		}
	}

	final void handleDisconnection() {
		synchronized (lock) {
			// Ignores reports unless CONNECTED. The reader's disconnect after a local shutdown
			// then causes no second teardown or notification.
			if (connectionState != ConnectionState.CONNECTED) {
				return;
			}
			shutdown();
			updateConnectionState(ConnectionState.DISCONNECTED);
		}
	}

	private void closeClientSocket() {
		closeSocket(socket);
		socket = null;
	}

	private void closeSocket(Socket socket) {
		// Close errors are swallowed, and the socket is discarded either way.
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException e) {
				// noop
			}
		}
	}

	private void shutdown() {
		synchronized (lock) {
			// Clears isRunning, interrupts the three threads, then closes the socket. Interrupting
			// a thread does not unblock socket I/O, but closing the socket makes a blocked read on
			// it throw.
			isRunning = false;
			stopConnectionThread();
			stopReaderThread();
			stopWriterThread();
			closeClientSocket();
		}
	}

	private void updateConnectionState(ConnectionState connectionState) {
		synchronized (lock) {
			// Notifies only on a real change; for example, DISCONNECTED to DISCONNECTED posts
			// nothing.
			boolean connectionStateChanged = this.connectionState != connectionState;
			if (connectionStateChanged) {
				this.connectionState = connectionState;
				notifyConnectionStateChanged();
			}
		}
	}

	// Notifications

	private void notifyConnectionStateChanged() {
		// callback is read when the runnable runs; the state reported is the one that caused
		// this post.
		final ConnectionState state = connectionState;
		callbackHandler.post(new Runnable() {
			@Override
			public void run() {
				if (callback != null) {
					callback.connectionStateChanged(RealmConnection.this, state);
				}
			}
		});
	}

	private void notifyConnectionAttemptFailed() {
		callbackHandler.post(new Runnable() {
			@Override
			public void run() {
				if (callback != null) {
					callback.connectionAttemptFailed(RealmConnection.this);
				}
			}
		});
	}

	final void notifyMessageReceived(final RealmMessage realmObject) {
		// Called on the reader thread. Handler runs posts in order, so listeners receive messages
		// on the callback looper in arrival order.
		callbackHandler.post(new Runnable() {
			@Override
			public void run() {
				if (callback != null) {
					callback.messageReceived(RealmConnection.this, realmObject);
				}
			}
		});
	}
}
