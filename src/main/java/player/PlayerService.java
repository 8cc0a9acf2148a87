package player;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import module.PlayerCallback;
import video.PlayerListener;

/**
 * The video module's service: music cutting, the publish upload's listener, count and progress,
 * the publish and preview screens, feed video preloading and video download.
 */
public interface PlayerService {
    void cutMusic(String sourcePath, int start, int end, PlayerCallback callback);

    /**
     * The download starts only when requestCode equals response's hashCode.
     */
    void downloadVideo(Context context, Object response, int requestCode, String url, int size);

    Intent createPublishIntent(Context context);

    void preload(String url, ViewGroup videoContainer);

    void release();

    Intent createPreviewIntent(Context context);

    void setUploadListener(PlayerListener listener);

    void removeUploadListener();

    /**
     * Progress of the running publish upload, 0 to 100.
     */
    int getPublishProgress();

    /**
     * How many publish uploads are running.
     */
    int getPublishCount();
}
