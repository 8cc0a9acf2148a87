package event;

/**
 * Asks the radio drama detail page to refresh its play button. It carries no data.
 */
public class PlayButtonRefreshEvent {
}
