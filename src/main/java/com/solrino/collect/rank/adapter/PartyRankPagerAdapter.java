/*
 * Builds one party-rank fragment per non-null tab, all created up front in the constructor through
 * the live module service, which is called with 104 and the tab id. tabs and fragments are added
 * in the same loop, so a page index selects the matching title and fragment. With null or empty
 * input both lists stay null. getCount then reports 0, and it is the only member that handles that
 * case.
 */
package com.solrino.collect.rank.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.data.rank.DataRankTabResp;

import java.util.ArrayList;
import java.util.List;

import account.ServiceHub;

/**
 * 排行榜页面的交友派对
 *
 */
public class PartyRankPagerAdapter extends FragmentPagerAdapter {
    private List<DataRankTabResp> tabs;
    private List<BaseFragment> fragments;

    public PartyRankPagerAdapter(@NonNull FragmentManager fm, List<DataRankTabResp> tabs) {
        super(fm);
        if (tabs == null || tabs.size() == 0) {
            return;
        }
        this.tabs = new ArrayList<>();
        fragments = new ArrayList<>();
        // Skipping a null entry drops it from both lists, which keeps titles and fragments paired.
        for (int i = 0; i < tabs.size(); i++) {
            DataRankTabResp dataRankTabResp = tabs.get(i);
            if (null == dataRankTabResp) {
                continue;
            }
            this.tabs.add(dataRankTabResp);
            fragments.add(ServiceHub.getInstance().getLiveModuleService().getPartyRankFragment(104, dataRankTabResp.getId()));
        }
    }

    /**
     * Return the number of views available.
     */
    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The list is indexed directly, so position must be below getCount.
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if (null == tabs.get(position)) {
            return null;
        }
        return tabs.get(position).getName();
    }
}
