package app.crypto.secret;

import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.annotations.Alpha;
import com.google.crypto.tink.subtle.Random;
import com.google.errorprone.annotations.Immutable;

import java.security.MessageDigest;

/**
 * This class represents a secret byte arrays. A SecretBytes object can be instantiated from a byte
 * array, but cannot be accessed by the returned byte array, only through API methods that require
 * a SecretKeyAccess.
 */
@Alpha
@Immutable
public final class SecretBytes {
    /**
     * Holds its own copy. Callers only ever get copies back.
     */
    private final ImmutableBytes bytes;

    private SecretBytes(ImmutableBytes bytes) {
        this.bytes = bytes;
    }

    /**
     * Instantiates a new instance of SecretBytes using the content of the given byte array. If the
     * byte array is modified (or the object that owns the data), this change is not applied to the
     * created SecretBytes object.
     *
     * @param data the initial value of the SecretBytes array.
     */
    public static SecretBytes of(byte[] data, SecretKeyAccess access) {
        // access is checked first. Null data still throws, from ImmutableBytes.of.
        if (access == null) {
            throw new NullPointerException("SecretKeyAccess required");
        }
        return new SecretBytes(ImmutableBytes.of(data));
    }

    /**
     * Instantiates a new instance of SecretBytes using randomly chosen bytes.
     *
     * @param numBytes number of random bytes to create this SecretBytes.
     */
    public static SecretBytes random(int numBytes) {
        // Unlike of, this needs no SecretKeyAccess. numBytes sets the exact size.
        return new SecretBytes(ImmutableBytes.of(Random.randBytes(numBytes)));
    }

    /**
     * Compares two SecretBytes in constant time.
     */
    public boolean constantTimeEquals(SecretBytes other) {
        // Both sides are copied before comparing. Different sizes return false.
        return MessageDigest.isEqual(bytes.toByteArray(), other.bytes.toByteArray());
    }

    /**
     * Returns the size of the byte array.
     */
    public int size() {
        return bytes.size();
    }

    /**
     * Returns a copy of the contained bytes.
     */
    public byte[] getBytes(SecretKeyAccess access) {
        if (access == null) {
            throw new NullPointerException("SecretKeyAccess required");
        }

        // Each call returns a new copy, so caller changes never reach the stored bytes.
        return bytes.toByteArray();
    }
}
