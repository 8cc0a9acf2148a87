/*
 * Entry page for the current musician monthly ranking: one tab and one non-history
 * MusicianRankFragment outside a live room, which loads with the presenter's default tab ids. The
 * history action opens HistoryMusicianRankActivity, and the presenter reports a page-show event on
 * each resume.
 */
package com.solrino.collect.rank.musician;

import android.content.Context;
import android.content.Intent;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.collect.R;
import com.solrino.collect.rank.AbstractRankActivity;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.rank.DataRankTabResp;

import uxa.UxaPageProvider;

import java.util.ArrayList;
import java.util.List;

public class MusicianRankActivity extends AbstractRankActivity<MusicianRankActivityPresenter> {

  public static void launch(Context context) {
    Intent intent = new Intent(context, MusicianRankActivity.class);
    if (context instanceof UxaPageProvider) {
      intent.putExtra("key_source_page", ((UxaPageProvider) context).getUxaPageId());
    }
    context.startActivity(intent);
  }

  @Override
  protected int getTitleRes() {
    return R.string.live_musician_rank;
  }

  @Override
  protected MusicianRankActivityPresenter createPresenter() {
    return new MusicianRankActivityPresenter();
  }

  @Override
  protected String getShareUrl() {
    return "https://live.rankhub.example/configModule/actIndex?actId=45";
  }

  @Override
  public String getUxaPageId() {
    return "listcenter_musicianlist";
  }

  @Override
  protected List<DataRankTabResp> getTabs() {
    // The tab gets a name but no id; createFragments never reads it, and the fragment loads the
    // default ids instead.
    List<DataRankTabResp> tabs = new ArrayList<>();
    DataRankTabResp item = new DataRankTabResp();
    item.setName(getString(R.string.rank_month_rank));
    tabs.add(item);
    return tabs;
  }

  @Override
  protected void onHistoryClick() {
    // Navigation starts before the click event is reported.
    HistoryMusicianRankActivity.launch(this);
    AnalyticsManager.getInstance()
        .createEventBuilderForPage(this, "default", "click_listcenter_past")
        .setEventType("1")
        .report();
  }

  @Override
  protected List<BaseFragment> createFragments() {
    List<BaseFragment> fragments = new ArrayList<>();
    fragments.add(MusicianRankFragment.newFragmentWithListener(false, false, null));
    return fragments;
  }

  @Override
  public boolean isOpenEdgeToEdge() {
    return true;
  }
}
