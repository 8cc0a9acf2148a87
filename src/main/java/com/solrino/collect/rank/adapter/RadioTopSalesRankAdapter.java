package com.solrino.collect.rank.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.solrino.data.rank.DataRankTabResp;

import java.util.List;

/**
 * 头牌榜tab: the board pages of the top-sales rank (list type 7), each with its tab's desc.
 */
public class RadioTopSalesRankAdapter extends RankTabPagerAdapter {

    public RadioTopSalesRankAdapter(@NonNull FragmentManager fm, List<DataRankTabResp> rankTabs, int[] topIcon) {
        super(fm, rankTabs, topIcon);
    }

    @Override
    protected int getListType() {
        return 7;
    }

    @Override
    protected boolean shouldShowDescription() {
        return true;
    }
}
