package app.prinolia;

/**
 * Default handling for {@link PrinoLiaCallback#onGiftIdSelected}; does nothing.
 */
public final class PrinoLiaUtil {

    /**
     * The body is empty, so the adapter ignores the id unless onGiftIdSelected is overridden.
     */
    public static void dispatch(PrinoLiaCallback callback, Long giftId) {
    }
}
