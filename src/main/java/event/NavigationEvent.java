package event;

/**
 * Sticky event posted before the guard ranking view leaves the room for another page. It carries no data.
 */
public class NavigationEvent {
}
