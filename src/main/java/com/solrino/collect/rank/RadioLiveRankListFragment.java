/*
 * Ranking container page for radio live rankings that builds its sub-tab pager with
 * RankTabPagerAdapter2 and passes it the presenter and this fragment. When no sub-tabs are
 * supplied, it can create its own hour, day and week tabs. Rule URL changes arrive through
 * onRulesUrlChanged and are returned to the base through getRulesUrl. A failed request rewrites
 * the title of the affected sub-tab. Selecting a sub-tab only sends a tab-show tracking event
 * through the presenter.
 */
package com.solrino.collect.rank;

import android.os.Bundle;

import androidx.fragment.app.FragmentPagerAdapter;

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.BaseView;
import com.solrino.collect.R;
import com.solrino.collect.rank.adapter.RankTabPagerAdapter2;
import com.solrino.collect.rank.presenter.RankUserClickPresenter;
import com.solrino.data.rank.DataRankTabResp;
import com.solrino.sharedbox.utils.UserTypeChecker;

import app.live.listener.RulesListener;
import ui.view.BaseMarkerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 用于展示广播直播榜单列表页面.
 */
public class RadioLiveRankListFragment extends BaseRankContainFragment<RankUserClickPresenter> implements
        BaseMarkerView, RulesListener {
    /**
     * Stays null until onRulesUrlChanged delivers a value. The desc argument of that callback is
     * not stored.
     */
    private String rulesUrl;
    /**
     * Returned as the skin background resource. It stays 0 until setRankType is called.
     */
    private int rankType;

    /**
     * 获取实例.
     *
     * @return 初始化不需要参数
     */
    public static RadioLiveRankListFragment newEmptyInstance() {
        // Uses setArguments with an empty Bundle, whereas newInstance passes its Bundle through
        // setData.
        Bundle bundle = new Bundle();
        RadioLiveRankListFragment fragment = new RadioLiveRankListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 获取实例.
     *
     * @param rankTabId             rankTabId
     * @param subRankTabDataList    subRankTabDataList
     * @param defaultSubRankTabId   defaultSubRankTabId
     * @return 实例
     */
    public static RadioLiveRankListFragment newInstance(final int rankTabId,
                                                        final List<DataRankTabResp> subRankTabDataList,
                                                        final int defaultSubRankTabId) {
        // The list is cast to Serializable, so a list type that does not implement it throws
        // ClassCastException here, before the Bundle is handed over.
        Bundle bundle = new Bundle();
        RadioLiveRankListFragment fragment = new RadioLiveRankListFragment();
        bundle.putSerializable("sub_rank_tab_data_key", (Serializable) subRankTabDataList);
        bundle.putInt("default_sub_rank_tab_key", defaultSubRankTabId);
        bundle.putInt("rank_tab_id", rankTabId);
        fragment.setData(bundle);
        return fragment;
    }

    @Override
    protected RankUserClickPresenter createPresenter() {
        return new RankUserClickPresenter();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected FragmentPagerAdapter createTabAdapter() {
        return new RankTabPagerAdapter2(getChildFragmentManager(), subRankTabs,
                rankTabId, getPresenter(), this);
    }

    @Override
    protected int getDefaultRankTabId() {
        return 101;
    }

    @Override
    protected int getDefaultSubRankTabId() {
        // Matches the id given to the day tab in createDefaultSubRankTabs.
        return 2;
    }

    @Override
    protected void loadRankData(int position) {
        // The presenter can be absent, for example before it is created. In that case no tracking
        // event is sent.
        if (getPresenter() == null) {
            return;
        }
        getPresenter().trackTabShow(position);
    }

    @Override
    protected void onRankHistoryClick() {
        JumpServiceLocator.getInstance().getAppJumpService().showRankPage(
                getContext(),
                currentTabIndex,
                rankTabId,
                subRankTabs);
    }

    @Override
    protected List<DataRankTabResp> createDefaultSubRankTabs() {
        // Users for whom isCurrentCode666 is true get only the day and week tabs, with ids [2, 3].
        // Everyone else gets [1, 2, 3]. Either way, the default sub-tab id 2 is present.
        List<DataRankTabResp> tabDataList = new ArrayList<>(3);
        if (!UserTypeChecker.getInstance().isCurrentCode666()) {
            DataRankTabResp hourTab = new DataRankTabResp();
            hourTab.setId(1);
            hourTab.setName(getResources().getString(R.string.radio_hour_list));
            tabDataList.add(hourTab);
        }
        DataRankTabResp dayTab = new DataRankTabResp();
        dayTab.setId(2);
        dayTab.setName(getResources().getString(R.string.radio_rank_day));
        tabDataList.add(dayTab);

        DataRankTabResp weekTab = new DataRankTabResp();
        weekTab.setId(3);
        weekTab.setName(getResources().getString(R.string.radio_rank_week));
        tabDataList.add(weekTab);
        return tabDataList;
    }

    @Override
    protected String getRankHintText() {
        return getString(R.string.base_check_reward);
    }

    @Override
    protected void onSwitcherClick() {
    }

    @Override
    public String getCurrentPageId() {
        return "listcenter_kelalist";
    }

    @Override
    public void onRequestFailed(int position, String desc) {
        updateSubRankTitle(position, desc);
    }

    @Override
    protected int getSkinBackgroundRes() {
        return rankType;
    }

    @Override
    protected String getRulesUrl() {
        return rulesUrl;
    }

    @Override
    public void onRefreshStoped(int rankTabId) {

    }

    /**
     * 设置榜单的类型.
     */
    public void setRankType(int type) {
        this.rankType = type;
    }

    @Override
    public void onRulesUrlChanged(String rulesUrl, String desc) {
        this.rulesUrl = rulesUrl;
    }
}
