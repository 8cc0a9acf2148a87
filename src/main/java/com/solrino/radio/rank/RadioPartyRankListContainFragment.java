/*
 * Supplies the hooks BaseRankContainFragment needs for a second rank container that mirrors the
 * musician one: its own fixed rank ids, page id, a RankListPresenter and a PartyRankPagerAdapter
 * over the inherited tabs. newInstance stores the outer rank id, the sub-tab list and the default
 * sub-rank id in a Bundle under the keys the base class reads. A sub-rank load flows from
 * loadRankList to the presenter, and the history button hands the current tab state to the rank
 * service.
 */
package com.solrino.radio.rank;

import android.os.Bundle;

import androidx.fragment.app.FragmentPagerAdapter;

import com.solrino.base.BasePresenter;
import com.solrino.base.MvpView;
import com.solrino.data.rank.DataRankTabResp;
import com.solrino.base.manager.AccountManager;
import com.solrino.radio.rank.adapter.PartyRankPagerAdapter;
import com.solrino.radio.rank.presenter.RankListPresenter;

import java.io.Serializable;
import java.util.List;

public class RadioPartyRankListContainFragment extends BaseRankContainFragment {

    /**
     * The sub-tab list is cast to Serializable before it goes into the Bundle, so a non-null list
     * that is not serializable makes the cast throw ClassCastException.
     */
    public static RadioPartyRankListContainFragment newInstance(int rankId, List<DataRankTabResp> subTabIdList, int defaultSubRankId) {
        Bundle data = new Bundle();
        RadioPartyRankListContainFragment f = new RadioPartyRankListContainFragment();
        data.putSerializable("sub_rank_tab_data_key", (Serializable) subTabIdList);
        data.putInt("default_sub_rank_tab_key", defaultSubRankId);
        data.putInt("rank_tab_id", rankId);
        f.setData(data);
        return f;
    }

    @Override
    protected int getDefaultRankId() {
        return 104;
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
        return "listcenter_partylist";
    }

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to createListPresenter, so the presenter later cast back in loadRankList is
        // always a RankListPresenter.
        return createListPresenter();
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
        // Sends the inherited currentTabIndex, rankTabId and tabs so the party history screen
        // opens on the selected tab.
        AccountManager.getInstance().getRankService().openPartyRankHistory(getContext(), currentTabIndex, rankTabId, tabs);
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
        return new PartyRankPagerAdapter(getChildFragmentManager(),tabs);
    }

    @Override
    protected MvpView getUI() {
        return this;
    }

    @Override
    protected void loadRankList(int subRankId) {
        // Skips the load when no presenter is attached yet, because the cast and call below would
        // fail on null; otherwise it passes the sub-rank id, the party show event name and the
        // page id.
        if(getPresenter()==null){
            return;
        }
        ((RankListPresenter)getPresenter()).loadRankData(subRankId, "listcenter_partylist_show", getCurrentPageId());
    }
}
