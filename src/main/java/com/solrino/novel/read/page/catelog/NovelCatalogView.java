/*
 * Lists the calls the catalog screen takes to open the reader and to show update logs, the chapter
 * catalog, the author and the novel detail; NovelCatalogActivity implements every one.
 */
package com.solrino.novel.read.page.catelog;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.chapter.ChaptersBean;
import com.solrino.data.novel.DataNovelChapterList;
import com.solrino.data.novel.DataNovelDetail;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.List;

public interface NovelCatalogView extends BaseView {
    void openNovel();

    void showUpdateLogs(List<ChaptersBean> chapterList);

    void showCatalog(DataNovelChapterList chapterList);

    void showAuthor(DataLogin author);

    void showNovelDetail(DataNovelDetail title);

}
