package callback;

/**
 * Told when a piece of preparation work is done.
 */
public interface CompletionCallback {
    void onComplete();
}
