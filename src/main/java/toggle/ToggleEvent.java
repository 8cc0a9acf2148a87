package toggle;

/**
 * Sticky event posted when the user has gone through the group guide; the group detail page then
 * dismisses the guide. It carries no data.
 */
public class ToggleEvent {
}
