package events;

/**
 * Sticky event posted when a live room is entered. It carries no data.
 */
public class LiveRoomEnterEvent {
}
