package event;

/**
 * Sticky event posted when the teenager home opens, telling the feed pages to refresh for the
 * mode.
 */
public class FeedRefreshEvent {
}
