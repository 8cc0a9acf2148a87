package refresh;

/**
 * Posted after a sign-in: subscribers refresh their data. It carries the hash code of the page
 * that started the sign-in (VisitorLoginGuard), so a page can act only on its own; 0 when no page
 * started it.
 */
public class RefreshEvent {

    private final int sourceHash;

    public RefreshEvent() {
        this(0);
    }

    public RefreshEvent(int sourceHash) {
        this.sourceHash = sourceHash;
    }

    public boolean matches(int hashCode) {
        return sourceHash == hashCode;
    }
}
