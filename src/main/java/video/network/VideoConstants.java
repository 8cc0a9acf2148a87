package video.network;

import org.jetbrains.annotations.NotNull;

/**
 * INSTANCE is the only instance, because the private constructor blocks any other.
 */
public final class VideoConstants {
    public static final int REQUEST_CODE = 0x17a6;
    @NotNull
    public static final VideoConstants INSTANCE = new VideoConstants();

    private VideoConstants() {}
}
