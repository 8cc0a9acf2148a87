package player;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.solrino.data.video.DataLocalBlackScene;
import com.solrino.unitydata.TimelineItemResp;

import video.PlayerListener;

/**
 * The video module's service: publish uploads and their listeners, capture and edit screens,
 * feed video preloading, the video detail page and video download.
 */
public interface PlayerService {
    void setUploadListener(PlayerListener listener);

    void removeUploadListener();

    void addListener(PlayerListener listener);

    void addPlayerListener(PlayerListener listener);

    void setPlayerListener(PlayerListener listener);

    void removePlayerListener();

    void clearListener();

    /**
     * How many publish uploads are running.
     */
    int getCount();

    /**
     * Progress of the running publish upload, 0 to 100.
     */
    int getProgress();

    Intent createCaptureIntent(Context context);

    Intent createEditIntent(Context context);

    void preload(String url, ViewGroup player);

    void preloadVideo(String url, ViewGroup player);

    void release();

    void openVideoDetail(Context context, TimelineItemResp item, DataLocalBlackScene blackScene, boolean fromComment);

    void openPublishDynamic(Context context, long radioId, String radioTitle, String radioCover, int sourceType);

    void downloadVideo(Context context, int requestCode, int errorCode, String fileName, int size);
}
