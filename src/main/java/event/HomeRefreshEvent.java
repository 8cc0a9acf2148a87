package event;

/**
 * Sticky event posted when the teenager home opens, telling the home pages to refresh for the
 * mode.
 */
public class HomeRefreshEvent {
}
