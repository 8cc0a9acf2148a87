package callback;

/**
 * A callback taking two values.
 */
public interface Callback2<P1, P2, R> {
    R invoke(P1 p1, P2 p2);
}
