package events;

/**
 * Sticky event posted when the live mini player closes. It carries no data.
 */
public class PlayerCloseEvent {
}
