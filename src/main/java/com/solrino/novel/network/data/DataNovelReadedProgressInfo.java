/*
 * Records a reading position: the last chapter id and its content url, the novel id, a novel type
 * and a user id. The chapter id, novel id and type can be read back, and all fields except the
 * type can be set. AvgNovelPresenter takes an instance from the fragment's arguments and opens the
 * chapter that getLastReadChapterId names.
 */
package com.solrino.novel.network.data;

import com.solrino.base.network.BaseData;

public class DataNovelReadedProgressInfo implements BaseData {
    private long lastReadChapterId;
    private long novelId;
    private int novelType;
    private String lastReadChapterContentUrl;
    private long uid;

    public long getLastReadChapterId() {
        return lastReadChapterId;
    }

    public long getNovelId() {
        return novelId;
    }

    public int getNovelType() {
        return novelType;
    }

    public void setLastReadChapterContentUrl(String lastReadChapterContentUrl) {
        this.lastReadChapterContentUrl = lastReadChapterContentUrl;
    }

    public void setLastReadChapterId(long lastReadChapterId) {
        this.lastReadChapterId = lastReadChapterId;
    }

    public void setNovelId(long novelId) {
        this.novelId = novelId;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
