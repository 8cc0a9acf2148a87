/*
 * Loads one page of up to 50 musician rank entries for the fragment, from the current or history
 * endpoint of RankRepository depending on the bundle flags. init reads the fragment's bundle after
 * the base setup, so reloadRank must come after init; until then the tab ids stay at 103 and 4.
 * Each endpoint has one lazily created callback that is reused across reloads, and both callbacks
 * write into the same anchorsRank list that is handed to the view.
 */
package com.solrino.collect.rank.musician;

import android.content.Context;
import android.os.BaseBundle;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.collect.rank.data.ResponseDataRankCommonDetail;
import com.solrino.collect.rank.data.ResponseDataRankHistoryCommonDetail;
import com.solrino.collect.rank.AnchorRankTabView;
import com.solrino.collect.rank.AnchorRankListView;
import com.solrino.data.rank.DataAnchorsRank;
import app.diff.ListUtils;
import api.rank.RankRepository;

import java.util.ArrayList;
import java.util.List;

public class MusicianRankFragmentPresenter
    extends BasePresenter2<AnchorRankListView> implements AnchorRankTabView {

  private static final int PAGE_SIZE = 50;

  /**
   * Chooses the history endpoint in reloadRank and is reported through isHistoryMode.
   */
  private boolean history;

  /**
   * Returned by isLoadingMore; the fragment uses it to pick its dark or light styling.
   */
  private boolean livingRoom;

  protected int rankSubTabId;
  protected int rankTabId;

  private ApiResponseCallback<ResponseDataRankCommonDetail> commonDetailCallback;
  private ApiResponseCallback<ResponseDataRankHistoryCommonDetail> historyDetailCallback;
  /**
   * Final and shared by both callbacks; the same instance goes to showHistoryRank, so the view
   * holds a reference that later loads refill.
   */
  private final List<DataAnchorsRank> anchorsRank;

  public MusicianRankFragmentPresenter() {
    anchorsRank = new ArrayList<>();
    // Defaults used when the bundle lacks the ids, as it does for every factory except
    // newTabFragment.
    this.rankTabId = 103;
    this.rankSubTabId = 4;
  }

  private void readArguments() {
    // The cast ties this presenter to MusicianRankFragment as its UI; any other view would throw
    // ClassCastException.
    BaseBundle bundle = ((MusicianRankFragment) getUI()).getData();
    if (null != bundle) {
      this.livingRoom = bundle.getBoolean("key_is_living_room");
      this.history = bundle.getBoolean("key_is_history");
      this.rankTabId = bundle.getInt("key_rank_tab_id", 103);
      this.rankSubTabId = bundle.getInt("key_rank_sub_tab_id", 4);
    }
  }

  @Override
  public boolean isLoadingMore() {
    return livingRoom;
  }

  @Override
  public <T extends BaseView> void init(Context context, T ui) {
    super.init(context, ui);
    // Runs after super so that getUI returns the fragment whose bundle is read.
    readArguments();
  }

  @Override
  public int getTabType() {
    return this.rankTabId;
  }

  @Override
  public int getRankId() {
    return this.rankSubTabId;
  }

  @Override
  public boolean isHistoryMode() {
    return history;
  }

  @Override
  public void loadRankData() {
    // There is no paging: loading and reloading both fetch the first PAGE_SIZE entries.
    reloadRank();
  }

  @Override
  public void reloadRank() {
    if (history) {
      RankRepository.Companion.getInstance()
          .fetchRankHistoryCommonDetailDefault(
              this.rankTabId,
              this.rankSubTabId,
              getUI().getPageName(),
              PAGE_SIZE,
              createHistoryCallback());
    } else {
      RankRepository.Companion.getInstance()
          .fetchRankCommonDetailDefault(
              this.rankTabId,
              this.rankSubTabId,
              getUI().getPageName(),
              PAGE_SIZE,
              createCommonCallback());
    }
  }

  private ApiResponseCallback<ResponseDataRankCommonDetail> createCommonCallback() {
    // Created once and reused, so repeated reloads do not allocate new callbacks.
    if (commonDetailCallback == null) {
      commonDetailCallback =
          new ApiResponseCallback<ResponseDataRankCommonDetail>() {
            @Override
            public void onSuccess(ResponseDataRankCommonDetail data) {
              // Responses that arrive after the activity is destroyed are dropped before any view
              // call.
              if (isActivityDestoryed()) {
                return;
              }
              getUI().hideSkeleton();
              getUI().overRefreshAndLoadMore();
              // The list is replaced only when every nested level is present; otherwise the
              // previous entries remain. For example, with 20 entries shown, a response with null
              // data keeps those 20 on screen and the empty view hidden.
              if (data != null
                  && data.isSuccess()
                  && data.getData() != null
                  && data.getData().getMusicianRankResp() != null
                  && data.getData().getMusicianRankResp().getResp() != null
                  && data.getData().getMusicianRankResp().getResp().getData() != null) {
                List<DataAnchorsRank> list = data.getData().getMusicianRankResp().getResp().getData();
                anchorsRank.clear();
                anchorsRank.addAll(ListUtils.copyList(list));
                getUI()
                    .showHistoryRank(
                        anchorsRank,
                        data.getData().getMusicianRankResp().getHistoryDate(),
                        data.getData().getRuleUrl());
              }
              // Runs on every success that is not dropped, so a new list of size 0 shows the empty
              // view.
              getUI().showOrHideEmptyView(anchorsRank.size() <= 0);
            }

            @Override
            public void onFailure2(Throwable error) {
              if (isActivityDestoryed()) {
                return;
              }
              getUI().hideSkeleton();
              // A failure keeps the last list, so the empty view appears only if nothing had
              // loaded before.
              getUI().overRefreshAndLoadMore();
              getUI().showOrHideEmptyView(anchorsRank.size() <= 0);
            }
          };
    }
    return commonDetailCallback;
  }

  private ApiResponseCallback<ResponseDataRankHistoryCommonDetail> createHistoryCallback() {
    if (historyDetailCallback == null) {
      historyDetailCallback =
          new ApiResponseCallback<ResponseDataRankHistoryCommonDetail>() {
            @Override
            public void onSuccess(ResponseDataRankHistoryCommonDetail data) {
              if (isActivityDestoryed()) {
                return;
              }
              getUI().hideSkeleton();
              getUI().overRefreshAndLoadMore();
              if (data != null
                  && data.isSuccess()
                  && data.getData() != null
                  && data.getData().getMusicianRankResp() != null
                  && data.getData().getMusicianRankResp().getResp() != null
                  && data.getData().getMusicianRankResp().getResp().getData() != null) {
                List<DataAnchorsRank> list = data.getData().getMusicianRankResp().getResp().getData();
                anchorsRank.clear();
                anchorsRank.addAll(ListUtils.copyList(list));
                getUI().showHistoryRank(
                    anchorsRank,
                    data.getData().getMusicianRankResp().getHistoryDate(),
                    "");
              }
              getUI().showOrHideEmptyView(anchorsRank.size() <= 0);
            }

            @Override
            public void onFailure2(Throwable error) {
              if (isActivityDestoryed()) {
                return;
              }
              getUI().hideSkeleton();
              getUI().overRefreshAndLoadMore();
              getUI().showOrHideEmptyView(anchorsRank.size() <= 0);
            }
          };
    }
    return historyDetailCallback;
  }
}
