package app.event2;

/**
 * Posted (sticky) when the radio play dialogs close; the share and comment screens that take it
 * finish themselves.
 */
public class ActivityFinishEvent {
}
