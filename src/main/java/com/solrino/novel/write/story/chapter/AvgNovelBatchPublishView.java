/*
 * Contract through which the batch-publish presenter hands its accumulated chapter list to the
 * screen.
 */
package com.solrino.novel.write.story.chapter;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.data.chapter.ChaptersBean;

import java.util.List;

public interface AvgNovelBatchPublishView extends ListPageView {
    void showChapters(List<ChaptersBean> chapters);
}
