package event;

/**
 * Asks the radio play page to exit the player. It carries no data.
 */
public class ExitRadioPlayEvent {
}
