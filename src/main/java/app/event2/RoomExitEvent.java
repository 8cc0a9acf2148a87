package app.event2;

/**
 * Posted after the current live room has been quit at start-up. It carries no data.
 */
public class RoomExitEvent {
}
