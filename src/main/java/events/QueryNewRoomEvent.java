package events;

/**
 * Tells the room page that it should query a new room. It carries no data.
 */
public class QueryNewRoomEvent {
}
