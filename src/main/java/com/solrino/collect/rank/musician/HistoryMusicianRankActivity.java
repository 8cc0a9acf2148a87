/*
 * Shows past musician monthly rankings as tabbed pages, one history-mode MusicianRankFragment per
 * tab. Tabs come from rankTabs when it is already set; otherwise there is a single built-in tab
 * with id 4 under default tab id 103, the same ids the fragment presenter uses by default.
 */
package com.solrino.collect.rank.musician;

import android.content.Context;
import android.content.Intent;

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

public class HistoryMusicianRankActivity extends AbstractHistoryRankActivity {

  /**
   * rankTabList is cast to Serializable, so it must be a serializable list such as ArrayList, or
   * the cast throws ClassCastException.
   */
  public static void launchWithTabs(
      Context context, int nSubTabId, int nTabType, List<DataRankTabResp> rankTabList) {
    Intent intent = new Intent(context, HistoryMusicianRankActivity.class);
    if (context instanceof UxaPageProvider) {
      intent.putExtra("key_source_page", ((UxaPageProvider) context).getUxaPageId());
    }
    intent.putExtra("key_selected_rank_sub_tab_position", nSubTabId);
    intent.putExtra("key_rank_tab_id", nTabType);
    intent.putExtra("key_rank_tab_data", (Serializable) rankTabList);
    context.startActivity(intent);
  }

  public static void launch(Context context) {
    Intent intent = new Intent(context, HistoryMusicianRankActivity.class);
    if (context instanceof UxaPageProvider) {
      intent.putExtra("key_source_page", ((UxaPageProvider) context).getUxaPageId());
    }
    context.startActivity(intent);
  }

  @Override
  protected List<DataRankTabResp> getTabs() {
    // Built once and cached in rankTabs, so createFragments and every later call share the same
    // list.
    if (rankTabs != null) {
      return rankTabs;
    }
    rankTabs = new ArrayList<>();
    DataRankTabResp tab = new DataRankTabResp();
    tab.setName(getString(R.string.rank_month_rank));
    tab.setId(4);
    rankTabs.add(tab);
    return rankTabs;
  }

  @Override
  protected int getDefaultTabId() {
    return 103;
  }

  @Override
  public void updateSubtitle(String date) {}

  @Override
  protected List<BaseFragment> createFragments() {
    List<BaseFragment> fragments = new ArrayList<>();
    List<DataRankTabResp> rankTabList = getTabs();
    if (rankTabList == null) {
      return fragments;
    }
    int count = rankTabList.size();
    for (int i = 0; i < count; i++) {
      DataRankTabResp rankTab = rankTabList.get(i);
      // A null entry gets no fragment.
      if (rankTab != null) {
        // Each fragment runs in history mode outside a live room, with the activity's rankTabId as
        // its tab and the tab's own id as its sub tab.
        fragments.add(
            MusicianRankFragment.newTabFragment(
                false, true, rankTabId, rankTab.getId(), this, null));
      }
    }
    return fragments;
  }

  @Override
  public void onTabIdSelected(int tabId) {
    // Reports the selected tab id with rankType "1" each time a tab is chosen.
    HashMap<String, String> map = new HashMap<>(2);
    map.put("rankType", "1");
    map.put("tabId", String.valueOf(tabId));
    AnalyticsManager.getInstance()
        .createEventBuilderForPage(this, "default", "click_listcenter_past_show")
        .setEventType("7")
        .setParams(map)
        .report();
  }

  @Override
  public String getUxaPageId() {
    return "listcenter_past";
  }

  @Override
  public boolean isOpenEdgeToEdge() {
    return true;
  }
}
