package event;

/**
 * Sticky event posted when the teenager home opens, telling the radio pages to refresh for the
 * mode.
 */
public class RadioRefreshEvent {
}
