package event;

/**
 * Sticky event posted when the radio mini player opens its play list. It carries no data.
 */
public class MiniListClickEvent {
}
