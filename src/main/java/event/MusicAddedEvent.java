package event;

/**
 * Sticky event posted when imported background music was added. It carries no data.
 */
public class MusicAddedEvent {
}
