/*
 * Read-only description of one story novel: id, type, title, cover url, a DataPartyInfo and two
 * chapter counts. chapterCount and publishedChapterCount are separate longs that nothing here ties
 * together, so don't assume that one bounds the other. Every field starts at null or 0 and has no
 * setter.
 */
package com.solrino.novel.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.party.DataPartyInfo;

public class DataStoryNovelItemBean implements BaseData {
    private long chapterCount;
    private String coverPicUrl;
    private DataPartyInfo groupActivityResp;
    private long novelId;
    private int novelType;
    private long publishedChapterCount;
    private String title;

    public long getChapterCount() {
        return chapterCount;
    }

    public String getCoverPicUrl() {
        return coverPicUrl;
    }

    public DataPartyInfo getGroupActivityResp() {
        return groupActivityResp;
    }

    public long getNovelId() {
        return novelId;
    }

    public int getNovelType() {
        return novelType;
    }

    public long getPublishedChapterCount() {
        return publishedChapterCount;
    }

    public String getTitle() {
        return title;
    }
}
