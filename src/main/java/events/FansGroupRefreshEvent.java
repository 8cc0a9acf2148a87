package events;

/**
 * Asks the guardian group panel to reload its data. It carries no data.
 */
public class FansGroupRefreshEvent {
}
