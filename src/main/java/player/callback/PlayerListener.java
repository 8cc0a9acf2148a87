/*
 * Callbacks for a player's start, stop, seek to a position, and release.
 */
package player.callback;

public interface PlayerListener {

    void onStart();

    void onStop();

    void onSeek(long seekTo);

    void onRelease();
}
