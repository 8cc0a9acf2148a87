package usercard;

/**
 * Event bus signal: the user card is closed; RoomFragment dismisses it (and the audience panel unless
 * its group view is shown).
 */
public class UserCardDismissEvent {
}
