/*
 * Pager adapter that serves one fragment per board id, with a title for each page. The list
 * constructor builds the first page as a NewNovelRankListFragment and each remaining board as a
 * NovelLeaderBoardFragment with refresh disabled. The FragmentManager-only constructor leaves
 * fragments null, so getCount returns 0 and getItem returns null.
 */
package com.solrino.novel.ranklist;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.solrino.base.baseclass.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class RankListPagerAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> fragments;
    private List<String> titles = new ArrayList<>();

    public RankListPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Nullable
    @Override
    public Fragment getItem(int position) {
        // A null list or an out-of-range position returns null instead of throwing.
        if (fragments == null || position < 0 || position >= fragments.size()) {
            return null;
        }
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null stored title falls back to an empty string.
        if (titles != null && titles.get(position) != null) {
            return titles.get(position);
        }
        return "";
    }

    public RankListPagerAdapter(FragmentManager fm, List<Integer> boardIds, List<String> titleList, int rankType) {
        super(fm);
        if (fm != null && boardIds != null && titleList != null) {
            titles.addAll(titleList);
            fragments = new ArrayList<>();
            // For the daily and weekly new novel types, the first fragment is built from rankType
            // itself; otherwise it is built from the first board id. For example, with boardIds
            // [7, 8, 9] and another rank type, the pages are the new-novel fragment for 7, then
            // leaderboard fragments for 8 and 9.
            if (rankType == NovelRankType.NEW_NOVEL_DAY.getType() || rankType == NovelRankType.NEW_NOVEL_WEEK.getType()) {
                fragments.add(NewNovelRankListFragment.newInstance(rankType));
            } else {
                fragments.add(NewNovelRankListFragment.newInstance(boardIds.get(0)));
            }
            // The loop starts at index 1 because index 0 already produced the first page.
            for (int i = 1; i < boardIds.size(); i++) {
                NovelLeaderBoardFragment fragment = NovelLeaderBoardFragment.newInstance(boardIds.get(i));
                fragment.setRefreshEnable(false);
                fragments.add(fragment);
            }
        }
    }

}
