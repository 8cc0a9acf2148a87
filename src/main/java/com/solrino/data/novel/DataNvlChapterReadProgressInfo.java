/*
 * Records a reading position as novel, chapter and dialog ids plus an int location. Each of these
 * has a getter and a setter.
 */
package com.solrino.data.novel;

import com.solrino.base.network.BaseData;

public class DataNvlChapterReadProgressInfo implements BaseData {
    private long chapterId;
    private long dialogId;
    /**
     * location is an int while the three ids are longs; nothing here relates location to the
     * dialog id.
     */
    private int location;
    private long novelId;
    /**
     * The fake flag can be set but has no getter here, so it is read only through the field.
     */
    private boolean fake;

    public long getChapterId() {
        return chapterId;
    }

    public void setChapterId(long chapterId) {
        this.chapterId = chapterId;
    }

    public long getDialogId() {
        return dialogId;
    }

    public void setDialogId(long dialogId) {
        this.dialogId = dialogId;
    }

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public long getNovelId() {
        return novelId;
    }

    public void setNovelId(long novelId) {
        this.novelId = novelId;
    }

    public void setFake(boolean fake) {
        this.fake = fake;
    }
}
