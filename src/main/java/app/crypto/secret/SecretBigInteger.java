package app.crypto.secret;

import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.annotations.Alpha;
import com.google.errorprone.annotations.Immutable;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * This class represents a secret BigInteger.
 */
@Alpha
@Immutable
public final class SecretBigInteger {
    private final BigInteger value;

    private SecretBigInteger(BigInteger value) {
        this.value = value;
    }

    /**
     * Instantiates a new instance of SecretBigInteger using the given value.
     *
     * @param value the initial value.
     */
    public static SecretBigInteger of(BigInteger value, SecretKeyAccess access) {
        // access is only checked for non-null, so any instance grants access.
        if (access == null) {
            throw new NullPointerException("SecretKeyAccess required");
        }
        return new SecretBigInteger(value);
    }

    /**
     * Compares two SecretBigIntegers in constant time.
     */
    public boolean constantTimeEquals(SecretBigInteger other) {
        // Compares two's-complement byte forms, so equal values give equal arrays.
        // MessageDigest.isEqual does not stop at the first mismatch, and different lengths return
        // false.
        return MessageDigest.isEqual(value.toByteArray(), other.value.toByteArray());
    }

    /**
     * Returns the contained value.
     */
    public BigInteger getValue(SecretKeyAccess access) {
        if (access == null) {
            throw new NullPointerException("SecretKeyAccess required");
        }
        return value;
    }
}
