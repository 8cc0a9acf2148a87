package events;

/**
 * Sticky event posted when the live streaming page has built its views. It carries no data.
 */
public class LiveRoomShowEvent {
}
