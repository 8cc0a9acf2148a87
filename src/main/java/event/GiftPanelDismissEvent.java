package event;

/**
 * Sticky event posted when the origin place gift panel closes. It carries no data.
 */
public class GiftPanelDismissEvent {
}
