package events;

/**
 * Asks the live streaming page to quit the room it plays in the background. It carries no data.
 */
public class CloseAudioActivityEvent {
}
