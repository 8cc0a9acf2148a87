package module;

/**
 * Result of PlayerService.cutMusic: whether the cut succeeded, and the output path (null when the
 * range was rejected).
 */
public interface PlayerCallback {
    void onCropResult(boolean success, String outputPath);
}
