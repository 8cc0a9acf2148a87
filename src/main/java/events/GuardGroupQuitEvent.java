package events;

/**
 * Sticky event posted when the user quit a guard group from the guardian group panel. It carries no data.
 */
public class GuardGroupQuitEvent {
}
