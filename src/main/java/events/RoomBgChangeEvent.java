package events;

/**
 * Tells the room page that the room background changed, so it updates it. It carries no data.
 */
public class RoomBgChangeEvent {
}
