package events;

/**
 * Tells the live streaming page that the user switches to a private chat, so a resting room quits its background play. It carries no data.
 */
public class LivePrivateChatSwitchEvent {
}
