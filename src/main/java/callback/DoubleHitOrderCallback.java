package callback;

/**
 * The base of the gift module's BackpackCallback. BackpackCallbackAdapter, which implements every
 * BackpackCallback method, implements nothing more, so this base declares no callbacks of its own.
 */
public interface DoubleHitOrderCallback {
}
