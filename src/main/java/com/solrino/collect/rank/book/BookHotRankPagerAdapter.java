/*
 * Creates one page per non-null rank tab when constructed, taking each page fragment from the
 * reader module service by tab id and description. The tabs and fragments lists are kept
 * index-aligned for getItem and getPageTitle. A null or empty tab list leaves both lists null, so
 * getCount returns 0.
 */
package com.solrino.collect.rank.book;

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

public class BookHotRankPagerAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> fragments;
    private List<DataRankTabResp> tabs;

    /**
     * Builds every fragment up front; getItem only returns the prebuilt instance at that position.
     */
    public BookHotRankPagerAdapter(@NonNull FragmentManager fm, List<DataRankTabResp> tabs) {
        super(fm);
        if (tabs == null) {
            return;
        }
        if (tabs.isEmpty()) {
            return;
        }
        this.tabs = new ArrayList<>();
        this.fragments = new ArrayList<>();
        for (int i = 0; i < tabs.size(); i++) {
            DataRankTabResp item = tabs.get(i);
            // Null entries get no page and are left out of tabs, so both lists line up.
            if (item == null) {
                continue;
            }
            this.tabs.add(item);
            long id = item.getId();
            BaseFragment fragment
                    = ServiceHub.getInstance().getReaderModuleService().createFragment(
                    id,item.getDesc(),false);
            this.fragments.add(fragment);
        }
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Positions run from 0 to getCount() - 1; the pager never asks for an item when the count
        // is 0.
        return fragments.get(position);
    }

    @Override
    public @Nullable CharSequence getPageTitle(int position) {
        if (tabs.get(position)==null){
            return null;
        }
        return tabs.get(position).getName();
    }
}
