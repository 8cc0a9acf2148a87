/*
 * Carries a list of ChaptersBean, an int total and the user's DataLogin. The total is its own
 * field and is not derived from the list's size, so the two need not match.
 */
package com.solrino.novel.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.chapter.ChaptersBean;
import com.solrino.live.network.entity.data.DataLogin;
import java.util.List;

public class DataStoryChapterListBean implements BaseData {
    private List<ChaptersBean> chapters;
    private int total;
    private DataLogin userResp;

    public List<ChaptersBean> getChapters() {
        return chapters;
    }

    public int getTotal() {
        return total;
    }

    public DataLogin getUserResp() {
        return userResp;
    }
}
