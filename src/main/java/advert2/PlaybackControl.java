package advert2;

/**
 * Commands for a player: start, seek, volume, size, mute, pause, progress.
 */
public interface PlaybackControl {
    void onStart2();

    void seekTo(int position);

    void setVolume(int volume);

    void setSize(int width, int height);

    void setMuted(boolean muted);

    void pause();

    void setProgress(int progress);
}
