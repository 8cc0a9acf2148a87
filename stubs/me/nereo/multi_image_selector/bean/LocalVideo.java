// Stand-in for the multi-image-selector's local video item: path, thumbnail, duration and size,
// legal when its duration is within the picker's limits (the app's VideoSelectorConfig values:
// 3 s to 3 min, up to 20 MB).
package me.nereo.multi_image_selector.bean;

import java.io.Serializable;

public class LocalVideo implements Serializable {
    private static final long MAX_VIDEO_TIME = 180 * 1000;
    private static final long MIN_VIDEO_TIME = 3 * 1000;
    private static final long MAX_SIZE = 20 * 1024 * 1024;

    public String path;
    public String thumbPath;
    public long duration;
    public long size;

    public static long getMaxVideoTime() {
        return MAX_VIDEO_TIME;
    }

    public String getPath() {
        return path;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public long getDuration() {
        return duration;
    }

    public boolean islegal() {
        return duration >= MIN_VIDEO_TIME && duration <= MAX_VIDEO_TIME && size <= MAX_SIZE;
    }
}
