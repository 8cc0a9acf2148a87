/*
 * View contract that adds showChapters, which receives all chapters loaded so far, to the
 * list-page view.
 */
package com.solrino.novel.write.story.storyinfo.updatelog;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.data.chapter.ChaptersBean;

import java.util.List;

/**
 * 章节更新日志view接口类
 */
public interface NovelUpdateLogView extends ListPageView {
    void showChapters(List<ChaptersBean> chapters);
}
