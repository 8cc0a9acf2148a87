package liveevent;

/**
 * Event bus signal: the private messages were read; RoomFragment clears the unread count and red point.
 */
public class UnreadClearEvent {
}
