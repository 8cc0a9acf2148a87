/*
 * Carries four values together: a novel id, a chapter id, the current chapter's progress as a
 * String, and a chapter list. Each value has a plain getter and setter, and none of them checks
 * its input.
 */
package com.solrino.data.novel;

import com.solrino.base.network.BaseData;
import java.io.Serializable;

public class DataNovelDetailParam implements BaseData {
    /**
     * Both ids are primitive longs, so an unset id reads as 0, not null.
     */
    private long chapterId;
    private String currentChapterProgress;
    /**
     * The chapter list is typed only as Serializable, so a reader must cast it back to the type
     * that was stored, and nothing here checks that type.
     */
    private Serializable dataChapterList;
    private long novelId;

    public long getChapterId() {
        return chapterId;
    }

    public void setChapterId(long chapterId) {
        this.chapterId = chapterId;
    }

    public String getCurrentChapterProgress() {
        return currentChapterProgress;
    }

    public void setCurrentChapterProgress(String currentChapterProgress) {
        this.currentChapterProgress = currentChapterProgress;
    }

    public Serializable getDataChapterList() {
        return dataChapterList;
    }

    public void setDataChapterList(Serializable dataChapterList) {
        this.dataChapterList = dataChapterList;
    }

    public long getNovelId() {
        return novelId;
    }

    public void setNovelId(long novelId) {
        this.novelId = novelId;
    }
}
