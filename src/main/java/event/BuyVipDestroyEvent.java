package event;

/**
 * Sticky event posted when the buy-VIP page is destroyed. It carries no data.
 */
public class BuyVipDestroyEvent {
}
