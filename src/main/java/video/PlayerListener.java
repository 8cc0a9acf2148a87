package video;

import com.solrino.unitydata.TimelineItemResp;

/**
 * Progress and result of a video publish upload, told by the video module to the screen that
 * started it.
 */
public interface PlayerListener {
    void onProgress(float progress);

    void onError(int errorCode, String errorMsg);

    void onSuccess(TimelineItemResp resp);
}
