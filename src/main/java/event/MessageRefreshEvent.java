package event;

/**
 * Sticky event posted when the teenager home opens, telling the message pages to refresh for the
 * mode.
 */
public class MessageRefreshEvent {
}
