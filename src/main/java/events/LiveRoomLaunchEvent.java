package events;

/**
 * Sticky event posted when the live streaming page launches a room. It carries no data.
 */
public class LiveRoomLaunchEvent {
}
