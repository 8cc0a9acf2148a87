package events;

/**
 * Sticky event posted when the video feed page registers (VideoBlackFragment). It carries no data.
 */
public class VideoTabSelectEvent {
}
