package event;

/**
 * Posted after a batch collect succeeded, so other screens refresh their collected state.
 */
public class BatchCollectEvent {
}
