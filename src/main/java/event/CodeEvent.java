package event;

/**
 * Posted when the single video feed page opens, with its page code.
 */
public class CodeEvent {
    private final int code;

    public CodeEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
