package obfuscated;

import java.nio.charset.Charset;
import java.security.Key;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class EncryptedString {

    public EncryptedString(String s) {
        cipherBytes = ByteCodec.decode(s.getBytes(UTF8));
    }

    /**
     * Encrypts the given string with the given key.
     */
    public EncryptedString(final String key,
                           final String unobfuscatedString) {
        byte[] cipherText = null;
        try {
            final Cipher cipher = Cipher.getInstance(EncryptionAlgorithm);
            cipher.init(Cipher.ENCRYPT_MODE, deriveKey(key));
            cipherText = cipher.doFinal(unobfuscatedString.getBytes(UTF8));
        } catch (Exception ex) {
            System.err.println("ObfuscatedString: ctor2, ex=" + ex);
        }
        cipherBytes = cipherText;
    }

    public String getPlainText() {
        return new String(ByteCodec.encode(cipherBytes, false), UTF8);
    }

    /**
     * Recovers the original plain text from this encrypted string using the given key.
     * If an exception occurs, a message is printed in {@link System#err} and <code>null</code>
     * is returned.
     *
     * @param key the key originally used to encrypt the text
     * @return the original plain text, or <code>null</code> if the operation fails
     */
    public String decrypt(final String key) {
        byte[] plainText;
        try {
            final Cipher cipher = Cipher.getInstance(EncryptionAlgorithm);
            cipher.init(Cipher.DECRYPT_MODE, deriveKey(key));
            plainText = cipher.doFinal(cipherBytes);
        } catch (Exception e) {
            plainText = null;
            System.err.println("ObfuscatedString: getUnobfuscated, ex=" + e);
        }

        return plainText != null ? new String(plainText, UTF8) : null;
    }

    @Override
    public String toString() {
        final StringBuilder s = new StringBuilder();
        s.append("ObfuscatedString:{e=");
        if (cipherBytes == null)
            s.append("null");
        else
            for (final byte b : cipherBytes)
                s.append(String.format("%02x", b & 0xff));

        s.append('}');
        return s.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EncryptedString that = (EncryptedString) o;
        return Arrays.equals(cipherBytes, that.cipherBytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(cipherBytes);
    }

    //region Data Members
    private final byte[] cipherBytes;
    //endregion

    //region Helpers
    private Key deriveKey(final String key) {
        byte[] seed = key.getBytes(UTF8);
        while (seed.length < KeyLength / BitsPerByte) {
            String extendedString = new String(seed, UTF8) + KeyExtender;
            seed = extendedString.getBytes(UTF8);
        }
        byte[] derivedKey = Arrays.copyOf(seed, KeyLength / BitsPerByte);
        return new SecretKeySpec(derivedKey, EncryptionKeySpec);
    }
    //endregion

    //region Constants
    private static final int BitsPerByte = 8;
    private static final String EncryptionKeySpec = "AES";
    private static final String EncryptionAlgorithm = EncryptionKeySpec;
    private static final int KeyLength = 128;
    private static final String KeyExtender = "AESObfuscatedString";
    private static final Charset UTF8 = Charset.forName("UTF-8");
    //endregion
}
