package events;

/**
 * Asks the topic's works list to load again from its first page (a work was published or removed).
 */
public class RefreshListEvent {
}
