/*
 * Loads play history page by page for a HistoryPresenterView, passing each page through a
 * DeduplicationEngine keyed by set id before the view shows it. requestHistory sends pageNo,
 * pageSize and the cursor from the previous response. addDedupedItems hands the page to the
 * engine, whose callback onPageLoaded either fetches the next page at once or shows the items,
 * replacing the list for the first page and appending later ones. loading keeps a single request
 * in flight, and requestGeneration, advanced only by refresh, discards answers to requests made
 * before the latest refresh. deleteItem asks the server to drop an entry and reports the change to
 * the view on success.
 */
package com.solrino.radio.play.history;

import android.os.Bundle;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiCallback;
import com.solrino.base.network.monitor.NetworkStateReceiver;
import com.solrino.collect.dedup.DedupKeyProvider;
import com.solrino.collect.dedup.DeduplicationEngine;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.radio.DataPlayHistoryList;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.radio.play.listdialog.DramaIconResolver;
import com.solrino.response.ResponsePlayHistory;
import com.solrino.unitydata.TimelineItemResp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.network.ApiClient;
import connection.ConnectionListener;
import net.lanvotro.NetworkUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 历史播放列表的数据中转层
 */
public class PlayHistorySetPresenter extends BasePresenter2<HistoryPresenterView> implements ConnectionListener  {

    /**
     * 当前click的剧id
     */
    private long radioDramaSetId = 0;
    /**
     * 页码
     */
    private int pageNo = 1;
    /**
     * 条数
     */
    private int pageSize = 20;

    /**
     * Cursor from the last response, sent with the next request; refresh puts it back to 0.
     */
    private long cursor = 0;

    private List<TimelineItemResp> historyList;

    /**
     * 网络请求
     */
    private boolean loading;
    /**
     * Advanced by refresh(); a response from an earlier request is discarded.
     */
    private int requestGeneration = 0;
    /**
     * Comes from the latest response and decides whether load-more stays enabled and whether
     * pageNo advances.
     */
    private boolean hasNextPage = true;
    /**
     * Set again by any response for page 1. While it is true, a page replaces the shown list and
     * an empty result shows the empty view.
     */
    private boolean firstPage = true;

    /**
     * @dataName: 去重页数
     */
    private static final int MAX_TRY_COUNT = 3;
    /**
     * @dataName: 去重每页大小
     */
    private static final int MAX_PAGE_SIZE = 20;

    private DramaIconResolver listStyle;
    private DeduplicationEngine<TimelineItemResp> dedupList;

    /**
     * Any entry with a set is keyed by its set id, whatever its type. Entries without a set all
     * return 0.
     */
    private final DedupKeyProvider<TimelineItemResp> dedupKeyGetter = new DedupKeyProvider<TimelineItemResp>() {
        @NotNull
        @Override
        public Object getKey(TimelineItemResp entity) {
            DataRadioDramaSet set = entity.getRadioDramaSetResp();
            if (set != null) {
                return set.getSetId();
            }
            return 0;
        }
    };

    public PlayHistorySetPresenter() {
        this.historyList = new ArrayList<>();
    }

    /**
     * 只保留专辑和专辑剧集类型的条目，加入历史列表
     */
    private void addAlbumItems(List<TimelineItemResp> other) {
        if (other != null && other.size() > 0) {
            for (TimelineItemResp item : other) {
                // Both album and album-set entries are kept; nothing is cleared before appending.
                if (item != null && (item.isItemTypeRadioAlbum() || item.isItemTypeAlbumSet())) {
                    historyList.add(item);
                }
            }
        }
    }

    /**
     * 接收去重成功后的回调
     */
    private void onPageLoaded(@Nullable List<? extends TimelineItemResp> it, @Nullable Boolean isContinuousPage) {
        // A continuous page shows nothing. loading is cleared first so the loading guard in
        // requestHistory lets the follow-up request through.
        if (isContinuousPage != null && isContinuousPage) {
            pageNo++;
            loading = false;
            requestHistory();
            return;
        }
        if (it != null && it.size() > 0) {
            getUI().showOrHideEmptyView(false);
            if (firstPage) {
                getUI().showHistory(it);
            } else {
                getUI().appendHistory(it);
            }
        } else {
            // An empty page after the first leaves the list untouched.
            boolean show = firstPage;
            if (show) {
                getUI().showOrHideEmptyView(true);
            }
        }
        firstPage = false;
        loading = false;
        getUI().setLoadMoreEnable(hasNextPage);
        // Advances only while more pages exist. For example, page 3 with hasNextPage true leaves
        // pageNo at 4, while on the last page it stays and load-more is disabled.
        if (hasNextPage)
            pageNo++;
    }

    /**
     * 深度去重，过滤当前页面重复的数据
     */
    private void addDedupedItems(List<TimelineItemResp> other, boolean hasNext) {
        // Built on first use with retries allowed when more pages exist. Later pages reuse the
        // engine, reconfigured with the same constants and the current hasNext.
        if (dedupList == null) {
            dedupList = new DeduplicationEngine.Builder<TimelineItemResp>()
                .setMaxTryCount(MAX_TRY_COUNT)
                .setSingleDataSize(MAX_PAGE_SIZE)
                .setClearOnExhaust(false)
                .setAllowRetry(hasNext)
                .build();
            dedupList.setCallback(new DeduplicationEngine.Callback2<TimelineItemResp>() {
                @Override
                public void onComplete(@Nullable List<? extends TimelineItemResp> it, @Nullable Boolean isContinuousPage) {
                    onPageLoaded(it, isContinuousPage);
                }
            });
        } else {
            dedupList.configure(false, false, MAX_PAGE_SIZE, MAX_TRY_COUNT, hasNext, false);
        }

        // The result comes back through onPageLoaded, which is where loading is finally cleared.
        dedupList.deduplicate(other, dedupKeyGetter);
    }

    /**
     * 删除ITEM
     */
    public void deleteItem(final TimelineItemResp item, final int position) {
        // Deletion uses the set id and the set's biz type. The waiting dialog is dismissed only
        // while the UI is alive, and the list is updated only on success.
        if (item != null && item.getRadioDramaSetResp() != null) {
            DataRadioDramaSet setData = item.getRadioDramaSetResp();
            if (setData == null) {
                return;
            }
            long radioDramaId = setData.getSetId();
            int bizType = setData.getBizType();

            getUI().showWaitingDialog();
            ApiClient.getInstance().submitNoDataSimple(radioDramaId, bizType, getUI().getPageName(),
                new ApiCallback<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData result) {
                        if (getUI() != null && !getUI().isDestoryed()) {
                            getUI().dismissWaitingDialogIfShowing();
                            // On success the view is told, through onItemChanged, that the entry
                            // at the clicked position changed.
                            getUI().onItemChanged(item, position);
                        }
                    }
                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (getUI() != null && !getUI().isDestoryed()) {
                            getUI().dismissWaitingDialogIfShowing();
                        }
                    }
                });
        }
    }

    /**
     * The history page's background by list style (RadioPlayHistoryFragment sets it through skin.support.SkinCompat.setBackgroundColor).
     */
    public int getSpanCount() {
        // Uses getListStyle, so the default style's span count applies when none was passed in.
        DramaIconResolver listStyle = getListStyle();
        return listStyle.getSpanCount();
    }

    /**
     * 历史播放列表
     */
    public List<TimelineItemResp> getHistoryList() {
        // Returns the live list, which only addAlbumItems fills.
        return historyList;
    }

    /**
     * 当前剧ID
     */
    public long getRadioDramaSetId() {
        return radioDramaSetId;
    }

    /**
     * 列表样式
     */
    public DramaIconResolver getListStyle() {
        if (listStyle == null) {
            // Not stored, so each call made without a style builds a new default.
            return new DramaIconResolver();
        }

        return listStyle;
    }

    /**
     * 刷新页面访问全部历史
     */
    public void refresh() {
        //刷新页面访问全部历史内容
        pageNo = 1;
        // The cursor and engine state are reset so the first page is fetched without carrying over
        // earlier pages. A request still in flight is discarded when it returns.
        cursor = 0;
        if (dedupList != null) {
            dedupList.reset();
        }
        // Bumping the generation before the new request marks any pending response as stale.
        // Clearing loading lets that request start at once.
        requestGeneration++;
        loading = false;
        requestHistory();
    }

    /**
     * 请求历史播放内容
     */
    public void requestHistory() {
        if (loading) {
            return;
        }
        loading = true;
        // Follow-up requests started from onPageLoaded capture the same generation, so only
        // refresh invalidates them.
        final int generation = requestGeneration;
        ApiClient.getInstance().fetchPlayHistory(String.valueOf(109),
                pageNo, pageSize, cursor, getUI().getPageName(),
            new ApiCallback<ResponsePlayHistory>() {
                @Override
                public void onSuccess(ResponsePlayHistory result) {
                    // A response that arrives after the activity is gone, or from an earlier
                    // generation, returns without changing any state, loading included.
                    if (!isActivityExist() || generation != requestGeneration) {
                        return;
                    }
                    if (getUI() != null && !getUI().isDestoryed() && result != null) {
                        getUI().hideSkeleton();
                        getUI().overRefreshAndLoadMore();
                        // A response for page 1, as after refresh, makes this page replace the
                        // shown list.
                        if (pageNo == 1) {
                            firstPage = true;
                        }
                        DataPlayHistoryList data = result.getData();
                        if (data != null) {
                            cursor = data.getCursor();
                            hasNextPage = data.isHasNextPage();
                            List<TimelineItemResp> other = data.getPageData();
                            addDedupedItems(other, hasNextPage);
                        } else {
                            // No data means the engine is never called, so loading is freed here
                            // to keep later loads possible.
                            loading = false;
                        }
                    } else {
                        loading = false;
                    }
                }

                @Override
                public void onFailure2(Throwable throwable) {
                    if (generation != requestGeneration) {
                        return;
                    }
                    // pageNo and cursor stay as they were, so the next load retries the same page.
                    // The empty view is shown only if nothing has been shown yet, and the engine's
                    // try count starts over.
                    loading = false;
                    if (getUI() != null && !getUI().isDestoryed()) {
                        getUI().hideSkeleton();
                        getUI().overRefreshAndLoadMore();
                        getUI().showOrHideEmptyView(firstPage);
                        if (dedupList != null) {
                            dedupList.resetTryCount();
                        }
                    }
                }
            });
    }

    /**
     * 获取跳转参数
     */
    @SuppressWarnings("unchecked")
    public void readArguments(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // Bundle.getLong yields 0 for a missing key. The list style changes only for a value of
        // the expected type.
        radioDramaSetId = bundle.getLong("radio_drama_set_id");
        Serializable serializable = bundle.getSerializable("radio_list_style_mode");
        if (serializable instanceof DramaIconResolver) {
            listStyle = (DramaIconResolver)serializable;
        }
    }

    /**
     * 网络发生变化的监听
     */
    @Override
    public void onConnect(NetworkUtils.NetworkType state) {
        // Every connectivity change asks the view to refresh its rows.
        getUI().notifyDataChanged();
    }

    @Override
    public void onDisConnect() {
        getUI().notifyDataChanged();
    }

    /**
     * viewcreated时候的监听
     */
    @Override
    public void onUICreate(Bundle outState) {
        super.onUICreate(outState);
        // Paired with the removal in onUIDestory.
        NetworkStateReceiver.addListener(this);
    }

    /**
     * viewDestory的状况
     */
    @Override
    public void onUIDestory() {
        super.onUIDestory();
        NetworkStateReceiver.removeListener(this);
        if (dedupList != null) {
            // The engine is reset as refresh does, so a later load starts from a clean state.
            dedupList.reset();
        }
    }
}
