package app.event2;

/**
 * Marks an open guard group page's panel as out of date; the page loads it again on its next resume. Has no fields, so only its type carries any meaning
 * (GuardianGroupActivity subscribes to it).
 */
public class GuardPanelStaleEvent {

    public GuardPanelStaleEvent() {
    }
}
