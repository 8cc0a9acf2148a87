package event;

/**
 * Sticky event posted when the personal card shows that a new honor was seen. It carries no data.
 */
public class NewHonorEvent {
}
