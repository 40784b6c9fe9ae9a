package obfuscated;

import android.util.Log;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes messages to an output stream.
 */
public class MessageWriter implements MessageSink
{
	private static final String TAG = MessageWriter.class.getSimpleName();
	private static final byte JSON_CODEC = 2;

	/**
	 * Create the writer.
	 * 
	 * @param outputStream The underlying output stream to write to.
	 * @param converter The converter from RealmMessage objects to JSON.
	 */
	public MessageWriter(OutputStream outputStream, RealmObjectConverter converter)
	{
		Preconditions.checkNotNull(outputStream, "outputStream");
		Preconditions.checkNotNull(converter, "converter");
		this.dataOutputStream = new DataOutputStream(outputStream);
		this.converter = converter;
	}

	private final Logger log = ChunkingLogger.getDefault();
	private final DataOutputStream dataOutputStream;
	private final RealmObjectConverter converter;

	/**
	 * Block until a message is written.
	 * 
	 * @param message the message to write.
	 * @throws IOException if an I/O failure occurs.
	 */
	@Override
	public void write(ActionMessage message) throws IOException
	{
		// A null message writes nothing and returns normally.
		if (message != null)
		{
			String messageString = this.converter.toJson(message);
			// The header order must match MessageReader.read: codec byte, 2-byte type, 4-byte
			// payload length, then the payload.
			dataOutputStream.writeByte(JSON_CODEC);
			short objectType = message.getObjectType();
			dataOutputStream.writeShort(objectType);
			if (this.log.isLoggable("realm.msg.json", Log.VERBOSE))
			{
				this.log.verbose(TAG, String.format("Sent %s", message.getRealmType()));
				this.log.verbose(TAG, messageString);
			}
			byte[] buffer = messageString.getBytes("UTF-8");
			// The length is the UTF-8 byte count, not the character count; "é" is 1 char but 2
			// bytes.
			this.dataOutputStream.writeInt(buffer.length);
			this.dataOutputStream.write(buffer);
			// Flushing sends each message immediately instead of leaving it in a buffer.
			this.dataOutputStream.flush();
		}
	}
}
