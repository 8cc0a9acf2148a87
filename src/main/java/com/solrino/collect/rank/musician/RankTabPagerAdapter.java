/*
 * Pairs a list of tab descriptors with a list of fragments so a pager can show one fragment per
 * tab, titled by that tab's name. If the lists do not match, both fields stay null and the adapter
 * reports zero pages.
 */
package com.solrino.collect.rank.musician;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.data.rank.DataRankTabResp;

import java.util.List;

public class RankTabPagerAdapter extends FragmentPagerAdapter {

    private List<DataRankTabResp> tabs;

    private List<BaseFragment> fragments;

    public RankTabPagerAdapter(@NonNull FragmentManager fm, List<DataRankTabResp> tabs,
                               List<BaseFragment> fragments) {
        super(fm);
        // Tabs and fragments are only taken when both are present and match one to one
        if (null == tabs || tabs.size() == 0 || null == fragments || fragments.size() != tabs.size()) {
            return;
        }
        this.tabs = tabs;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // The page count comes from fragments alone, which is enough because tabs is set only when
        // it has the same size as fragments.
        return fragments != null ? fragments.size() : 0;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (null != fragments && position >= 0 && position < getCount()) {
            return fragments.get(position);
        }
        return null;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // The position is checked against the fragment count, which equals the tab count, so
        // tabs.get cannot go out of range; a null tab entry gives no title.
        if (null == tabs || position < 0 || position >= getCount() || tabs.get(position) == null) {
            return null;
        }
        return tabs.get(position).getName();
    }
}
