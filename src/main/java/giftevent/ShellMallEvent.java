package giftevent;

/**
 * Asks the page whose hash code is given to show the shell mall panel on the given tab.
 */
public class ShellMallEvent {
    private int hashCode;
    private long shellPageId;

    public ShellMallEvent(int hashCode, long shellPageId) {
        this.hashCode = hashCode;
        this.shellPageId = shellPageId;
    }

    public int getHashCode() {
        return hashCode;
    }

    public long getShellPageId() {
        return shellPageId;
    }
}
