/*
 * Builds one ranking page fragment per non-null tab entry and hands them to a fragment state pager
 * by index, with the tab's name as the page title. The fragments and dataList lists are filled in
 * the same loop, so index i in both refers to the same tab.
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

/**
 * 有声榜 - 音乐人榜 - tab
 */
public class RadioMusicianRankTabPagerAdapter extends FragmentStatePagerAdapter {

    private List<BaseFragment> fragments;
    private List<DataRankTabResp> dataList;

    public RadioMusicianRankTabPagerAdapter(@NonNull FragmentManager fm, List<DataRankTabResp> dataResp) {
        super(fm);
        // A null or empty input leaves both lists null, and getCount then reports zero pages.
        if (dataResp == null || dataResp.size() == 0) return;
        this.dataList = new ArrayList<>();
        this.fragments = new ArrayList<>();
        for (int i = 0; i < dataResp.size(); i++) {
            DataRankTabResp data = dataResp.get(i);
            // Null entries are dropped from both lists together, so positions stay aligned: input
            // [A, null, B] gives two pages, A at 0 and B at 1.
            if (null != data) {
                dataList.add(data);
                fragments.add(ServiceHub.getInstance().getLiveModuleService().getMusicianRankFragment(103, data.getId()));
            }
        }
    }

    @Override
    public int getCount() {
        // The null check covers the early return in the constructor.
        return fragments == null ? 0 : fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }


    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if (dataList.get(position) == null) return null;
        return dataList.get(position).getName();
    }
}
