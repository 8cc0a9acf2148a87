package event;

/**
 * Sticky event posted when a goods detail float view in a chat opens the shop. It carries no data.
 */
public class ShopEvent {
}
