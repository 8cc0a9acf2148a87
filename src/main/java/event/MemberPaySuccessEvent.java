package event;

/**
 * Posted when a member right payment succeeded. It carries no data.
 */
public class MemberPaySuccessEvent {
}
