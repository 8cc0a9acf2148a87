package event;

/**
 * Asks the single video feed page to finish. It carries no data.
 */
public class FinishPageEvent {
}
