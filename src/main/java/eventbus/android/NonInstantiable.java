package eventbus.android;

/**
 * Class that cannot be instantiated.
 */
public final class NonInstantiable {
    /**
     * The only constructor is private, so no instance can be made outside this class.
     */
    private NonInstantiable() {
    }
}
