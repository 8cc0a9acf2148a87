// Stand-in for the multi-image-selector's local video item: path, thumbnail, duration and size.
// islegal() answers 0 for a video the picker takes, else the resource id of the message to show:
// longer than the app's VideoSelectorConfig.maxDurationMs gives R.plurals.select_video_too_long
// (the one limit the app has a message for).
package me.nereo.multi_image_selector.bean;

import java.io.Serializable;

import app.video.VideoSelectorConfig;
import me.nereo.multi_image_selector.R;

public class LocalVideo implements Serializable {
    public String path;
    public String thumbPath;
    public long duration;
    public long size;

    public static long getMaxVideoTime() {
        return VideoSelectorConfig.maxDurationMs;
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

    public int islegal() {
        return duration > VideoSelectorConfig.maxDurationMs ? R.plurals.select_video_too_long : 0;
    }
}
