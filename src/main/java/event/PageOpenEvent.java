package event;

/**
 * Posted when the single video feed page opens. It carries no data.
 */
public class PageOpenEvent {
}
