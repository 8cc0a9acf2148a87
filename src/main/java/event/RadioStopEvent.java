package event;

/**
 * Sticky event posted when the radio mini player stops. It carries no data.
 */
public class RadioStopEvent {
}
