/*
 * Contract for moving files between local paths and cloud object keys, each transfer tagged by a
 * caller-chosen task id that cancelTask reuses. Upload takes the local path first, download takes
 * the object key first.
 */
package app.oss;

import com.solrino.common.oss.CloudFileManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface OssService {
    void setCredentials(@NotNull CloudFileManager.CloudConfig config) ;
    
    @NotNull CloudResult createUploadTask(@NotNull String localPath, @NotNull String objectKey, @NotNull String taskId);
    
    @NotNull CloudResult createDownloadTask(@NotNull String objectKey, @NotNull String localPath, @NotNull String taskId);
    
    void uploadFile(@NotNull String localPath, @NotNull String objectKey, @NotNull String taskId, @Nullable OssTransferListener listener);
    
    void downloadFile(@NotNull String objectKey, @NotNull String localPath, @NotNull String taskId, @Nullable OssTransferListener listener);
    
    void cancelTask(@NotNull String taskId);
}
