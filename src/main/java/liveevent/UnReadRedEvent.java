package liveevent;

/**
 * Event bus signal: a private message arrived unread; RoomFragment shows the message red point.
 */
public class UnReadRedEvent {
}
