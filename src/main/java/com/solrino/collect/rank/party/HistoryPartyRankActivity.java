/*
 * Shows past entertainment rankings as an hour tab and a day tab, each backed by a history-mode
 * PartyRankFragment. It can be started plainly or with a selected sub-tab position, a rank tab id
 * and a tab list passed as intent extras. getTabs returns the inherited rankTabs list when it is
 * already set, and otherwise fills it once with the two default tabs and reuses it.
 * createFragments turns each non-null tab from getTabs into one fragment, and all of them share
 * rankTabId and this activity as the title listener.
 */
package com.solrino.collect.rank.party;

import android.content.Context;
import android.content.Intent;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.collect.R;
import com.solrino.collect.rank.AbstractHistoryRankActivity;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.rank.DataRankTabResp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import uxa.UxaPageProvider;

/**
 * 娱乐榜历史榜单
 */

public class HistoryPartyRankActivity extends AbstractHistoryRankActivity {

    /**
     * The tab list is cast to Serializable for the intent, so callers must pass a serializable
     * List implementation such as ArrayList, or the cast throws.
     */
    public static void launchWithTabs(Context context,
                                      int selectedSubTabPosition, int rankTabId, List<DataRankTabResp> rankTabs) {
        Intent intent = new Intent(context, HistoryPartyRankActivity.class);
        // The source page id is attached only when the calling context can supply one.
        if (context instanceof UxaPageProvider) {
            intent.putExtra("key_source_page", ((UxaPageProvider) context).getUxaPageId());
        }
        intent.putExtra("key_selected_rank_sub_tab_position", selectedSubTabPosition);
        intent.putExtra("key_rank_tab_id", rankTabId);
        intent.putExtra("key_rank_tab_data", (Serializable) rankTabs);
        context.startActivity(intent);
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, HistoryPartyRankActivity.class);
        if (context instanceof UxaPageProvider) {
            intent.putExtra("key_source_page", ((UxaPageProvider) context).getUxaPageId());
        }
        context.startActivity(intent);
    }

    @Override
    protected List<DataRankTabResp> getTabs() {
        if (null != rankTabs) {
            return rankTabs;
        }
        rankTabs = new ArrayList<>();
        DataRankTabResp hourRank = new DataRankTabResp();
        hourRank.setName(getString(R.string.rank_hour_list));
        // The ids 1 and 2 become the sub-tab ids handed to each fragment in createFragments.
        hourRank.setId(1);
        rankTabs.add(hourRank);

        DataRankTabResp dayRank = new DataRankTabResp();
        dayRank.setName(getString(R.string.rank_base_day_rank));
        dayRank.setId(2);
        rankTabs.add(dayRank);
        return rankTabs;
    }

    @Override
    public void updateSubtitle(String subtitle) {
        //历史页面者不显示subtitle
    }

    @Override
    public String getUxaPageId() {
        return "listcenter_past";
    }

    @Override
    public void onTabIdSelected(int tabId) {
        // The map holds exactly the two parameters, and rankType is always sent as the fixed
        // string 2 on this page.
        HashMap<String, String> params = new HashMap<>(2);
        params.put("rankType", "2");
        params.put("tabId", String.valueOf(tabId));
        Analytics.getInstance().createEventBuilderForPage(this, "default", "click_listcenter_past_show")
                .setEventType("7").setParams(params).send();
    }

    @Override
    protected int getDefaultTabId() {
        // This matches the fallback tab id of 104 that PartyRankPresenter uses when no tab id is
        // in its bundle.
        return 104;
    }

    @Override
    protected List<BaseFragment> createFragments() {
        List<BaseFragment> fragments = new ArrayList<>();
        List<DataRankTabResp> tabs = getTabs();
        if (null != tabs) {
            int size = tabs.size();
            for (int i = 0; i < size; i++) {
                DataRankTabResp tab = tabs.get(i);
                if (tab == null) {
                    continue;
                }
                // Each fragment is not in the living room and is in history mode. It carries
                // rankTabId as its tab id and the tab's own id as its sub-tab id, and has no user
                // action listener.
                fragments.add(PartyRankFragment.newHistoryRankInstance(false,
                        true, rankTabId, tab.getId(), this, null));
            }
        }
        return fragments;
    }
}
