package events;

/**
 * Posted when the video feed should be loaded again. It carries no data; BlackFeedFragment is its
 * subscriber (VideoSubscriberIndex).
 */
public class FeedUpdateMarker {
}
