package event;

/**
 * Sticky event posted when the teenager home opens, telling the user pages to refresh for the
 * mode.
 */
public class UserRefreshEvent {
}
