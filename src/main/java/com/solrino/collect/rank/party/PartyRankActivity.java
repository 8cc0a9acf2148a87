/*
 * Hosts the live entertainment rankings screen, with an hour tab and a day tab, each a non-history
 * PartyRankFragment, plus a history action that opens HistoryPartyRankActivity. The activity's
 * presenter is an empty anonymous BasePresenter2 subclass, so rank data is loaded by the per-tab
 * fragments and their own presenters. A page-show analytics event is sent on every resume.
 */
package com.solrino.collect.rank.party;

import android.content.Context;
import android.content.Intent;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.collect.R;
import com.solrino.collect.rank.AbstractRankActivity;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.rank.DataRankTabResp;

import java.util.ArrayList;
import java.util.List;

import uxa.UxaPageProvider;

/**
 * 娱乐榜单排行榜
 */

public class PartyRankActivity extends AbstractRankActivity<BasePresenter2> {

    private void trackListShow() {
        Analytics.getInstance().createEventBuilderForPage(this, "consume", "listcenter_partylist_show")
                .setEventType("7").send();
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, PartyRankActivity.class);
        if (context instanceof UxaPageProvider) {
            intent.putExtra("key_source_page", ((UxaPageProvider) context).getUxaPageId());
        }
        context.startActivity(intent);
    }

    @Override
    protected int getTitleRes() {
        return R.string.rank_party_rank;
    }

    @Override
    protected String getShareUrl() {
        return "https://live.rank.example/forapp/entertainmentrule";
    }

    @Override
    protected BasePresenter2 createPresenter() {
        return new BasePresenter2() {
        };
    }

    @Override
    public String getUxaPageId() {
        return "listcenter_partylist";
    }

    @Override
    protected List<DataRankTabResp> getTabs() {
        // Unlike the history screen, a new list is built on each call, so every call to
        // createFragments works on fresh tab objects.
        List<DataRankTabResp> tabs = new ArrayList<>();
        DataRankTabResp hourRank = new DataRankTabResp();
        hourRank.setName(getString(R.string.rank_hour_list));
        hourRank.setId(1);
        tabs.add(hourRank);

        DataRankTabResp dayRank = new DataRankTabResp();
        dayRank.setName(getString(R.string.rank_base_day_rank));
        dayRank.setId(2);
        tabs.add(dayRank);
        return tabs;
    }

    @Override
    protected void onHistoryClick() {
        HistoryPartyRankActivity.launch(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running this in onResume sends the show event each time the page comes back to the
        // foreground, not only when it first opens.
        trackListShow();
    }

    @Override
    protected List<BaseFragment> createFragments() {
        List<BaseFragment> fragments = new ArrayList<>();
        List<DataRankTabResp> tabs = getTabs();

        // getTabs here never returns null, so size() is called without a null check.
        int size = tabs.size();
        for (int i = 0; i < size; i++) {
            DataRankTabResp tab = tabs.get(i);
            if (tab == null) {
                continue;
            }
            // newRankInstance stores no rank tab id in the bundle, so each fragment's presenter
            // falls back to tab id 104 and uses the tab id (1 or 2) as its sub-tab id.
            fragments.add(PartyRankFragment.newRankInstance(false, tab.getId()));
        }

        return fragments;
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }
}
