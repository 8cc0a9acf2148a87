package com.solrino.data.video;

import com.solrino.base.network.BaseData;

public class BaseVideoData implements BaseData {
    private long videoResId;
    private String videoUrl;

    public long getVideoResId() {
        return videoResId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
