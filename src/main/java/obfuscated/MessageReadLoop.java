package obfuscated;

import android.util.Log;

import java.io.IOException;

/**
 * Continuously reads messages from a source.
 */
public class MessageReadLoop implements Runnable
{
	private static final String TAG = MessageReadLoop.class.getSimpleName();

	/**
	 * Create the loop.
	 * 
	 * @param reader The source to read messages from.
	 * @param callback The callback to pass read messages and connectivity issues to.
	 */
	public MessageReadLoop(MessageSource reader, ReadLoopCallback callback)
	{
		Preconditions.checkNotNull(reader, "reader");
		Preconditions.checkNotNull(callback, "callback");
		this.reader = reader;
		this.callback = callback;
	}

	private final Logger log = ChunkingLogger.getDefault();
	private final MessageSource reader;
	private final ReadLoopCallback callback;

	/**
	 * Perform the message reading.
	 */
	@Override
	public void run()
	{
		try
		{
			// The interrupt flag is checked only between reads; a read already blocked is not
			// stopped by it.
			while (!Thread.currentThread().isInterrupted())
			{
				try
				{
					RealmMessage message = this.reader.read();
					// A null message is skipped without a callback.
					if (message != null)
					{
						this.callback.messageReceived(this, message);
						if (this.log.isLoggable("realm.msg", Log.VERBOSE))
						{
							this.log.verbose(TAG, message.toString());
						}
					}
				}
				catch (RealmRuntimeException ex)
				{
					// A bad message is reported and skipped; the loop keeps reading from the same
					// stream.
					this.callback.messageError(this, ex);
				}
			}
		}
		catch (IOException ex)
		{
			// Any I/O error, including end of stream, ends the loop and is reported once as a
			// disconnection.
			this.callback.disconnected(this, ex);
		}
	}
}
