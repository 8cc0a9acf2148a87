package event;

/**
 * Sticky event posted when the anchor saved a new guard group (medal) name. It carries no data.
 */
public class GuardGroupNameChangedEvent {
}
