/*
 * A page of novel chapters with a total; total is read on its own and is not computed from the
 * chapters list.
 */
package com.solrino.data.novel;

import com.solrino.base.network.BaseData;
import com.solrino.data.chapter.ChaptersBean;
import java.util.List;

public class DataNovelChapterList implements BaseData {
    private List<ChaptersBean> chapters;
    private int total;

    public List<ChaptersBean> getChapters() {
        return chapters;
    }

    public int getTotal() {
        return total;
    }
}
