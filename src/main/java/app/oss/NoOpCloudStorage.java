package app.oss;

import com.solrino.common.oss.CloudFileManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The storage CloudFileManager falls back on when no storage or no config is set: nothing is
 * transferred, the blocking calls answer status 0 and the listeners hear of the failure, with the
 * object key and file path as CloudFileManager reports its own failures.
 */
public class NoOpCloudStorage implements OssService {
    private static final String MESSAGE = "no cloud storage set";

    @Override
    public void setCredentials(@NotNull CloudFileManager.CloudConfig config) {
    }

    @NotNull
    @Override
    public CloudResult createUploadTask(@NotNull String bucketName, @NotNull String objectKey, @NotNull String filePath) {
        return new CloudResult(0, objectKey, MESSAGE);
    }

    @NotNull
    @Override
    public CloudResult createDownloadTask(@NotNull String bucketName, @NotNull String objectKey, @NotNull String filePath) {
        return new CloudResult(0, objectKey, MESSAGE);
    }

    @Override
    public void uploadFile(@NotNull String bucketName, @NotNull String objectKey, @NotNull String filePath, @Nullable OssTransferListener listener) {
        if (listener != null) {
            listener.onFailure(new Exception(MESSAGE), objectKey, filePath);
        }
    }

    @Override
    public void downloadFile(@NotNull String bucketName, @NotNull String objectKey, @NotNull String filePath, @Nullable OssTransferListener listener) {
        if (listener != null) {
            listener.onFailure(new Exception(MESSAGE), objectKey, filePath);
        }
    }

    @Override
    public void cancelTask(@NotNull String objectKey) {
    }
}
