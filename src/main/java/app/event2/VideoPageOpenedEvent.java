package app.event2;

/**
 * Sticky event MaterialVideoActivity posts when it opens (with VideoPageShownEvent), for pages that react to a video page
 * coming up.
 */
public class VideoPageOpenedEvent {
}
