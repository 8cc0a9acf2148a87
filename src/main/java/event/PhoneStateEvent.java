package event;

/**
 * Sticky event posted when the phone call state changes, with the state extra of the broadcast.
 */
public class PhoneStateEvent {

    private final String state;

    public PhoneStateEvent(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }
}
