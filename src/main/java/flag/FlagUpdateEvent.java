package flag;

/**
 * Posted when the state of the playing item has changed elsewhere; its subscribers fetch it again.
 * It carries no data.
 */
public class FlagUpdateEvent {
}
