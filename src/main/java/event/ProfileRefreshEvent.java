package event;

/**
 * Sticky event posted when the teenager home opens, telling the profile pages to refresh for the
 * mode.
 */
public class ProfileRefreshEvent {
}
