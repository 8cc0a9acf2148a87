package events;

/**
 * Posted on the event bus once a file the room download receiver saw finish has been opened.
 */
public class DownloadFinishedEvent {
}
