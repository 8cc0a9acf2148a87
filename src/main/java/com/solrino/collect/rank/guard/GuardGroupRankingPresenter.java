/*
 * Backs a fan-group ranking list with paging: refresh resets to page 1, load-more re-requests the
 * current page, and one shared callback turns each reply into view calls. The page counter
 * advances only after a non-empty page has been shown, so a failed or empty request is retried
 * with the same page number. On page 1 the first three groups go to a separate "recent" section
 * and the rest to the main list, while later pages are appended through a different view call.
 * Call parseBundle before the first request so the rank and sub-rank ids are set.
 */
package com.solrino.collect.rank.guard;

import android.os.Bundle;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.collect.rank.data.ResponseDataRankCommonDetail;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.guard.DataFansGroupRespList;
import com.solrino.data.guard.FansGroupResp;
import com.solrino.data.rank.DataRankTabResp;
import xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import api.rank.RankRepository;
import app.diff.ListUtils;

public class GuardGroupRankingPresenter extends BasePresenter2<FansGroupView> implements XRecyclerView.LoadingListener {

  private static final int PAGE_SIZE = 20;

  /**
   * Fallback rank id, also used by parseBundle when the bundle has no "home_anchor_rank_id" entry.
   */
  protected int rankId = 102;
  private int page = 1;
  /**
   * Kept unless parseBundle finds at least one sub-rank tab, in which case it becomes the first
   * tab's id.
   */
  private int subRankId = 5;
  private List<String> rules;
  private List<DataRankTabResp> subRankTabs;
  protected int rankSource;

  @Override
  public void onRefresh() {
    // Only the counter is reset; handleRankList rebuilds both sections when page 1 arrives.
    page = 1;
    requestRankPage();
  }

  @Override
  public void onLoadMore() {
    requestRankPage();
  }

  private void requestRankPage() {
    RankRepository.Companion.getInstance().fetchRankCommonDetail(rankId, subRankId,
            "Android_GuardGroupRankingFragment", PAGE_SIZE, page, requestCallback);
  }

  private ApiResponseCallback<ResponseDataRankCommonDetail> requestCallback =
      new ApiResponseCallback<ResponseDataRankCommonDetail>() {
        @Override
        public void onFailure2(Throwable throwable) {
          // A reply can arrive after the screen is gone, so no view call is made then.
          if (isActivityDestoryed()) {
            return;
          }
          getUI().hideSkeleton();
          // A failed later page keeps the rows already shown; only an empty first page switches to
          // the empty view.
          if (page == 1) {
            getUI().showOrHideEmptyView(true);
          }
          getUI().overRefreshAndLoadMore();
        }

        @Override
        public void onSuccess(ResponseDataRankCommonDetail responseDataRankCommonDetail) {
          if (isActivityDestoryed()) return;
          getUI().hideSkeleton();
          getUI().overRefreshAndLoadMore();
          if (responseDataRankCommonDetail != null
              && responseDataRankCommonDetail.isSuccess()
              && responseDataRankCommonDetail.getData() != null) {
            handleRankList(responseDataRankCommonDetail.getData().getFansGroupRankResp());
          } else {
            if (page == 1) {
              getUI().showOrHideEmptyView(true);
            }
          }
        }
      };

  /**
   * Example: 5 groups on page 1 give 3 recent rows and 2 total rows, 2 groups give 2 recent rows
   * and a null total list, and any count on page 2 or later is passed to showIntimacyRanking.
   */
  private void handleRankList(DataFansGroupRespList data) {
    if (data == null || data.getFansGroupRespList() == null || data.getFansGroupRespList().size() == 0) {
      if (page == 1) {
        getUI().showOrHideEmptyView(true);
      }
      // An empty page on any page number turns load-more off, so the list stops paging at the
      // first empty reply.
      getUI().setLoadMoreEnable(false);
      return;
    }
    getUI().setLoadMoreEnable(true);
    rules = data.getRule();
    // Works on a copy because the remove(0) calls below change the list's contents.
    List<FansGroupResp> list = ListUtils.copyList(data.getFansGroupRespList());
    if (page == 1) {
      getUI().showOrHideEmptyView(false);
      if (list.size() <= 3) {
        getUI().showRecentRanking(list);
        getUI().showTotalRanking(null);
      } else {
        List<FansGroupResp> recentRankings = new ArrayList<>();
        recentRankings.add(list.remove(0));
        recentRankings.add(list.remove(0));
        recentRankings.add(list.remove(0));
        getUI().showRecentRanking(recentRankings);
        getUI().showTotalRanking(list);
      }
    } else {
      getUI().showIntimacyRanking(list);
    }
    // Advanced only here, after a non-empty page, so the next onLoadMore asks for the following
    // page.
    page++;
  }

  public void parseBundle(Bundle bundle) {
    if (bundle != null) {
      rankId = bundle.getInt("home_anchor_rank_id", 102);
      rankSource = bundle.getInt("anchor_rank_source");
      subRankTabs = (List<DataRankTabResp>) bundle.getSerializable("sub_rank_tab_data_key");
    }
    if (subRankTabs != null && subRankTabs.size() > 0) {
      subRankId = subRankTabs.get(0).getId();
    }
  }

  public List<String> getRules() {
    return rules;
  }

  public void trackListShow() {
    // Without a view there is no page id to report, so no event is sent.
    if (getUI() == null) return;
    String currentPageId = getUI().getCurrentPageId();
    AnalyticsManager.getInstance()
        .createEventBuilderForPage(getContext(), "default", "listcenter_yingyuanlist_show")
        .setEventType("7")
        .setCurrentPageId(currentPageId)
        .commit();
  }
}
