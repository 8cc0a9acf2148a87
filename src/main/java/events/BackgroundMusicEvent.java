package events;

/**
 * Asks the background music manager page to load its music list again (the novel subscriber index
 * registers BgMusicManagerFragment for it).
 */
public class BackgroundMusicEvent {
}
