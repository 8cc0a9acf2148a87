package events;

/**
 * Sticky event posted when a music file was uploaded over wifi; the background music list reloads its local music. It carries no data.
 */
public class FileAddedEvent {
}
