package race;

/**
 * Handed to the race fragment the router creates.
 */
public interface RaceFragmentCallback {
}
