/*
 * Read-only description of an item: cover, creation time, creator id, duration, ids, material id,
 * play URL and title. isLiked is the only field with a setter, so it alone can be updated in
 * place, for example after a like.
 */
package com.solrino.data.video;

import com.solrino.base.network.BaseData;

public class DataVideoTopicContent implements BaseData {
    private String coverPic;
    private long createTime;
    private long createUid;
    private int duration;
    private long id;
    /**
     * A raw int with no boolean conversion; callers compare the code themselves.
     */
    private int isLiked;
    private long materialId;
    private String playUrl;
    private long themeId;
    private String title;

    public String getCoverPic() {
        return coverPic;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getCreateUid() {
        return createUid;
    }

    public int getDuration() {
        return duration;
    }

    public long getId() {
        return id;
    }

    public int getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(int isLiked) {
        this.isLiked = isLiked;
    }

    public long getMaterialId() {
        return materialId;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public long getThemeId() {
        return themeId;
    }

    public String getTitle() {
        return title;
    }
}
