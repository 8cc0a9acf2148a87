package events;

/**
 * Sticky event posted when a room background image was picked and sent to the live room. It carries no data.
 */
public class PermissionChecker2 {
}
