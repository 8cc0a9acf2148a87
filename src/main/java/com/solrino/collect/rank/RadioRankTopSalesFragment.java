/*
 * Top-sales ranking page built on RadioFeedRankListFragment that receives its sub-tabs through the
 * arguments and hides the tab strip. It uses its own layout and a RadioTopSalesRankAdapter pager
 * built from the base class's tab list and icons.
 */
package com.solrino.collect.rank;

import android.os.Bundle;
import android.view.View;

import com.solrino.collect.R;
import com.solrino.collect.rank.adapter.RadioTopSalesRankAdapter;
import com.solrino.collect.rank.adapter.RankTabPagerAdapter;
import com.solrino.data.rank.DataRankTabResp;

import java.io.Serializable;
import java.util.List;

/**
 * 榜单 头牌榜
 */
public class RadioRankTopSalesFragment extends RadioFeedRankListFragment {

    /**
     * newInstance uses the value 7 as its default sub-tab id, which equals TYPE_SALES_A.
     */
    public static final int TYPE_SALES_A = 7;
    public static final int TYPE_SALES_B = 8;
    public static final int TYPE_SALES_C = 9;

    /**
     * 榜单 头牌榜榜单列表页面 Fragment.
     *
     * @param subRankTabDataList 榜单列表
     * @return Fragment
     */
    public static RadioRankTopSalesFragment newInstance(final List<DataRankTabResp> subRankTabDataList) {
        return newInstanceWithTab(subRankTabDataList, 7);
    }

    /**
     * 榜单 头牌榜榜单列表页面 Fragment.
     *
     * @param subRankTabDataList  榜单列表
     * @param defaultSubRankTabId 默认tab id
     * @return Fragment
     */
    public static RadioRankTopSalesFragment newInstanceWithTab(final List<DataRankTabResp> subRankTabDataList,
                                                               final int defaultSubRankTabId) {
        // Unlike the container pages, no rank_tab_id is stored. Only the sub-tab list and the
        // default sub-tab id are stored, and the list must implement Serializable for the cast to
        // succeed.
        Bundle bundle = new Bundle();
        RadioRankTopSalesFragment fragment = new RadioRankTopSalesFragment();
        bundle.putSerializable("sub_rank_tab_data_key", (Serializable) subRankTabDataList);
        bundle.putInt("default_sub_rank_tab_key", defaultSubRankTabId);
        fragment.setData(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The tab strip is hidden after the base initView runs. The pager built in
        // createPagerAdapter still receives every sub-tab.
        tabLayout.setVisibility(View.GONE);
    }

    @Override
    protected RankTabPagerAdapter createPagerAdapter() {
        // The default sub-tab is chosen by initData from DEFAULT_SUB_RANK_TAB_KEY.
        return new RadioTopSalesRankAdapter(getChildFragmentManager(), tabResps, tabIcons);
    }

    @Override
    public int getLayoutResId() {
        // Uses the ticket rank layout, which must provide the views the base class's initView
        // looks up, including tabLayout.
        return R.layout.rank_fragment_ticket_rank;
    }
}
