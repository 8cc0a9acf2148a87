package liveevent;

/**
 * Event bus signal: the live room's IM connection dropped; RoomFragment marks its presenter to reconnect.
 */
public class ImDisconnectEvent {
}
