package com.solrino.collect.yocamediaplayer;

import com.solrino.base.network.BaseData;

/**
 * One video for the simple players: its url, cover picture and size (0 when unknown).
 */
public class VideoData implements BaseData {

    private String videoUrl;
    private String coverPic;
    private int width;
    private int height;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
