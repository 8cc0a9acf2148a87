package liveevent;

/**
 * Event bus signal: the live has ended; RoomFragment ends it (host) or closes the room (viewer) and finishes the page.
 */
public class LiveEndEvent {
}
