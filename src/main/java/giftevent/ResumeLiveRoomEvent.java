package giftevent;

/**
 * Tells the live room that a viewer re-enters it. It carries no data.
 */
public class ResumeLiveRoomEvent {
}
