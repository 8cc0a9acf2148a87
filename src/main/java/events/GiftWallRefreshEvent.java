package events;

/**
 * Asks the race map page to close its gift handbook, as the gift wall changed. It carries no data.
 */
public class GiftWallRefreshEvent {
}
