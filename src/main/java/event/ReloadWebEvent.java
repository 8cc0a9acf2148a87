package event;

/**
 * Asks a web page to load its current url again. It carries no data.
 */
public class ReloadWebEvent {
}
