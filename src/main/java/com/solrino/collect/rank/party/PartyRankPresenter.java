/*
 * Loads one entertainment rank list for a fragment, picking the current or history endpoint from
 * the bundle flag, and pushes the result to the AnchorRankListView. init reads the fragment's
 * bundle into the mode flags and tab ids, so it must run before reloadRank. Each endpoint uses a
 * callback that is created lazily and reused across reloads. A successful, complete response
 * replaces the shared anchorList, while a failure or partial response leaves the previous list in
 * place. In every case the refresh and load-more indicators stop, and the empty view follows
 * whether anchorList is empty.
 */
package com.solrino.collect.rank.party;

import android.content.Context;
import android.os.BaseBundle;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.collect.rank.AnchorRankListView;
import com.solrino.collect.rank.AnchorRankTabView;
import com.solrino.collect.rank.data.ResponseDataRankCommonDetail;
import com.solrino.collect.rank.data.ResponseDataRankHistoryCommonDetail;
import com.solrino.data.rank.DataAnchorsRank;
import com.solrino.response.ResponsePartyRank;

import api.rank.RankRepository;
import app.diff.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class PartyRankPresenter extends BasePresenter2<AnchorRankListView>
        implements AnchorRankTabView {


    /**
     * This is sent as the page size on every request, and no page offset is passed with it.
     */
    private static final int PAGE_SIZE = 50;

    private boolean isLivingRoom;

    private boolean isHistory;

    /**
     * The defaults for tab and sub-tab match the fallbacks in readArguments: 104 and 1.
     */
    protected int tabId = 104;

    protected int rankTabType;

    protected int subTabId = 1;

    /**
     * Both callbacks share this final list and clear and refill it rather than replacing it, so
     * the view always receives the same list object.
     */
    private final List<DataAnchorsRank> anchorList = new ArrayList<>();

    private ApiResponseCallback<ResponsePartyRank> partyRankCallback;

    private ApiResponseCallback<ResponseDataRankCommonDetail> commonDetailCallback;

    private ApiResponseCallback<ResponseDataRankHistoryCommonDetail> historyDetailCallback;

    /**
     * The callback is created once and cached, so repeated reloads reuse the same instance.
     */
    private ApiResponseCallback<ResponseDataRankCommonDetail> createCommonDetailCallback() {
        if (commonDetailCallback == null) {
            commonDetailCallback = new ApiResponseCallback<ResponseDataRankCommonDetail>() {
                @Override
                public void onSuccess(ResponseDataRankCommonDetail data) {
                    // Results that arrive after the host activity is destroyed are dropped before
                    // anything touches the UI.
                    if (isActivityDestoryed()) {
                        return;
                    }
                    getUI().overRefreshAndLoadMore();
                    // Every step of the response chain must be non-null and the response must be
                    // flagged successful; otherwise the old entries stay as they were.
                    if (data != null && data.isSuccess() && data.getData() != null &&
                            data.getData().getEntertainmentRankResp() != null &&
                            data.getData().getEntertainmentRankResp().getResp() != null &&
                            data.getData().getEntertainmentRankResp().getResp().getData() != null) {
                        List<DataAnchorsRank> userRankList =
                                data.getData().getEntertainmentRankResp().getResp().getData();
                        anchorList.clear();
                        anchorList.addAll(ListUtils.copyList(userRankList));
                        // The live endpoint also passes on the rule url from the response.
                        getUI().showHistoryRank(anchorList, data.getData().getEntertainmentRankResp()
                                .getHistoryDate(), data.getData().getRuleUrl());
                    }
                    // For example, a successful response with zero entries clears the list, so the
                    // empty view is shown, while a later failure after a load of 10 entries keeps
                    // those 10 and hides it.
                    getUI().showOrHideEmptyView(anchorList.size() <= 0);
                }

                @Override
                public void onFailure2(Throwable throwable) {
                    if (isActivityDestoryed()) {
                        return;
                    }
                    getUI().overRefreshAndLoadMore();
                    getUI().showOrHideEmptyView(anchorList.size() <= 0);
                }
            };
        }
        return commonDetailCallback;
    }

    private ApiResponseCallback<ResponseDataRankHistoryCommonDetail> createHistoryDetailCallback() {
        if (historyDetailCallback == null) {
            historyDetailCallback = new ApiResponseCallback<ResponseDataRankHistoryCommonDetail>() {
                @Override
                public void onSuccess(ResponseDataRankHistoryCommonDetail data) {
                    if (isActivityDestoryed()) {
                        return;
                    }
                    getUI().overRefreshAndLoadMore();
                    if (data != null && data.isSuccess() && data.getData() != null &&
                            data.getData().getEntertainmentRankResp() != null &&
                            data.getData().getEntertainmentRankResp().getResp() != null &&
                            data.getData().getEntertainmentRankResp().getResp().getData() != null) {
                        List<DataAnchorsRank> userRankList =
                                data.getData().getEntertainmentRankResp().getResp().getData();
                        anchorList.clear();
                        anchorList.addAll(ListUtils.copyList(userRankList));
                        // History results pass an empty string where the live path passes the rule
                        // url.
                        getUI().showHistoryRank(anchorList, data.getData().getEntertainmentRankResp()
                                .getHistoryDate(), "");
                    }
                    getUI().showOrHideEmptyView(anchorList.size() <= 0);
                }

                @Override
                public void onFailure2(Throwable throwable) {
                    if (isActivityDestoryed()) {
                        return;
                    }
                    getUI().overRefreshAndLoadMore();
                    getUI().showOrHideEmptyView(anchorList.size() <= 0);
                }
            };
        }
        return historyDetailCallback;
    }

    private void readArguments() {
        // The cast ties this presenter to PartyRankFragment as its UI; any other view type throws
        // ClassCastException here.
        BaseBundle bundle = ((PartyRankFragment) getUI()).getData();
        if (bundle != null) {
            isLivingRoom = bundle.getBoolean("key_is_living_room");
            isHistory = bundle.getBoolean("key_is_history");
            tabId = bundle.getInt("key_rank_tab_id", 104);
            subTabId = bundle.getInt("key_rank_sub_tab_id", 1);
            // This defaults to 0 when the key is absent, and neither PartyRankFragment factory
            // writes it.
            rankTabType = bundle.getInt("rank_tab_type");
        }
    }

    @Override
    public int getRankId() {
        return subTabId;
    }

    @Override
    public void loadRankData() {
        // The first load and later reloads take the same path.
        reloadRank();
    }

    @Override
    public boolean isHistoryMode() {
        return isHistory;
    }

    @Override
    public void reloadRank() {
        // isHistory picks the endpoint and its callback, and both receive tabId, subTabId, the
        // UI's page name and PAGE_SIZE.
        if (isHistory) {
            RankRepository.Companion.getInstance().fetchRankHistoryCommonDetailDefault(tabId, subTabId, getUI()
                            .getPageName()
                    , PAGE_SIZE, createHistoryDetailCallback());
        } else {
            RankRepository.Companion.getInstance().fetchRankCommonDetailDefault(tabId, subTabId, getUI()
                            .getPageName()
                    , PAGE_SIZE, createCommonDetailCallback());
        }
    }

    @Override
    public int getTabType() {
        // This returns tabId, not rankTabType.
        return tabId;
    }

    @Override
    public <T extends BaseView> void init(Context context, T ui) {
        super.init(context, ui);

        // This runs after super.init, because readArguments reads the bundle through getUI.
        readArguments();
    }

    @Override
    public boolean isLoadingMore() {
        // The living-room flag from the bundle is reported as the load-more state.
        return isLivingRoom;
    }
}
