/*
 * Serves a ViewPager the rank fragments built for a list of tabs, with each tab's name as the page
 * title. The tabs and fragments lists grow together, so the same index names a tab and its
 * fragment. Every fragment gets the same rankType, guardian click listener and rules callback,
 * plus the fixed arguments false and 1. Null or empty input leaves both lists null, and getCount
 * then reports zero pages.
 */
package com.solrino.collect.rank.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.data.rank.DataRankTabResp;

import account.ServiceHub;

import java.util.ArrayList;
import java.util.List;

import app.live.listener.GuardianClickListener;
import app.live.listener.RulesListener;

/**
 * Builds one rank fragment per non-null tab up front, through the live module service held by
 * ServiceHub.
 */
public class RadioLiveRankTabPagerAdapter extends FragmentStatePagerAdapter {

    private List<DataRankTabResp> tabs;
    private List<BaseFragment> fragments;

    public RadioLiveRankTabPagerAdapter(@NonNull FragmentManager fm, List<DataRankTabResp> tabs, int rankType,
                                        GuardianClickListener config, RulesListener callback) {
        super(fm);
        if (tabs == null || tabs.size() == 0) {
            return;
        }
        this.tabs = new ArrayList<>();
        fragments = new ArrayList<>();

        for (int i = 0; i < tabs.size(); i++) {
            DataRankTabResp tabResp = tabs.get(i);
            if (tabResp != null) {
                // A new fragment is requested for each tab every time this adapter is constructed.
                // Each request passes the tab's id as the first argument.
                BaseFragment centerRankListFragment = ServiceHub.getInstance().getLiveModuleService().
                        getRankFragment(tabResp.getId(),false, 1, rankType, config,callback);
                fragments.add(centerRankListFragment);
                this.tabs.add(tabResp);
            }
        }
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Returns the prebuilt fragment. Positions index the filtered list, so if the second tab
        // was null, position 1 holds the third tab's fragment.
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
