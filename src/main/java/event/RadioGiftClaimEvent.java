package event;

/**
 * Sticky event posted when a radio gift sent by multi-send was claimed. It carries no data.
 */
public class RadioGiftClaimEvent {
}
