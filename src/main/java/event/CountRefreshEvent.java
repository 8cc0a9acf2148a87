package event;

/**
 * Sticky event posted when the teenager home opens, with the code of the page that posts it.
 */
public class CountRefreshEvent {
    private final int code;

    public CountRefreshEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
