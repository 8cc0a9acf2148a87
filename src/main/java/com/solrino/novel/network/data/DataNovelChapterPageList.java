/*
 * Carries one list of ChaptersPageBean entries; the class only exposes it and never assigns it.
 */
package com.solrino.novel.network.data;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataNovelChapterPageList implements BaseData {
    private List<ChaptersPageBean> chapters;

    public List<ChaptersPageBean> getChapters() {
        return chapters;
    }
}
