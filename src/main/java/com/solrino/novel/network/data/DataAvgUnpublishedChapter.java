/*
 * Read-only BaseData wrapping a list of ChaptersBean entries. getChapters returns the stored list
 * itself, or null.
 */
package com.solrino.novel.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.chapter.ChaptersBean;
import java.util.List;

public class DataAvgUnpublishedChapter implements BaseData {
    private List<ChaptersBean> chapters;

    public List<ChaptersBean> getChapters() {
        return chapters;
    }
}
