package events;

/**
 * Asks the level center to reload its experience gift pack. It carries no data.
 */
public class ExpGiftPackUpdateEvent {
}
