/*
 * Creates one rank list fragment for each non-null tab in the constructor and serves them to a
 * ViewPager by index, using the tab name as the page title. The tabs and fragments lists are
 * filled together, so index i in one matches index i in the other. With null or empty input both
 * lists stay null, and the pager reports zero pages.
 */
package com.solrino.collect.rank.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.solrino.collect.rank.RadioRankListFragment;
import com.solrino.data.rank.DataRankTabResp;

import java.util.ArrayList;
import java.util.List;

public class RadioFeedRankTabPagerAdapter extends FragmentStatePagerAdapter {

    private List<DataRankTabResp> tabs;
    private List<RadioRankListFragment> fragments;

    public RadioFeedRankTabPagerAdapter(@NonNull FragmentManager fm, List<DataRankTabResp> tabs, int[] mItemTypes) {
        super(fm);
        if (tabs == null || tabs.size() == 0) {
            return;
        }
        this.tabs = new ArrayList<>();
        fragments = new ArrayList<>();

        for (int i = 0; i < tabs.size(); i++) {
            DataRankTabResp tabResp = tabs.get(i);
            if (tabResp != null) {
                String desc = null;
                // getListType and isShowDesc are called from the constructor, so a subclass
                // override runs before that subclass's own field initializers.
                if (isShowDesc()) {
                    desc = tabResp.getDesc();
                }
                RadioRankListFragment rankListFragment = RadioRankListFragment.newInstance(getListType(),tabResp.getId(),desc);
                rankListFragment.setTopIcons(mItemTypes);
                fragments.add(rankListFragment);
                this.tabs.add(tabResp);
            }
        }
    }

    protected int getListType() {
        return 1;
    }

    protected boolean isShowDesc() {
        return false;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Returns the instance prebuilt in the constructor instead of creating one. Positions
        // index the filtered list, so a skipped null tab moves every later page down by one.
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if (tabs.get(position) == null) {
            return null;
        }
        return tabs.get(position).getName();
    }
}
