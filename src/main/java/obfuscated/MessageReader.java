package obfuscated;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads messages from an input stream.
 */
public class MessageReader implements MessageSource
{
	private static final String TAG = MessageReader.class.getSimpleName();
	private static final int READ_CHUNK_SIZE = 8192;
	
	/**
	 * Create the reader.
	 * 
	 * @param inputStream The underlying input stream to read from.
	 * @param converter The converter from JSON to RealmMessage objects.
	 */
	public MessageReader(InputStream inputStream, RealmObjectConverter converter)
	{
		Preconditions.checkNotNull(inputStream, "inputStream");
		Preconditions.checkNotNull(converter, "converter");
		this.dataInputStream = new DataInputStream(inputStream);
		this.converter = converter;
	}
	
	private final Logger log = ChunkingLogger.getDefault();
	private final DataInputStream dataInputStream;
	private final RealmObjectConverter converter;

	/**
	 * Block until a message is read.
	 * 
	 * @return the data that was read.
	 * @exception IOException if an I/O failure occurs.
	 */
	@Override
	public RealmMessage read() throws IOException
	{
        // Frame layout: 1 codec byte, a 2-byte big-endian type, a 4-byte big-endian length, then
        // that many UTF-8 JSON bytes. The codec byte is read but never checked.
        this.dataInputStream.readByte(); // codec type, ignored
        short messageType = this.dataInputStream.readShort();
        int length = this.dataInputStream.readInt();
        // A negative length is rejected here; passed on, it would fail with
        // IllegalArgumentException when the buffer is sized.
        if (length < 0)
        {
            throw new IOException("Invalid message length: " + length);
        }
        byte[] buffer = readPayload(length);
        String messageString = new String(buffer, "UTF-8");
        if (this.log.isLoggable("realm.msg.json", Log.VERBOSE))
		{
			// The header type is used only for logging; conversion works from the JSON text alone.
			this.log.verbose(TAG, String.format("Received %s", RealmType.fromRealmType(messageType)));
			this.log.verbose(TAG, messageString);
		}
        return this.converter.toRealmObject(messageString);
	}

	/**
	 * Read exactly {@code length} bytes, growing the buffer only as data arrives.
	 */
	private byte[] readPayload(int length) throws IOException
	{
		// Initial capacity is capped at one chunk, so a large declared length allocates only as
		// bytes arrive. For example, length 20000 takes reads of at most 8192, 8192 and 3616.
		ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, READ_CHUNK_SIZE));
		byte[] chunk = new byte[READ_CHUNK_SIZE];
		int remaining = length;
		// A zero length skips the loop and yields an empty payload.
		while (remaining > 0)
		{
			int count = this.dataInputStream.read(chunk, 0, Math.min(remaining, chunk.length));
			// End of stream before the declared length is reached means a truncated frame.
			if (count < 0)
			{
				throw new EOFException();
			}
			out.write(chunk, 0, count);
			remaining -= count;
		}
		return out.toByteArray();
	}
}
