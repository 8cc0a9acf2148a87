package com.solrino.collect.publish;

import com.solrino.unitydata.TimelineItemResp;

/**
 * Follows one post that PublishFileManager uploads and publishes; called on the main thread.
 */
public interface PublishProgressListener {

    void onStateChanged(int state);

    void onProgress(float progress);

    void onError(int errorCode, String errorMsg);

    /**
     * @param item the published post, or null when the server returned none
     */
    void onSuccess(TimelineItemResp item);
}
