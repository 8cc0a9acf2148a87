/*
 * Chapter entry extended with the page it belongs to and the user's progress in it. Equality and
 * hashing depend on the chapter id alone.
 */
package com.solrino.novel.network.data;

import com.solrino.data.chapter.ChaptersBean;

public class ChaptersPageBean extends ChaptersBean {
    /**
     * This field is not part of equality, so the same chapter id on different pages compares
     * equal.
     */
    private int belongPageNo;
    private ChaptersPageProgressBean userChapterProgress;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChaptersPageBean)) return false;
        ChaptersBean that = (ChaptersPageBean) o;
        // The result depends only on the chapter id; belongPageNo and userChapterProgress are
        // ignored, which keeps equals consistent with hashCode.
        return getChapterId() == that.getChapterId() &&
                getChapterId() == that.getChapterId();
    }

    @Override
    public int hashCode() {
        // Hashing uses only the chapter id, matching equals.
        int result = 0;
        // The long id is narrowed to int after mixing.
        result = (int) (31 * result + getChapterId());

        return result;
    }

    public int getBelongPageNo() {
        return belongPageNo;
    }

    public void setBelongPageNo(int belongPageNo) {
        this.belongPageNo = belongPageNo;
    }

    public ChaptersPageProgressBean getUserChapterProgress() {
        return userChapterProgress;
    }

    public void setUserChapterProgress(ChaptersPageProgressBean userChapterProgress) {
        this.userChapterProgress = userChapterProgress;
    }
}
