package event;

/**
 * Posted (sticky) once the gashapon page has shown a non-empty list of gashapons.
 */
public class GashaponLoadedEvent {
}
