package event;

/**
 * Sticky event posted before the radio play page opens, so an open radio page drops its end-of-play dialog. It carries no data.
 */
public class RadioEndOfPlayEvent {
}
