/*
 * Builds one RadioRankListFragment page for each non-null rank tab and uses the tab names as page
 * titles. The fragments are created eagerly in the constructor, and the filtered tab list keeps
 * page indices aligned with them. Subclasses can override the list type and decide whether each
 * fragment gets the tab description.
 */
package com.solrino.collect.rank.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.solrino.collect.rank.RadioRankListFragment;
import com.solrino.data.rank.DataRankTabResp;

import java.util.ArrayList;
import java.util.List;

public class RankTabPagerAdapter extends FragmentPagerAdapter {
    private List<RadioRankListFragment> tabFragments;
    private List<DataRankTabResp> rankTabs;

    public RankTabPagerAdapter(@NonNull FragmentManager fm, List<DataRankTabResp> rankTabs, int[] topIcon) {
        super(fm);
        // With a null or empty list, both lists stay null and getCount returns 0.
        if (rankTabs == null || rankTabs.size() == 0) {
            return;
        }
        this.rankTabs = new ArrayList<>();

        tabFragments = new ArrayList<>();
        for (int i = 0; i < rankTabs.size(); i++) {
            DataRankTabResp data = rankTabs.get(i);
            // A null tab gets no page and is left out of rankTabs, so page indices line up with it.
            if (data == null) {
                continue;
            }
            this.rankTabs.add(data);
            String desc = shouldShowDescription() ? data.getDesc() : null;
            RadioRankListFragment tabFragment =
                    RadioRankListFragment.newInstance(getListType(), data.getId(), desc);
            tabFragment.setTopIcons(topIcon);
            tabFragments.add(tabFragment);
        }
    }

    /**
     * Subclass hook; the value is passed to RadioRankListFragment.newInstance for each page.
     */
    protected int getListType() {
        return 1;
    }

    /**
     * When false, each fragment receives a null description.
     */
    protected boolean shouldShowDescription() {
        return false;
    }

    @Override
    public int getCount() {
        return tabFragments == null ? 0 : tabFragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int i) {
        // Assumes i is below getCount, as the pager guarantees.
        return tabFragments.get(i);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if (rankTabs.get(position) == null) {
            return null;
        }
        return rankTabs.get(position).getName();
    }
}
