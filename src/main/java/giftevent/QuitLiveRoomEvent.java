package giftevent;

/**
 * Tells the live room that the viewer quits it. It carries no data.
 */
public class QuitLiveRoomEvent {
}
