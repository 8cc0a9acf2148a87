/*
 * Pages through the play history with ApiClient.fetchPlayHistory and shows only deduplicated
 * entries in a RadioPlayHistoryView. requestHistory sends pageNo, pageSize and the server cursor.
 * Each successful response updates cursor and hasNextPage and goes through addDedupedItems into a
 * lazily built DeduplicationEngine. The engine's callback, onPageLoaded, either requests the next
 * page at once or hands the items to the view, replacing the list for the first page and appending
 * after that. The loading flag allows one request at a time, requestSeq drops responses to
 * superseded requests, and refresh resets the page, the cursor and the engine. deleteItem removes
 * an entry on the server, and connectivity is observed between onUICreate and onUIDestory.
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
import com.solrino.data.radio.DataRadioDrama;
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
 * 播客的播放列表
 */
public class PlayHistoryDramaPresenter extends BasePresenter2<RadioPlayHistoryView> implements ConnectionListener {

    /**
     * 剧集ID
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
     * Cursor returned with each page and sent back with the next request; refresh sets it back to
     * 0.
     */
    private long cursor;
    /**
     * 记录历史数据
     */
    private List<TimelineItemResp> historyList;

    /**
     * 网络请求
     */
    private boolean loading;
    /**
     * Incremented for each history request; responses of older requests are ignored.
     */
    private int requestSeq;
    /**
     * Comes from the latest response and decides whether load-more stays enabled and whether
     * pageNo advances.
     */
    private boolean hasNextPage = true;
    /**
     * Stays true until a page reaches the view and is set again by any response for page 1. A
     * refreshed first page therefore replaces the list, and only a first page can show the empty
     * view.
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
     * Album entries are keyed by their set id; every other entry returns the same key, 0.
     */
    private final DedupKeyProvider<TimelineItemResp> dedupKeyGetter = new DedupKeyProvider<TimelineItemResp>() {
        @NotNull
        @Override
        public Object getKey(TimelineItemResp entity) {
            if (entity.isItemTypeRadioAlbum()) {
                return entity.getRadioDramaSetResp().getSetId();
            }
            return 0;
        }
    };


    public PlayHistoryDramaPresenter() {
        this.historyList = new ArrayList<>();
    }

    /**
     * 只保留专辑类型的条目，加入历史列表
     */
    private void addAlbumItems(List<TimelineItemResp> other) {
        // Null lists and null entries are skipped. Matches are appended without clearing
        // historyList.
        if (other != null && other.size() > 0) {
            for (TimelineItemResp item : other) {
                if (item != null && item.isItemTypeRadioAlbum()) {
                    historyList.add(item);
                }
            }
        }
    }

    /**
     * 接收去重成功后的回调
     */
    private void onPageLoaded(@Nullable List<? extends TimelineItemResp> it, @Nullable Boolean isContinuousPage) {
        // A continuous page shows nothing. loading is cleared before requestHistory because its
        // guard would otherwise drop this follow-up request.
        if (isContinuousPage != null && isContinuousPage) {
            pageNo++;
            loading = false;
            requestHistory();
            return;
        }
        if (it != null && it.size() > 0) {
            getUI().showOrHideEmptyView(false);
            boolean show = firstPage;
            if (show) {
                getUI().replaceHistory((List<TimelineItemResp>)it);
            } else {
                getUI().appendHistory((List<TimelineItemResp>)it);
            }
        } else {
            // An empty later page leaves the shown list as it is; only an empty first page shows
            // the empty view.
            boolean show = firstPage;
            if (show) {
                getUI().showOrHideEmptyView(true);
            }
        }
        firstPage = false;
        loading = false;
        getUI().setLoadMoreEnable(hasNextPage);
        // pageNo advances only while more pages exist. For example, page 2 with hasNextPage true
        // leaves pageNo at 3, while on the last page it stays put and load-more is off.
        if (hasNextPage)
            pageNo++;

    }

    /**
     * The first call builds the engine, allowing retries when more pages exist, and routes its
     * results to onPageLoaded. Later calls reuse it and reconfigure it with the same constants and
     * the current hasNext.
     */
    private void addDedupedItems(List<TimelineItemResp> other, boolean hasNext) {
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

        // Results arrive through the callback, so loading stays true until onPageLoaded has run.
        dedupList.deduplicate(other, dedupKeyGetter);

    }

    /**
     * 删除ITEM
     */
    public void deleteItem(final TimelineItemResp item, final int position) {
        if (item != null && item.getRadioDramaSetResp() != null) {
            DataRadioDramaSet setData = item.getRadioDramaSetResp();
            if (setData == null) {
                return;
            }
            // The server call uses the set's drama id and the drama's biz type, which is 0 when
            // the set carries no drama.
            long radioDramaId = setData.getRadioDramaId();
            DataRadioDrama dramaData = setData.getRadioDramaResp();
            int bizType = 0;
            if (dramaData != null) {
                bizType = dramaData.getBizType();
            }

            // The row is removed only on success. The dialog is dismissed on success or failure,
            // and only while the UI is alive.
            getUI().showWaitingDialog();
            ApiClient.getInstance().submitNoDataSimple(radioDramaId, bizType, getUI().getPageName(),
                    new ApiCallback<ResponseNoData>() {
                @Override
                public void onSuccess(ResponseNoData result) {
                    if (getUI() != null && !getUI().isDestoryed()) {
                        getUI().dismissWaitingDialogIfShowing();
                        // Removes the row at the position the adapter reported when it was
                        // clicked.
                        getUI().onItemRemoved(item, position);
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
        // Goes through getListStyle, so the default style's span count applies when no style was
        // passed in.
        DramaIconResolver listStyle = getListStyle();
        return listStyle.getSpanCount();
    }


    /**
     * 历史播放列表
     */
    public List<TimelineItemResp> getHistoryList() {
        // Returns the live list itself, which only addAlbumItems fills.
        return historyList;
    }

    /**
     * 剧集ID
     */
    public long getRadioDramaSetId() {
        return radioDramaSetId;
    }

    /**
     * 列表样式
     */
    public DramaIconResolver getListStyle() {
        // The fallback is not stored, so each call made without a style returns a new default
        // instance.
        if (listStyle == null) {
            return new DramaIconResolver();
        }

        return listStyle;
    }

    /**
     * 重新加载
     */
    public void refresh() {
        //刷新页面访问全部历史内容
        pageNo = 1;
        // The cursor and engine state are reset so page 1 is fetched fresh. If a request is in
        // flight, its response is ignored.
        cursor = 0;
        if (dedupList != null) {
            dedupList.reset();
        }
        // Clearing loading lets requestHistory pass its guard even while an older request is
        // pending. The new request advances requestSeq, which is what makes the older response
        // stale.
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
        final int seq = ++requestSeq;
        ApiClient.getInstance().fetchPlayHistory(String.valueOf(105),
                pageNo, pageSize, cursor, getUI().getPageName(),
                new ApiCallback<ResponsePlayHistory>() {
                    @Override
                    public void onSuccess(ResponsePlayHistory result) {
                        // A superseded response returns before touching anything, because loading
                        // now belongs to the newer request.
                        if (seq != requestSeq) {
                            return;
                        }
                        // If the activity is gone, loading is freed and the page is dropped.
                        if (!isActivityExist()) {
                            loading = false;
                            return;
                        }
                        if (getUI() != null && !getUI().isDestoryed() && result != null) {
                            getUI().overRefreshAndLoadMore();
                            getUI().hideSkeleton();
                            // A response for page 1, as after refresh, makes this page replace the
                            // view's list.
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
                                // Without data nothing reaches the engine, so loading must be
                                // cleared here or every later load would be blocked.
                                loading = false;
                            }
                        } else {
                            loading = false;
                        }
                    }
                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (seq != requestSeq) {
                            return;
                        }
                        // pageNo and cursor are left unchanged, so the next load asks for the same
                        // page again. The empty view appears only if nothing has been shown yet.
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
     * 读取上一个页面传递
     */
    @SuppressWarnings("unchecked")
    public void readArguments(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // Bundle.getLong returns 0 when the key is missing. The list style is replaced only by a
        // value of the expected type, so otherwise any earlier style stays.
        radioDramaSetId = bundle.getLong("radio_drama_set_id");
        Serializable serializable = bundle.getSerializable("radio_list_style_mode");
        if (serializable instanceof DramaIconResolver) {
            listStyle = (DramaIconResolver)serializable;
        }
    }

    /**
     * 网络变化监听
     */
    @Override
    public void onConnect(NetworkUtils.NetworkType state) {
        // Every connectivity change asks the view to refresh its rows.
        getUI().notifyDataChanged();
    }

    /**
     * 网络变化监听
     */
    @Override
    public void onDisConnect() {
        getUI().notifyDataChanged();
    }

    /**
     * ui create时网络监听
     */
    @Override
    public void onUICreate(Bundle outState) {
        super.onUICreate(outState);
        // Paired with the removal in onUIDestory.
        NetworkStateReceiver.addListener(this);
    }

    /**
     * ui destory时删除监听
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
