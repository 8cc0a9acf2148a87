package refresh;

/**
 * Asks subscribers to refresh the data of the user with this uid.
 */
public class RefreshEvent {

    private final long uid;

    public RefreshEvent(long uid) {
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }
}
