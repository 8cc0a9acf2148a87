package event;

/**
 * Asks the message dialog to refresh its session list. It carries no data.
 */
public class SessionRefreshEvent {
}
