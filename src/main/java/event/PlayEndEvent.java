package event;

/**
 * Posted when radio playback reached the end. It carries no data.
 */
public class PlayEndEvent {
}
