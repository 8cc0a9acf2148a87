package event;

/**
 * Sticky event posted when the chat list dialog is dismissed. It carries no data.
 */
public class ChatListDismissEvent {
}
