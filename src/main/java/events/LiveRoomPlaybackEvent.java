package events;

/**
 * Sticky event posted when the live streaming page switches to a playback. It carries no data.
 */
public class LiveRoomPlaybackEvent {
}
