package player;

/**
 * The radio play list changed (a set added to or taken from the queue). It carries nothing: the
 * lists that take it redraw each row's "in the play list" state from the player.
 */
public class PlayListStatusEvent {
}
