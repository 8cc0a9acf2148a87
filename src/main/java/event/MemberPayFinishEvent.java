package event;

/**
 * Sticky event posted when a member (noble) payment finished. It carries no data.
 */
public class MemberPayFinishEvent {
}
