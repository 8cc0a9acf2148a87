/*
 * Callbacks for the playback lifecycle: play, pause, stop and release.
 */
package app.radio.callback;

public interface PlaybackControl {
    void onPlay();

    void onPause();

    void onStop();

    void onRelease();
}
