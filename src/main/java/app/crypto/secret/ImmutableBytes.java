package app.crypto.secret;

import com.google.crypto.tink.subtle.Hex;
import com.google.errorprone.annotations.Immutable;

import java.util.Arrays;

/**
 * This class represents byte arrays that are immutable and with safe data access methods. Arguments
 * or return values that should not be modified by clients can be represented using the ImmutableByte
 * data type.
 */
@Immutable
public final class ImmutableBytes {
    /**
     * Never handed out directly. Reads go through copies, so contents cannot change after
     * construction.
     */
    private final byte[] data;

    private ImmutableBytes(final byte[] data, final int start, final int length) {
        // Copying here means later changes to the caller's array do not show through.
        this.data = new byte[length];
        System.arraycopy(data, start, this.data, 0, length);
    }

    /**
     * Instantiates a new instance of ImmutableBytes using the content of the given byte array. If
     * the byte array is modified (or the object that owns the data), this change is not applied to
     * the created ImmutableByte object.
     *
     * @param data the initial value of the ImmutableByte array.
     */
    public static ImmutableBytes of(final byte[] data) {
        if (data == null) {
            throw new NullPointerException("data must be non-null");
        }
        return ofRange(data, 0, data.length);
    }

    /**
     * Instantiates a new instance of ImmutableBytes using the part of content of the given byte array.
     * This method is equivalent to Arrays.copyOfRange, but clearer. If the byte array is modified (or
     * the object that owns the data), this change is not applied to the created ImmutableBytes object.
     *
     * @param data  the source array to copy.
     * @param start the the initial index of the range to be copied, inclusive.
     * @param len   the size of the range to be copied. If start + len exceeds the size of data, the
     *              number of bytes copied is data.size() - start.
     */
    public static ImmutableBytes ofRange(byte[] data, int start, int len) {
        if (data == null) {
            throw new NullPointerException("data must be non-null");
        }
        // Only an overshoot is clipped. With length 10, start 8 and len 5, 2 bytes are copied. A
        // start past the end gives a negative length, and creating the array throws.
        if (start + len > data.length) {
            len = data.length - start;
        }
        return new ImmutableBytes(data, start, len);
    }

    /**
     * Returns the size of the byte array.
     */
    public int size() {
        return data.length;
    }

    /**
     * Returns a copy of the byte array.
     */
    public byte[] toByteArray() {
        byte[] res = new byte[data.length];
        System.arraycopy(data, 0, res, 0, data.length);
        return res;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ImmutableBytes)) {
            return false;
        }
        // Compares contents only, consistent with hashCode.
        return Arrays.equals(((ImmutableBytes) o).data, this.data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }

    @Override
    public String toString() {
        // Prints every byte as hex.
        return "Bytes(" + Hex.encode(data) + ")";
    }
}
