package video.network;

import org.jetbrains.annotations.NotNull;

/**
 * INSTANCE is the only instance, because the private constructor blocks any other.
 */
public final class VideoConstants {
    public static final int REQUEST_CODE = 0x17a6;
    /**
     * The showChallenge flag of the content-level auth check before a video is published: a video
     * publish asks for the check as the dynamic publish page does when a video is attached.
     */
    public static final boolean AUTH_LEVEL_PUBLISH = true;
    @NotNull
    public static final VideoConstants INSTANCE = new VideoConstants();

    private VideoConstants() {}
}
