/*
 * Callbacks for a picture or video upload: integer progress, the resulting room info, or a bare
 * failure.
 */
package com.solrino.sharedbox.oss;

import com.solrino.data.live.DataRoomPicAndVideoInfo;

public interface PicVideoUploadListener {
    void onProgress(int progress);

    void onUploadSuccess(DataRoomPicAndVideoInfo dataRoomPicAndVideoInfo);

    void onUploadFailed();
}
