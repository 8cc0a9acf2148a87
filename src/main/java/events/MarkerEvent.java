package events;

/**
 * Sticky event posted before a recording is published (PublishMediaHelper), after playback was
 * asked to stop. It carries no data.
 */
public class MarkerEvent {
}
