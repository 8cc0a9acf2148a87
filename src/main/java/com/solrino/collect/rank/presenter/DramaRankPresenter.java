/*
 * Loads one page of a radio drama ranking and shows it on the attached DramaRankView. loadRankList
 * asks the rank repository for the page, and its callback checks the response, the list wrapper
 * and the inner list in turn, showing the empty view when any of them is missing. A present list
 * goes to updateRankList, which runs it through a reusable deduplication engine keyed by drama id.
 * The engine's completion callback writes the deduplicated list back into the same wrapper before
 * handing it to the view. View calls in the callbacks are guarded so that nothing touches a
 * detached view.
 */
package com.solrino.collect.rank.presenter;

import androidx.annotation.Nullable;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiCallback;
import com.solrino.collect.dedup.DedupKeyProvider;
import com.solrino.collect.dedup.DeduplicationEngine;
import com.solrino.collect.rank.RankFragmentFactory;
import com.solrino.collect.rank.data.DataDramaRankList;
import com.solrino.collect.rank.data.ResponseRadioDramaRankList;
import com.solrino.data.radio.DataRadioDrama;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import api.rank.RankRepository;
import app.log.AppLogger;
import net.lanvotro.NetworkUtils2;
import ui.view.DramaRankView;

/**
 * Radio drama rank presenter.
 */
public class DramaRankPresenter extends BasePresenter2<DramaRankView> {

    private final String tag = getClass().getSimpleName();

    private int tabIndex;

    /**
     * Created on the first update and reused afterwards, so each response is run through the same
     * engine instance after it is reset.
     */
    private DeduplicationEngine<DataRadioDrama> dedupList;

    private final DedupKeyProvider<DataRadioDrama> idKeyExtractor =
            new DedupKeyProvider<DataRadioDrama>() {
                @NotNull
                @Override
                public Object getKey(DataRadioDrama t) {
                    // Items that are null or have no positive drama id all get the fallback key 0
                    // instead of a real id.
                    if (t != null && t.getRadioDramaId() > 0L) {
                        return t.getRadioDramaId();
                    }
                    return 0;
                }
            };

    private void resetDedupList() {
        // The engine is built once; later calls reset it and reapply the settings, so no state
        // from the previous page's run carries over.
        if (dedupList == null) {
            dedupList = new DeduplicationEngine.Builder<DataRadioDrama>()
                    .setShouldDegrade(false)
                    .setNeedClearCache(true)
                    .setMaxTryCount(0)
                    .setSingleDataSize(RankFragmentFactory.defaultTabId)
                    .setClearOnExhaust(false)
                    .setAllowRetry(false)
                    .build();
        } else {
            dedupList.reset();
            dedupList.configure(
                    false,
                    false,
                    0,
                    RankFragmentFactory.defaultTabId,
                    false,
                    false
            );
        }
    }

    private boolean isUiAttached() {
        // Both conditions are needed: getUI() must be non-null before its detached state can be
        // read.
        return getUI() != null && !getUI().isDetached();
    }

    private void updateRankList(
            DataDramaRankList rankList,
            List<DataRadioDrama> dataList
    ) {
        // The reset and the new callback must come before deduplicate, so the result of this run
        // reaches a callback that holds this response's rankList.
        resetDedupList();
        dedupList.setCallback(new DeduplicationEngine.Callback2<DataRadioDrama>() {
            @Override
            public void onComplete(
                    @Nullable List<? extends DataRadioDrama> t,
                    @Nullable Boolean dataFromNetwork
            ) {
                // The callback can fire after the fragment has gone, so the view is checked again
                // here rather than relying on the check made in onSuccess.
                if (!isUiAttached()) {
                    return;
                }
                if (t == null || t.isEmpty()) {
                    getUI().showOrHideEmptyView(true);
                    AppLogger.radioInfo(tag, "queryRankList no data return.");
                    return;
                }
                // The deduplicated items replace the wrapper's original list, so the view gets the
                // same wrapper object holding the filtered list.
                rankList.setRadioDramaRespList(new ArrayList<>(t));
                getUI().showRankList(rankList);
                getUI().showOrHideEmptyView(false);
                AppLogger.radioInfo(tag, "queryRankList success.");
            }
        });
        dedupList.deduplicate(dataList, idKeyExtractor);
    }

    private boolean isNetworkConnected() {
        return NetworkUtils2.isConnected(getContext());
    }

    /**
     * Update tab index.
     *
     * @param tabIndex tab index.
     */
    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    /**
     * Load rank list.
     *
     * @param rankType rank type
     * @param pageIndex page index
     */
    public void loadRankList(String rankType, int pageIndex) {

        // Both outcomes end the skeleton and the refresh or load-more state before deciding
        // whether to show data or the empty view.
        RankRepository.Companion.getInstance().fetchRadioDramaRank(
                rankType,
                pageIndex,
                new ApiCallback<ResponseRadioDramaRankList>() {
                    @Override
                    public void onFailure2(Throwable t) {
                        // On failure the guard is isActivityExist rather than the detached check
                        // used on success; when it passes, the view is left in its empty state.
                        if (isActivityExist()) {
                            getUI().hideSkeleton();
                            getUI().overRefreshAndLoadMore();
                            getUI().showOrHideEmptyView(true);
                        }
                    }

                    @Override
                    public void onSuccess(ResponseRadioDramaRankList response) {
                        // The first guard already returns when the view is gone, so the later
                        // isUiAttached checks in this method are always true when they are
                        // reached.
                        if (!isUiAttached()) {
                            return;
                        }
                        getUI().hideSkeleton();
                        getUI().overRefreshAndLoadMore();
                        if (response == null || !response.isSuccess()) {
                            if (isUiAttached()) {
                                getUI().showOrHideEmptyView(true);
                            }
                            return;
                        }
                        // Each level of the payload (response, rankList, radio drama list) is
                        // checked in order; the first missing level shows the empty view and
                        // stops.
                        DataDramaRankList rankList = response.getData();
                        if (rankList == null && isUiAttached()) {
                            getUI().showOrHideEmptyView(true);
                            return;
                        }
                        List<DataRadioDrama> originList = rankList.getRadioDramaRespList();
                        if (originList == null && isUiAttached()) {
                            getUI().showOrHideEmptyView(true);
                            return;
                        }
                        updateRankList(rankList, originList);
                    }
                });
    }

}
