package events;

/**
 * Sticky event posted when the reward page shows the rewards it received. It carries no data.
 */
public class RewardEvent {
}
