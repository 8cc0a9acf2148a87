package events;

/**
 * Sticky event posted when the live streaming page finishes. It carries no data.
 */
public class LiveStreamingFinishEvent {
}
