package app.oss;

import org.jetbrains.annotations.NotNull;

/**
 * The outcome of a blocking upload or download: the HTTP status (200 on success, 0 when the
 * transfer never ran or failed), the object key it was for, and a message saying why it failed.
 */
public class CloudResult {
    private final int statusCode;
    @NotNull
    private final String objectKey;
    @NotNull
    private final String message;

    public CloudResult(int statusCode, @NotNull String objectKey, @NotNull String message) {
        this.statusCode = statusCode;
        this.objectKey = objectKey;
        this.message = message;
    }

    public int getStatusCode() {
        return statusCode;
    }

    @NotNull
    public String getObjectKey() {
        return objectKey;
    }

    @NotNull
    public String getMessage() {
        return message;
    }
}
