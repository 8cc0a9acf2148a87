package event;

/**
 * Sticky event posted when a group chat room is entered. It carries no data.
 */
public class GroupChatEnterEvent {
}
