package events;

/**
 * Sticky event carrying the code of the page that asked the players to stop (503 from
 * PublishMediaHelper before a recording is published).
 */
public class CountHolder {
    private final int code;

    public CountHolder(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
