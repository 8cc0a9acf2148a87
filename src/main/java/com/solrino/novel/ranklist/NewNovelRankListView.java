/*
 * Contract through which NewNovelRankListPresenter delivers the tab pages to its host and reads
 * the listener it shares with the child lists.
 */
package com.solrino.novel.ranklist;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.baseclass.BaseView;

import java.util.List;

public interface NewNovelRankListView extends BaseView {

    void showTabs(List<BaseFragment> list, List<String> mTitles);

    RefreshFinishedListener getRefreshListener();
}
