package obfuscated;

import android.util.Log;

import java.io.IOException;

/**
 * Continuously writes messages queued in the MessageQueue.
 */
public class MessageWriteLoop implements Runnable
{
	private static final String TAG = MessageWriteLoop.class.getSimpleName();

	/**
	 * Create the loop.
	 * 
	 * @param queue The message queue to write messages from.
	 * @param writer The writer that actually sends messages.
	 * @param callback The callback to handle write failure events.
	 */
	public MessageWriteLoop(MessageQueue queue, MessageSink writer, WriteLoopCallback callback)
	{
		Preconditions.checkNotNull(queue, "queue");
		Preconditions.checkNotNull(writer, "writer");
		Preconditions.checkNotNull(callback, "callback");
		this.queue = queue;
		this.writer = writer;
		this.callback = callback;
	}
	
	private final Logger log = ChunkingLogger.getDefault();
	private final MessageQueue queue;
	private final MessageSink writer;
	private final WriteLoopCallback callback;

	/**
	 * Perform the message writing.
	 */
	@Override
	public void run()
	{
		// Declared outside the loop so the I/O handler can name the message whose write failed.
		ActionMessage message = null;
		try
		{
			while (!Thread.currentThread().isInterrupted())
			{
				// Blocks until a message is queued; an interrupt here ends the loop without
				// calling either callback.
				message = this.queue.dequeue();
				if (message != null)
				{
					try
					{
						this.writer.write(message);
						if (this.log.isLoggable("realm.msg", Log.DEBUG))
						{
							this.log.verbose(TAG, message.toString());
						}
					}
					catch (RealmRuntimeException ex)
					{
						// A runtime failure affects only this message; the loop goes on to the
						// next one.
						this.callback.writeFailed(this, message, ex);
					}
				}
			}
		}
		catch (IOException ex)
		{
			// An I/O failure ends the loop: the message is reported as failed first, then the
			// connection as lost.
			this.callback.writeFailed(this, message, ex);
			this.callback.disconnected(this, ex);
		}
		catch (InterruptedException ex)
		{
			// Terminate processing.
		}
	}
}
