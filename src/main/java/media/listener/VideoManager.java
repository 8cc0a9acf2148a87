package media.listener;

import android.content.Context;
import android.view.Surface;

import java.io.File;
import java.util.Map;

/**
 * The one shared player that the video views drive: the view that plays registers itself as the
 * listener, and the player reports its events to that listener only.
 */
public interface VideoManager {

    PlayerListener getListener();

    void setListener(PlayerListener listener);

    /**
     * Opens the url with the given headers; the cache file is where a cached copy is kept.
     */
    void prepare(String url, Map<String, String> headers, boolean looping, float speed, boolean cache, File cacheFile);

    void start();

    void pause();

    void seekTo(long position);

    void releasePlayer(String from);

    long getCurrentPosition();

    long getDuration();

    int getBufferedPercentage();

    void setSpeed(float speed, boolean keepPitch);

    void setMute(boolean mute);

    void setDisplay(Surface surface);

    void attachSurface(Surface surface);

    int getVideoWidth();

    int getVideoHeight();

    int getCurrentVideoWidth();

    void setCurrentVideoWidth(int width);

    int getCurrentVideoHeight();

    void setCurrentVideoHeight(int height);

    int getVideoSarNum();

    int getVideoSarDen();

    /**
     * The info code under which the player reports the video's rotation.
     */
    int getRotateInfoFlag();

    boolean isCacheFile();

    void clearCache(Context context, File cacheFile, String url);

    boolean isPlaying();

    /**
     * True starts the prepared video, false pauses it.
     */
    void setPlayWhenReady(boolean playWhenReady);
}
