package events;

/**
 * Sticky event posted when the live mini player stops. It carries no data.
 */
public class PlayerStopEvent {
}
