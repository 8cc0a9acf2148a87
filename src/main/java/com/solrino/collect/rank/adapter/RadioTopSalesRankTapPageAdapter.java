/*
 * Reuses the feed rank tab pager for the top-sales tab, overriding two hooks: it returns list type
 * 7 and turns the description on.
 */
package com.solrino.collect.rank.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.solrino.data.rank.DataRankTabResp;

import java.util.List;

/**
 * 畅销榜tab
 */
public class RadioTopSalesRankTapPageAdapter extends RadioFeedRankTabPagerAdapter {

    public RadioTopSalesRankTapPageAdapter(@NonNull FragmentManager fm, List<DataRankTabResp> dataResp, int[] rankIcons) {
        super(fm, dataResp, rankIcons);
    }

    @Override
    protected int getListType() {
        return 7;
    }

    @Override
    protected boolean isShowDesc() {
        return true;
    }
}
