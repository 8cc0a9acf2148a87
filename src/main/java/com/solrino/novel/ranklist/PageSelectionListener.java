package com.solrino.novel.ranklist;

import com.solrino.base.baseclass.BaseView;

/**
 * The leaderboard page as its presenter sees it: told which tab page is now selected.
 */
public interface PageSelectionListener extends BaseView {

    void onPageSelected(int position);
}
