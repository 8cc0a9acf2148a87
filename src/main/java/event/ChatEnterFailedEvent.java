package event;

/**
 * Sticky event posted when a chat room can't be entered (no activity, or its detail request
 * failed). It carries no data.
 */
public class ChatEnterFailedEvent {
}
