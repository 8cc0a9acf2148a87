package codec;

import java.util.Comparator;

/**
 * EncodedComparator
 */
public class EncodedComparator implements Comparator {
    /**
     * encoder
     */
    private final StringEncoder encoder;

    /**
     * 构造
     */
    public EncodedComparator() {
        // compare requires a non-null encoder, which this constructor does not set.
        this.encoder = null;
    }

    /**
     * compare two values by their encoded forms
     * @param o1 first
     * @param o2 second
     * @return
     */
    public int compare(Object o1, Object o2) {
        int result = 0;
        try {
            // Both encoded results must be Comparable, or a ClassCastException escapes. An
            // EncodeException on either side makes the pair compare equal (0).
            result = ((Comparable) this.encoder.encode(o1)).compareTo((Comparable) this.encoder.encode(o2));
        } catch (EncodeException ignored) {
        }

        return result;
    }

    /**
     * 构造
     * @param encoder StringEncoder
     */
    public EncodedComparator(StringEncoder encoder) {
        this.encoder = encoder;
    }
}
