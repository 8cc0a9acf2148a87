package events;

/**
 * Asks the noble center page to finish. It carries no data.
 */
public class FinishActivityEvent {
}
