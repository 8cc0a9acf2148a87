package events;

/**
 * Sticky event posted before a recording is published (PublishMediaHelper): players showing
 * media are to close. It carries no data.
 */
public class CloseMediaEvent {
}
