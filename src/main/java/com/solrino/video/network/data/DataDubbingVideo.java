/*
 * Holds the cover picture and playable address of a dubbing video; only the address has a setter,
 * so callers can replace it after the object is built.
 */
package com.solrino.video.network.data;

import com.solrino.base.network.BaseData;

public class DataDubbingVideo implements BaseData {
    private String coverPic;
    private String videoUrl;

    public String getCoverPic() {
        return coverPic;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
