/*
 * Loads the history radio-drama rank list for the rank type the hosting activity was opened with,
 * removes repeated dramas and shows the list. init reads rank_type and parent_rank_type from the
 * activity's data. It must run before queryHistoryRankList, which sends rankType to
 * RankRepository. A usable response goes to applyRankList, where the shared DeduplicationEngine
 * keys dramas by id. Its callback either shows the empty view or puts the result back into the
 * rank list and shows it. The response and callback paths check isActivityExist before they touch
 * the view.
 */
package com.solrino.collect.rank.presenter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.collect.dedup.DedupKeyProvider;
import com.solrino.collect.dedup.DeduplicationEngine;
import com.solrino.collect.rank.RadioHistoryRankListActivity;
import com.solrino.collect.rank.data.DataDramaHistoryRankList;
import com.solrino.collect.rank.data.ResponseRadioDramaHistoryRankList;
import com.solrino.data.radio.DataRadioDrama;
import ui.view.DramaHistoryRankView;
import api.rank.RankRepository;
import app.log.AppLogger;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 类名 RadioHistoryRankPresenter
 * 功能描述 历史广播剧排行榜列表页逻辑处理类。
 */
public class RadioHistoryRankPresenter extends BasePresenter2<DramaHistoryRankView> {
    private final String logTag = getClass().getSimpleName();
    /**
     * A drama with a positive id is keyed by that id. Null dramas and ids of 0 or below all share
     * the key 0.
     */
    private final DedupKeyProvider<DataRadioDrama> radioKeyProvider = new DedupKeyProvider<DataRadioDrama>() {
        @NotNull
        @Override
        public Object getKey(DataRadioDrama data) {
            if (null != data && data.getRadioDramaId() > 0) {
                return data.getRadioDramaId();
            }
            return 0;
        }
    };
    private DeduplicationEngine<DataRadioDrama> radioDedupList;
    /**
     * Both stay 0 when the activity has no data bundle or the keys are absent.
     */
    private int rankType;
    private int parentRankType;

    /**
     * The activity check lives here, so any callback can call this without checking first.
     */
    private void setEmptyViewVisible(boolean visible) {
        if (isActivityExist()) {
            getUI().showOrHideEmptyView(visible);
        }
    }

    /**
     * 加载完成后处理数据.
     *
     * @param rankList       排行榜数据
     * @param radioDramaList 广播剧数据列表
     */
    private void applyRankList(DataDramaHistoryRankList rankList, List<DataRadioDrama> radioDramaList) {
        resetDedupList();
        radioDedupList.setCallback(new DeduplicationEngine.Callback2<DataRadioDrama>() {
            @Override
            public void onComplete(@Nullable List<? extends DataRadioDrama> dataList, @Nullable Boolean isComplete) {
                // A callback that arrives after the activity is gone is dropped.
                if (!isActivityExist()) return;
                if (null == dataList || dataList.isEmpty()) {
                    setEmptyViewVisible(true);
                    AppLogger.radioInfo(logTag, "queryRankList no data return.");
                    return;
                }

                setEmptyViewVisible(false);
                // The deduplicated result replaces the drama list inside rankList. The copy turns
                // the List<? extends DataRadioDrama> into a List<DataRadioDrama>.
                rankList.setRadioDramaRespList(new ArrayList<>(dataList));
                getUI().showHistoryRank(rankList);
                AppLogger.radioInfo(logTag, "queryRankList success.");
            }
        });
        radioDedupList.deduplicate(radioDramaList, radioKeyProvider);
    }

    /**
     * 从activity读取榜单的rankType.
     */
    private void readRankTypeArgs() {
        // getUI() is cast to RadioHistoryRankListActivity, so this presenter only works when that
        // activity is its view.
        if (((RadioHistoryRankListActivity) getUI()).getData() != null) {
            rankType = ((RadioHistoryRankListActivity) getUI()).getData().getInt("rank_type", 0);
            parentRankType = ((RadioHistoryRankListActivity) getUI()).getData().getInt("parent_rank_type", 0);
        }
    }

    /**
     * 重置去重变量.
     */
    private void resetDedupList() {
        if (null != radioDedupList) {
            radioDedupList.reset();
            radioDedupList.configure(false, false,
                    0, Integer.MAX_VALUE, false, false);
        } else {
            radioDedupList = new DeduplicationEngine.Builder<DataRadioDrama>()
                    .setShouldDegrade(false)
                    .setNeedClearCache(true)
                    .setMaxTryCount(0)
                    .setSingleDataSize(Integer.MAX_VALUE)
                    .setClearOnExhaust(false).setAllowRetry(false)
                    .build();
        }
    }

    @Override
    public <T extends BaseView> void init(Context context, T v) {
        super.init(context, v);
        // The rank types are read only here, so queryHistoryRankList depends on init having run.
        readRankTypeArgs();
    }

    /**
     * 请求历史排行榜数据.
     *
     * @param pageName 页面名称
     */
    public void queryHistoryRankList(String pageName) {
        RankRepository.Companion.getInstance().fetchRadioDramaHistoryRank(pageName, rankType, new ApiResponseCallback<ResponseRadioDramaHistoryRankList>() {
            @Override
            public void onFailure2(Throwable apiException) {
                if (isActivityExist()) {
                    getUI().hideSkeleton();
                    // Refresh and load-more are ended on the failure path as well as the success
                    // path.
                    getUI().overRefreshAndLoadMore();
                }
            }

            @Override
            public void onSuccess(ResponseRadioDramaHistoryRankList response) {
                if (!isActivityExist()) return;
                getUI().hideSkeleton();
                getUI().overRefreshAndLoadMore();

                if (null == response || !response.isSuccess()) {
                    setEmptyViewVisible(true);
                    return;
                }
                DataDramaHistoryRankList rankList = response.getData();
                if (null == rankList) {
                    setEmptyViewVisible(true);
                    return;
                }
                List<DataRadioDrama> radioDramaList = rankList.getRadioDramaRespList();
                // The description goes to the view before the list is checked, so it is shown even
                // when the drama list is missing.
                getUI().showErrorMessage(rankList.getRankDesc());
                if (null == radioDramaList) {
                    setEmptyViewVisible(true);
                    return;
                }
                // An empty but non-null list is not caught here. It goes to the engine, whose
                // callback shows the empty view for an empty or null result.
                applyRankList(rankList, radioDramaList);
            }
        });
    }

    public int getParentRankType() {
        return parentRankType;
    }

    public int getRankType() {
        return rankType;
    }
}
