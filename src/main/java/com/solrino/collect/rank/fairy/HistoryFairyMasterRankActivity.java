/*
 * Hosts past fairy master rankings on top of AbstractHistoryRankActivity. It supplies a default
 * single weekly tab with id 3 and one history-mode FairyMasterFragment per tab. It shows in
 * timeText the rank dates those fragments report through TitleListener. Tab selections are logged
 * to analytics.
 */
package com.solrino.collect.rank.fairy;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.collect.R;
import com.solrino.collect.rank.AbstractHistoryRankActivity;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.rank.DataRankTabResp;

import uxa.UxaPageProvider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HistoryFairyMasterRankActivity
        extends AbstractHistoryRankActivity
        implements FairyMasterFragment.TitleListener {

    /**
     * Passes the caller's page id when the context provides one, plus the selected sub-tab
     * position, rank tab id and tab list; the list must be Serializable, or the cast fails.
     */
    public static void start(
            Context context,
            int position,
            int rankTabId,
            List<DataRankTabResp> rankTabRespList
    ) {
        Intent intent = new Intent(context, HistoryFairyMasterRankActivity.class);
        if (context instanceof UxaPageProvider) {
            intent.putExtra("key_source_page", ((UxaPageProvider) context).getUxaPageId());
        }
        intent.putExtra("key_selected_rank_sub_tab_position", position);
        intent.putExtra("key_rank_tab_id", rankTabId);
        intent.putExtra("key_rank_tab_data", (Serializable) rankTabRespList);
        context.startActivity(intent);
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    @Override
    public void updateSubtitle(String message) {

    }

    @Override
    public void onRankDateChanged(int tabId, String message) {
        // An empty date keeps the text already shown.
        if (!TextUtils.isEmpty(message)) {
            timeText.setText(message);
        }
    }

    @Override
    protected List<DataRankTabResp> getTabs() {
        // An existing rankTabs list is returned as is; otherwise one weekly tab with id 3 is built
        // and cached.
        if (rankTabs != null) {
            return rankTabs;
        }
        rankTabs = new ArrayList<>();
        DataRankTabResp week = new DataRankTabResp();
        week.setName(getString(R.string.rank_anchor_rank_week));
        week.setId(3);
        rankTabs.add(week);
        return rankTabs;
    }

    @Override
    protected void onTabIdSelected(int tabId) {
        // rankType is always "3"; only the tab id varies.
        HashMap<String, String> params = new HashMap<>(2);
        params.put("rankType", "3");
        params.put("tabId", String.valueOf(tabId));

        AnalyticsManager.getInstance()
                .createEventBuilderForPage(this,
                        "default",
                        "click_listcenter_past_show")
                .setType("7")
                .setParams(params)
                .send();
    }

    @Override
    protected int getDefaultTabId() {
        // Matches the presenter's fallback tab id of 105.
        return 105;
    }

    @Override
    public String getUxaPageId() {
        return "listcenter_past";
    }

    @Override
    protected List<BaseFragment> createFragments() {
        List<BaseFragment> fragments = new ArrayList<>();
        List<DataRankTabResp> rankTabs = getTabs();
        if (rankTabs == null) {
            return fragments;
        }
        int size = rankTabs.size();
        for (int i = 0; i < size; i++) {
            DataRankTabResp tab = rankTabs.get(i);
            if (tab != null) {
                // Each non-null tab gets a history-mode fragment with no rules listener, so its
                // showHeaderInfo does nothing; this activity receives the rank dates as title
                // listener.
                FairyMasterFragment fragment = FairyMasterFragment.newInstance(rankTabId,
                        tab.getId(),
                        true,
                        null);
                fragment.setTitleListener(this);
                fragments.add(fragment);
            }
        }
        return fragments;
    }
}
