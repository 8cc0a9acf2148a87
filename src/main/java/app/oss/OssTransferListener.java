/*
 * Transfer callbacks: progress is optional and ignored by default, while success and failure must
 * be handled.
 */
package app.oss;

import org.jetbrains.annotations.Nullable;

public abstract class OssTransferListener {
    public void onProgress(long current, long total) {
    }
    
    public abstract void onSuccess(@Nullable String localPath, @Nullable String objectKey);
    
    public abstract void onFailure(@Nullable Exception exception, @Nullable String taskId, @Nullable String errorMessage);
}
