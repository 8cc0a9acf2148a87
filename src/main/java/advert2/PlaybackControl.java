package advert2;

/**
 * Commands for a player: start, seek, volume, size, mute, pause, and the click on the ad.
 */
public interface PlaybackControl {
    void onStart2();

    void seekTo(int position);

    void setVolume(int volume);

    void setSize(int width, int height);

    void setMuted(boolean muted);

    void pause();

    void onAdClick(int viewType);
}
