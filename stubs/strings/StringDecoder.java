package strings;

/**
 * Stand-in for the string-hiding tool's runtime, which no registry serves. The code keeps some of its
 * own texts hidden behind numbers and reads them through decode; hidden strings are not decoded here,
 * so every call refuses. Callers that swallow exceptions go on without the text.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(long key) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }

    /**
     * The two-key form (a variant and a key range), as the novel pages read their hidden links.
     */
    public static String decode(int variant, long start, long end) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }
}
