/*
 * Feeds a ViewPager one fragment and one title per ranking tab, pairing the two lists by index.
 */
package com.solrino.collect.rank.musician;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.data.rank.DataRankTabResp;

import java.util.List;

public class MusicianRankStateAdapter extends FragmentStatePagerAdapter {

    private List<DataRankTabResp> tabs;
    private List<BaseFragment> fragments;

    /**
     * Both lists are kept only when tabs is non-empty and fragments has exactly the same size;
     * otherwise both stay null and the pager shows no pages, e.g. 3 tabs with 2 fragments give a
     * count of 0.
     */
    public MusicianRankStateAdapter(@NonNull FragmentManager fm, List<DataRankTabResp> tabs, List<BaseFragment> fragments) {
        super(fm);
        if (tabs != null && tabs.size() != 0 && fragments != null && fragments.size() == tabs.size()) {
            this.tabs = tabs;
            this.fragments = fragments;
        }
    }

    @Override
    public int getCount() {
        return null == fragments ? 0 : fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (null == fragments || position < 0 || position >= getCount()) {
            return null;
        }
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Checking against getCount is enough for tabs too, because the constructor stores the
        // lists only when their sizes are equal.
        if (null == tabs || position < 0 || position >= getCount() || null == tabs.get(position)) {
            return null;
        }
        return tabs.get(position).getName();
    }
}
