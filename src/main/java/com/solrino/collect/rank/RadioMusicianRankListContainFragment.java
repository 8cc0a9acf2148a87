/*
 * Ranking container page for musician rankings whose sub-tabs come only from the arguments given
 * to newInstance and are paged by MusicianRankPagerAdapter. Each sub-tab selection reports a click
 * tracking event through RankTabTrackPresenter. The history entry opens the rank tabs page through
 * the app jump service.
 */
package com.solrino.collect.rank;

import android.os.Bundle;

import androidx.fragment.app.FragmentPagerAdapter;

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.BaseView;
import com.solrino.collect.rank.adapter.MusicianRankPagerAdapter;
import com.solrino.collect.rank.presenter.RankTabTrackPresenter;
import com.solrino.data.rank.DataRankTabResp;

import java.io.Serializable;
import java.util.List;

/**
 * 用于展示音乐人榜单列表页面.
 */
public class RadioMusicianRankListContainFragment extends BaseRankContainFragment<RankTabTrackPresenter> {

    /**
     * Puts the sub-tab list, the default sub-tab id and the rank tab id under the same keys the
     * other rank containers use. The list must implement Serializable, or the cast throws
     * ClassCastException.
     */
    public static RadioMusicianRankListContainFragment newInstance(final int rankTabId,
                                                                   final List<DataRankTabResp> subRankTabDataList,
                                                                   final int defaultSubRankTabId) {
        Bundle bundle = new Bundle();
        RadioMusicianRankListContainFragment fragment = new RadioMusicianRankListContainFragment();
        bundle.putSerializable("sub_rank_tab_data_key", (Serializable) subRankTabDataList);
        bundle.putInt("default_sub_rank_tab_key", defaultSubRankTabId);
        bundle.putInt("rank_tab_id", rankTabId);
        fragment.setData(bundle);
        return fragment;
    }

    @Override
    protected RankTabTrackPresenter createPresenter() {
        return new RankTabTrackPresenter();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected FragmentPagerAdapter createTabAdapter() {
        // Unlike the live rank page, this pager gets neither the presenter nor a callback to this
        // fragment.
        return new MusicianRankPagerAdapter(getChildFragmentManager(), subRankTabs);
    }

    @Override
    protected int getDefaultRankTabId() {
        return 103;
    }

    @Override
    protected int getDefaultSubRankTabId() {
        return 1;
    }

    @Override
    public String getCurrentPageId() {
        return "listcenter_musicianlist";
    }

    @Override
    protected int getSkinBackgroundRes() {
        return 0;
    }

    @Override
    protected void loadRankData(int position) {
        if (getPresenter() == null) {
            return;
        }
        // Sends the selected position with the show event name and this page's id, which ties the
        // event to getCurrentPageId.
        getPresenter().trackTabClick(position, "listcenter_musicianlist_show",
                getCurrentPageId());
    }

    @Override
    protected void onRankHistoryClick() {
        // Passes the current tab index, rank tab id and sub-tab list so the opened page can start
        // on the same tab.
        JumpServiceLocator.getInstance().getAppJumpService().showRankTabs(
                getContext(),
                currentTabIndex,
                rankTabId,
                subRankTabs);
    }

    @Override
    protected List<DataRankTabResp> createDefaultSubRankTabs() {
        // Returns null instead of building fallback sub-tabs the way the live rank page does.
        return null;
    }

    @Override
    protected String getRankHintText() {
        return null;
    }

    @Override
    protected void onSwitcherClick() {

    }

    @Override
    protected String getRulesUrl() {
        // An empty string, not null, is returned as the rules URL.
        return "";
    }
}
