package events;

/**
 * Sticky event posted when a chat list page closes its session. It carries no data.
 */
public class ChatSessionEvent {
}
