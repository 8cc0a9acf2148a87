package app.event2;

/**
 * Sticky event MaterialVideoActivity posts when it opens (after VideoPageOpenedEvent), for pages that react to a video page
 * coming up.
 */
public class VideoPageShownEvent {
}
