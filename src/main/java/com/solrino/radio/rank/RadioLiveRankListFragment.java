/*
 * Live rank page built on BaseRankContainFragment, which calls these overrides to get the
 * presenter, pager adapter, title, tab id and fixed type values. When the server gives no tabs,
 * createDefaultTabs supplies hourly, daily and weekly tabs with ids 1 to 3. Selecting a tab asks
 * RadioLiveRankListPresenter for its description, which returns through showTabDescription and is
 * shown only when ResConfig.showTabDescription is on. setRankInfo stores the title that
 * getRankTitle later returns.
 */
package com.solrino.radio.rank;

import android.os.Bundle;

import androidx.fragment.app.FragmentPagerAdapter;

import com.solrino.base.BasePresenter;
import com.solrino.base.MvpView;
import com.solrino.base.account.AccountManager;
import com.solrino.data.rank.DataRankTabResp;
import com.solrino.radio.R;
import com.solrino.radio.rank.adapter.RadioLiveRankPagerAdapter;
import com.solrino.radio.rank.presenter.RadioLiveRankListPresenter;
import com.solrino.radio.rank.ui.IRadioLiveRankListUI;
import com.solrino.res.ResConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 直播榜单页
 */

public class RadioLiveRankListFragment extends BaseRankContainFragment implements com.solrino.base.module.rank.PageDataProvider, IRadioLiveRankListUI {

    private String title;
    private int rankTabId2;

    @Override
    protected BasePresenter createPresenter() {
        return setupTabs();
    }

    /**
     * Returns an instance with an empty argument bundle and no tab data, unlike newInstance.
     */
    public static RadioLiveRankListFragment bindClicks() {
        Bundle bundle = new Bundle();
        RadioLiveRankListFragment fragment = new RadioLiveRankListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static RadioLiveRankListFragment newInstance(int rankTabId, List<DataRankTabResp> rankTabList, int defaultSubRankTabId) {
        Bundle bundle = new Bundle();
        RadioLiveRankListFragment fragment = new RadioLiveRankListFragment();
        // The list is cast to Serializable, so a non-serializable List implementation throws here;
        // the bundle goes through setData rather than setArguments.
        bundle.putSerializable("sub_rank_tab_data_key", (Serializable) rankTabList);
        bundle.putInt("default_sub_rank_tab_key", defaultSubRankTabId);
        bundle.putInt("rank_tab_id", rankTabId);
        fragment.setData(bundle);
        return fragment;
    }

    protected RadioLiveRankListPresenter setupTabs() {
        return new RadioLiveRankListPresenter();
    }

    @Override
    protected String getRankTitle() {
        return title;
    }

    @Override
    protected void onRightTextClick() {
        // Passes the base class's current default sub tab, parent tab id and sub tab list to the
        // live service's reward view.
        AccountManager.getInstance().getLiveService().showRankReward(getContext(), defaultSubRankTab, parentTabId, subRankTabs);
    }

    @Override
    protected int getRankTabId() {
        // Returns the id from setRankTabId, or 0 if it was never called; the rank_tab_id put in
        // the bundle by newInstance is not read here.
        return rankTabId2;
    }

    @Override
    protected int getRankType() {
        return 2;
    }

    @Override
    protected FragmentPagerAdapter createPagerAdapter() {
        return new RadioLiveRankPagerAdapter(getChildFragmentManager(), subRankTabs, parentTabId,
                (com.solrino.base.module.rank.IRankTabPresenter) getPresenter(), this);
    }

    @Override
    protected List<DataRankTabResp> createDefaultTabs() {
        List<DataRankTabResp> rankTabList = new ArrayList<>(3);

        DataRankTabResp houlyRank = new DataRankTabResp();
        houlyRank.setId(1);
        houlyRank.setName(getResources().getString(R.string.radio_hour_list));
        rankTabList.add(houlyRank);

        DataRankTabResp dayRank = new DataRankTabResp();
        dayRank.setId(2);
        dayRank.setName(getResources().getString(R.string.radio_rank_day));
        rankTabList.add(dayRank);

        DataRankTabResp weekRank = new DataRankTabResp();
        weekRank.setId(3);
        weekRank.setName(getResources().getString(R.string.radio_rank_week));
        rankTabList.add(weekRank);

        return rankTabList;
    }

    @Override
    protected int getBizType() {
        return 101;
    }

    @Override
    protected String getRightText() {
        return getString(R.string.base_check_reward);
    }

    @Override
    protected void initExtraViews() {

    }

    @Override
    protected void onTabSelected(int position) {
        // The tab callback can arrive with no presenter; in that case no description is requested.
        if (getPresenter() == null) {
            return;
        }
        ((RadioLiveRankListPresenter) getPresenter()).loadTabDescription(position);
    }

    @Override
    public void onSubTabSelected(int positon) {

    }

    @Override
    public void showTabDescription(int position, String desc) {
        // When the flag is off, descriptions from the presenter are dropped.
        if (!ResConfig.showTabDescription) {
            return;
        }
        setTabDescription(position, desc);
    }

    @Override
    public void setRankInfo(String title, String detailUrl) {
        // Only the title is kept, for getRankTitle; detailUrl is not stored.
        this.title = title;
    }

    public void setRankTabId(int tabId) {
        this.rankTabId2 = tabId;
    }

    @Override
    public String getCurrentPageId() {
        return "listcenter_kelalist";
    }

    @Override
    protected MvpView getUI() {
        return this;
    }

}
