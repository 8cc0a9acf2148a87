package event;

/**
 * Sticky event posted when the room opens the VIP recharge page. It carries no data.
 */
public class VipRechargeEvent {
}
