/*
 * Supplies the pages of a leaderboard pager, built once in the constructor from a list of tag ids
 * and a parallel list of page titles. The first page is always a NewNovelRankListFragment; every
 * later tag id adds one more page after it. Titles are stored separately and matched to pages only
 * by position. When the one-argument constructor is used, the fragment list stays null, so the
 * pager has no pages.
 */
package com.solrino.novel.ranklist;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.solrino.base.baseclass.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class NovelLeaderBoardFragmentAdapter extends FragmentStatePagerAdapter {

    private List<BaseFragment> fragments;

    private List<String> titles = new ArrayList<>();

    /**
     * Leaves fragments null, so getCount returns 0 and getItem returns null.
     */
    public NovelLeaderBoardFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public NovelLeaderBoardFragmentAdapter(FragmentManager fm, List<Integer> tagId, List<String> titleList, int rankType) {
        super(fm);
        // If any of these arguments is null, neither list is filled, which gives an empty pager.
        if (fm != null && tagId != null && titleList != null) {
            titles.addAll(titleList);
            fragments = new ArrayList<>();
            // For the two new-novel ranks, the first page is keyed by rank type rather than by
            // tagId.get(0). It still takes slot 0, because the loop below starts at index 1.
            if (rankType == NovelRankType.NEW_NOVEL_DAY.getType() || rankType == NovelRankType.NEW_NOVEL_WEEK.getType()) {
                fragments.add(NewNovelRankListFragment.newInstance(rankType));
            } else {
                fragments.add(NewNovelRankListFragment.newInstance(tagId.get(0)));
            }
            // Each later tag id gets its own NovelLeaderBoardFragment, in tag order. Pull-to-refresh
            // is turned off for these pages only.
            for (int i = 1; i < tagId.size(); i++) {
                NovelLeaderBoardFragment novelLeaderBoardFragment = NovelLeaderBoardFragment.newInstance(tagId.get(i));
                novelLeaderBoardFragment.setRefreshEnable(false);
                fragments.add(novelLeaderBoardFragment);
            }
        }
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Nullable
    @Override
    public Fragment getItem(int position) {
        // A position outside 0..size-1 yields null rather than throwing.
        if (fragments == null) {
            return null;
        } else if (position >= 0 && position < fragments.size()) {
            return fragments.get(position);
        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null entry in the title list shows as an empty title.
        if (titles == null || titles.get(position) == null) {
            return "";
        }
        return titles.get(position);
    }
}
