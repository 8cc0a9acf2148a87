package event;

/**
 * Tells the radio play page that a VIP payment succeeded. It carries no data.
 */
public class VipPaySuccessEvent {
}
