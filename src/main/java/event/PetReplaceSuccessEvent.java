package event;

/**
 * Sticky event posted when a following pet was replaced. It carries no data.
 */
public class PetReplaceSuccessEvent {
}
