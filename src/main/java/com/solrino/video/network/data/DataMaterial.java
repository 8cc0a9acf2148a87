/*
 * Read-only record of a material: the names of its background music, caption and video, a cover, a
 * title, play and resource addresses, a use count and a creation time.
 */
package com.solrino.video.network.data;

import com.solrino.base.network.BaseData;

public class DataMaterial implements BaseData {
    private String bgmName;
    private String captionName;
    private String coverPic;
    private long id;
    private String playUrl;
    /**
     * An int counter, while id and createTime are longs.
     */
    private int referenceCount;
    private String resUrl;
    private String title;
    private String videoName;
    private long createTime;

    public String getBgmName() {
        return bgmName;
    }

    public String getCaptionName() {
        return captionName;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public long getId() {
        return id;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public int getReferenceCount() {
        return referenceCount;
    }

    public String getResUrl() {
        return resUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoName() {
        return videoName;
    }

    public long getCreateTime() {
        return createTime;
    }
}
