/*
 * Read-only BaseData describing one progress record: novel, chapter and dialog ids as longs,
 * chapter rank and serial number, chapter title, dialog text, a cover picture string, a progress
 * time as a long and a member flag. It exposes only getters, so an unset number reads as 0 and an
 * unset flag as false.
 */
package com.solrino.novel.network.data;

import com.solrino.base.network.BaseData;

public class DataAvgProgress implements BaseData {
    private long chapterId;
    private int chapterRank;
    private String chapterTitle;
    private String dialogContent;
    private long dialogId;
    private long novelId;
    private String progressCoverPic;
    private long progressTime;
    private int serialNum;
    private boolean member;

    public long getChapterId() {
        return chapterId;
    }

    public int getChapterRank() {
        return chapterRank;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public String getDialogContent() {
        return dialogContent;
    }

    public long getDialogId() {
        return dialogId;
    }

    public long getNovelId() {
        return novelId;
    }

    public String getProgressCoverPic() {
        return progressCoverPic;
    }

    public long getProgressTime() {
        return progressTime;
    }

    public int getSerialNum() {
        return serialNum;
    }

    public boolean isMember() {
        return member;
    }
}
