package callback;

/**
 * A callback taking no value.
 */
public interface Action<R> {
    R invoke();
}
