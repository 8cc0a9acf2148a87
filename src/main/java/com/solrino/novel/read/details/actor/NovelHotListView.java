/*
 * Screen contract for the novel list on top of ListPageView: page one replaces the shown novels
 * and later pages are appended.
 */
package com.solrino.novel.read.details.actor;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;

import java.util.List;

public interface NovelHotListView extends ListPageView {
    void showRefreshedNovels(List<DataNovelDetailWithUserInfo> list);

    void showMoreNovels(List<DataNovelDetailWithUserInfo> list);
}
