package event;

/**
 * Sticky event posted when the continue-open member page exits. It carries no data.
 */
public class ContinueOpenMemberExitEvent {
}
