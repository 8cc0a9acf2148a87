/*
 * Supplies the hooks BaseRankContainFragment needs for one rank container: fixed rank ids, a page
 * id, a RankListPresenter and a MusicianRankPagerAdapter built over the inherited tabs list.
 * newInstance packs the outer rank id, the sub-tab list and the default sub-rank id into a Bundle
 * under the keys the base class reads. Selecting a sub-rank reaches loadRankList, which forwards
 * to the presenter, and the history button passes the current tab state to the account manager's
 * rank service.
 */
package com.solrino.radio.rank;

import android.os.Bundle;

import androidx.fragment.app.FragmentPagerAdapter;

import com.solrino.base.BasePresenter;
import com.solrino.base.MvpView;
import com.solrino.data.rank.DataRankTabResp;
import com.solrino.base.manager.AccountManager;
import com.solrino.radio.rank.adapter.MusicianRankPagerAdapter;
import com.solrino.radio.rank.presenter.RankListPresenter;

import java.io.Serializable;
import java.util.List;

public class RadioMusicianRankListContainFragment extends BaseRankContainFragment {

    /**
     * The list is cast to Serializable before it is stored, so a non-null list must be a
     * serializable List implementation or the cast throws ClassCastException.
     */
    public static RadioMusicianRankListContainFragment newInstance(int rankId, List<DataRankTabResp> subTabIdList, int defaultSubRankId) {
        Bundle data = new Bundle();
        RadioMusicianRankListContainFragment f = new RadioMusicianRankListContainFragment();
        data.putSerializable("sub_rank_tab_data_key", (Serializable) subTabIdList);
        data.putInt("default_sub_rank_tab_key", defaultSubRankId);
        data.putInt("rank_tab_id", rankId);
        f.setData(data);
        return f;
    }

    @Override
    protected int getDefaultRankId() {
        return 103;
    }

    @Override
    protected int getHeaderColorRes() {
        return 0;
    }

    @Override
    protected int getFallbackRankId() {
        return 1;
    }

    @Override
    public String getCurrentPageId() {
        return "listcenter_musicianlist";
    }

    protected RankListPresenter createListPresenter() {
        return new RankListPresenter();
    }

    @Override
    protected List<DataRankTabResp> createDefaultTabs() {
        return null;
    }

    @Override
    protected void onSwitcherClick() {
    }

    @Override
    protected void onHistoryClick() {
        // Passes the inherited currentTabIndex, rankTabId and tabs, so the history screen opens at
        // the tab the user is on.
        AccountManager.getInstance().getRankService().openMusicianRankHistory(getContext(), currentTabIndex, rankTabId, tabs);
    }

    @Override
    protected String getRulesLabel() {
        return null;
    }

    @Override
    protected String getRulesUrl() {
        return "";
    }

    @Override
    protected FragmentPagerAdapter createPagerAdapter() {
        // The adapter receives the inherited tabs list as it stands when this runs, so tabs must
        // already be filled by then.
        return new MusicianRankPagerAdapter(getChildFragmentManager(), tabs);
    }

    @Override
    protected MvpView getUI() {
        return this;
    }

    @Override
    protected void loadRankList(int subRankId) {
        // Returns without loading when no presenter exists yet, since the cast and call below
        // would throw on null. Otherwise the sub-rank id goes to the presenter with this page's
        // show event name and getCurrentPageId.
        if(getPresenter()==null){
            return;
        }
        ((RankListPresenter)getPresenter()).loadRankData(subRankId, "listcenter_musicianlist_show", getCurrentPageId());
    }

    @Override
    protected BasePresenter createPresenter() {
        return createListPresenter();
    }
}
