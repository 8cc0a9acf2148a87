package player;

/**
 * Playback events of the audio player, told to the views that show its state.
 */
public interface PlaybackListener {
    void onPrepared();

    void onPause();

    void onStop();

    void onComplete();

    void onError(int what);
}
