package dismiss;

/**
 * Posted to close the open room panel dialog; PetMainFragment dismisses its parent pet dialog on it.
 */
public class DismissEvent {
}
