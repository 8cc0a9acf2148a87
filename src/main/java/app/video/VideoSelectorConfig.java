/*
 * Size and duration limits, media type codes and a mime-type test for picking videos.
 */
package app.video;

import me.nereo.multi_image_selector.R;

public final class VideoSelectorConfig {

    public static final int MEDIA_TYPE_IMAGE = 0;
    public static final int MEDIA_TYPE_VIDEO = 1;
    public static final int MEDIA_TYPE_AUDIO = 2;
    public static final int MEDIA_TYPE_OTHER = 3;

    /**
     * 20 × 1024 × 1024 = 20,971,520 bytes, which is 20 MiB and fits in an int.
     */
    public static final int maxSizeBytes = 20 * 1024 * 1024;
    /**
     * 180 × 1000 = 180,000 ms, three minutes. Unlike the size cap, the duration bounds are not
     * final, so code can change them at run time.
     */
    public static long maxDurationMs = 180 * 1000;
    public static long minDurationMs = 3*1000;

    public static final int titleResId = R.string.mis_all_video;

    public static final String VIDEO_TYPE = "video";

    /**
     * Prefix test on the mime type: "video/mp4" passes, while "image/png" and null fail.
     */
    public static boolean isVideoMimeType(String mimeType) {
        return mimeType != null && mimeType.startsWith(VIDEO_TYPE);
    }
}
