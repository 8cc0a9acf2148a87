/*
 * Read-only triple of a chapter id, a chapter rank and a count; with no setters, all three stay 0
 * unless filled from outside.
 */
package com.solrino.novel.network.data;

import com.solrino.base.network.BaseData;

public class DataNovelChapterRemind implements BaseData {
    private long chapterId;
    private int chapterRank;
    private int number;

    public long getChapterId() {
        return chapterId;
    }

    public int getChapterRank() {
        return chapterRank;
    }

    public int getNumber() {
        return number;
    }
}
