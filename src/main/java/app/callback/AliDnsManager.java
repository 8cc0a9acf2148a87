package app.callback;

/**
 * Hands HTTP DNS lookups to the loader; without an HTTP DNS service the lookup reports failure,
 * so the strategy ends and the system DNS keeps answering.
 */
public final class AliDnsManager {

    private final LoadCallback loadCallback = new EmptyLoadCallback();

    private AliDnsManager() {
    }

    private static final class Holder {
        private static final AliDnsManager INSTANCE = new AliDnsManager();
    }

    public static AliDnsManager getInstance() {
        return Holder.INSTANCE;
    }

    public void register(ResultListener listener) {
        loadCallback.onComplete(listener);
    }
}
