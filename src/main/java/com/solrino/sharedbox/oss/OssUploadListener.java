package com.solrino.sharedbox.oss;

import java.util.List;

/**
 * Callbacks for a batch upload (MultiFileUploadModel): overall progress, the object keys of the
 * uploaded files, or failure with a message and the files that failed.
 */
public interface OssUploadListener {
    void onProgress(int progress);

    void onSuccess(List<String> objectKeyList);

    void onFailure(String error, List<String> objectKeyList);
}
