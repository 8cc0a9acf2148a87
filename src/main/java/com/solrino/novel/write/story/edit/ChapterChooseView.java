/*
 * Contract the chapter picker dialog meets so its presenter can hand it the loaded chapter list.
 */
package com.solrino.novel.write.story.edit;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.data.chapter.ChaptersBean;

import java.util.List;

public interface ChapterChooseView extends ListPageView {
    void showChapters(List<ChaptersBean> chapterList);
}
