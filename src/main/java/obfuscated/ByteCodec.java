package obfuscated;

import java.util.Base64;

/**
 * Base64 for the bytes of an EncryptedString: its cipher text is stored as Base64 text.
 */
final class ByteCodec {

    /**
     * Decodes Base64 bytes; line breaks and other characters outside the alphabet are skipped, so
     * chunked text decodes too.
     */
    static byte[] decode(byte[] base64) {
        return Base64.getMimeDecoder().decode(base64);
    }

    /**
     * Encodes bytes as Base64; when chunked, the output is cut into 76-character lines, each
     * ended by CRLF.
     */
    static byte[] encode(byte[] data, boolean chunked) {
        if (!chunked) {
            return Base64.getEncoder().encode(data);
        }
        byte[] lines = Base64.getMimeEncoder().encode(data);
        if (lines.length == 0) {
            return lines;
        }
        byte[] result = new byte[lines.length + 2];
        System.arraycopy(lines, 0, result, 0, lines.length);
        result[lines.length] = '\r';
        result[lines.length + 1] = '\n';
        return result;
    }

    private ByteCodec() {
    }
}
