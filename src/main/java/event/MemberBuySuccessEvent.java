package event;

/**
 * Sticky event posted when a member was bought on the continue-open page. It carries no data.
 */
public class MemberBuySuccessEvent {
}
