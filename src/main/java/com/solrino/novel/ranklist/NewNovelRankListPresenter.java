/*
 * Builds the two child lists for NewNovelRankListFragment when its UI is created: a day list and a
 * week list, both with pull-to-refresh disabled. Each list receives the host's current refresh
 * listener, so a listener set on the host afterwards does not reach them. The list and its titles
 * are passed together to showTabs, in the same day-then-week order that the host's page-index
 * logic expects.
 */
package com.solrino.novel.ranklist;

import android.os.Bundle;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.novel.R;

import java.util.ArrayList;
import java.util.List;

public class NewNovelRankListPresenter extends BasePresenter2<NewNovelRankListView> {

    @Override
    public void onUICreate(Bundle savedInstanceState) {
        super.onUICreate(savedInstanceState);
        loadTabs();
    }

    private void loadTabs() {
        List<BaseFragment> list = new ArrayList<>();
        // Literal board tags passed to NovelLeaderBoardFragment.newInstance; index 0 must stay the
        // day list, because the host maps page 0 to NEW_NOVEL_DAY.
        NovelLeaderBoardFragment dayRank = NovelLeaderBoardFragment.newInstance(7);
        dayRank.setRefreshEnable(false);
        dayRank.setRefreshListener(getUI().getRefreshListener());
        list.add(dayRank);

        NovelLeaderBoardFragment weekRank = NovelLeaderBoardFragment.newInstance(2);
        weekRank.setRefreshEnable(false);
        weekRank.setRefreshListener(getUI().getRefreshListener());
        list.add(weekRank);
        List<String> tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.novel_leaderboard_day_rank));
        tabTitles.add(getString(R.string.novel_leaderboard_first));
        getUI().showTabs(list, tabTitles);

    }
}
