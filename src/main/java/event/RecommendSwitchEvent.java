package event;

/**
 * Sticky event posted when the personalized recommendation switch changed. It carries no data.
 */
public class RecommendSwitchEvent {
}
