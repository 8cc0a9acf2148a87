package events;

/**
 * Sticky event posted when the noble center page is destroyed. It carries no data.
 */
public class NobleCenterDestroyedEvent {
}
