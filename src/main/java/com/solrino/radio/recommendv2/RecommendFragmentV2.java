/*
 * Runs the radio-drama recommendation feed as a three-column grid with pull to refresh and load
 * more. The adapter puts a header, holding the advert banner and the function guide row, at
 * adapter position 0, so data index i sits at adapter position i + 1 throughout. The presenter
 * pushes data through the view callbacks. Advert plans go to the banner, guides to the header row,
 * and pages of items to the adapter. The fragment turns scrolls, clicks, lifecycle changes and
 * event bus events into presenter requests, navigation, card refreshes and analytics events.
 * Visibility changes from setUserVisibleHint and setLoadingVisible start or stop banner auto
 * scroll and switch banner exposure reporting on or off.
 */
package com.solrino.radio.recommendv2;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import account.ServiceHub;

import adv.LiveAdvReporter;

import analytics3.AnalyticsUtil;

import app.ui.callback.PlaybackCallback;

import chat.JumpServiceLocator;

import ui.click.DebouncedClickListener;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.base.edge.EdgeToEdgeKt;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ScreenUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.view.CircleRefreshHeaderView;
import com.solrino.collect.banner.AdvertPlanBannerView;
import com.solrino.collect.banner.CommonBannerV2Adapter;
import com.solrino.collect.rank.RadioLeaderboardActivity;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.adv.DataAdvertPlan;
import com.solrino.data.common.DataNoLikeReason;
import com.solrino.data.home.tag.DataInfiniteTag;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.radio.DataRadioDetailJump;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataTooltipResp;
import com.solrino.data.recommend.DataRecommendFunctionGuide;
import com.solrino.data.recommend.DataRecommendItem;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.radio.R;
import com.solrino.radio.play.jump.RadioDramaJumper;
import com.solrino.radio.recommend.GridSpacingItemDecoration;
import com.solrino.radio.recommend.RadioDramaScheduleListActivity;
import com.solrino.radio.recommend.RecommendMusicTabActivity;
import com.solrino.radio.recommend.RecommendPageCallback;
import com.solrino.radio.recommend.RecommendTabActivity;
import com.solrino.radio.recommend.view.InfiniteLiveCardView;
import com.solrino.radio.recommend.view.RecommendOpenVipView;
import com.solrino.radio.recommend.view.dialog.InfiniteLiveMoreDialogFragment;
import com.solrino.radio.recommend.view.dialog.InfiniteRadioMoreDialogFragment;
import com.solrino.radio.recommendv2.adapter.RadioDramaAdapter;
import com.solrino.radio.recommendv2.adapter.RecommendAdapter;
import com.solrino.radio.recommendv2.presenter.RecommendPresenter;
import com.solrino.radio.recommendv2.view.InfiniteRadioCardViewV2;
import com.solrino.sharedbox.analytics.ScrollExposureTracker;
import com.solrino.sharedbox.dynamic.DynamicEvent;
import com.solrino.sharedbox.live.LiveRoomAdapter;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.ui.banner.BannerPageListener;
import com.solrino.ui.banner.BannerView;
import com.solrino.unitydata.TimelineItemResp;

import app.config7.SchemeUrls;

import app.event2.GenericRefreshEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.log.AppLogger;

import noble.JumpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.pay.ConsumeReporter;

import player.PlayProgressEvent;

import app.recommend.RecommendView;

import refresh.RefreshEvent;

/**
 * Description: 广播剧推荐
 */
public class RecommendFragmentV2 extends BaseRecommendFragment<RecommendPresenter> implements
        RecommendView, OnLoadMoreListener, SwipeRefreshListener,
        LiveRoomAdapter.OnRoomClickListener, InfiniteRadioCardViewV2.RadioCardClickListener,
        InfiniteLiveCardView.OnCardClickListener, RecommendOpenVipView.OpenVipCardClickListener,
        RadioDramaAdapter.OnDramaItemClickListener {

    public static final String TAG = "RecommendFragment";

    /**
     * Used in dp for both the banner page margin and the portrait reveal width. dip2px scales it
     * by device density, so at density 3 it becomes about 57 px.
     */
    private static final int BANNER_REVEAL_WIDTH_DP = 19;
    /**
     * The portrait ratio string 214:100 matches PORTRAIT_IMAGE_RATIO, since 214 / 100 = 2.14.
     */
    private static final String PORTRAIT_RATIO = "h,214:100";
    private static final float PORTRAIT_IMAGE_RATIO = 2.14f;
    private static final int LANDSCAPE_REVEAL_WIDTH = 150;
    /**
     * 500:100 gives the landscape slot a ratio of 5.0, while the landscape image ratio stays at
     * 2.14 like portrait.
     */
    private static final String LANDSCAPE_RATIO = "h,500:100";
    private static final float LANDSCAPE_IMAGE_RATIO = 2.14f;

    /**
     * Same value as RecyclerView.SCROLL_STATE_IDLE.
     */
    public static final int DEFAULT_SCROLL_STATE = 0;

    /**
     * Inflated in onCreateViewExecute and handed to RecommendAdapter. It takes adapter position 0,
     * which is why data indexes and adapter positions differ by one everywhere in this class.
     */
    private View headerView;

    private SwipeToLoadLayout swipeLayout;
    protected UxinRecyclerView recyclerView;
    /**
     * Placeholder passed to the adapter. It is shown while refreshing only when the banner has no
     * data, it is hidden once advert plans arrive, and applyBannerLayout sizes it to the screen.
     */
    private View emptyView;
    private RecommendAdapter adapter;
    private LinearLayout functionGuideContainer;
    private BannerView<DataAdvertPlan> bannerView;
    /**
     * Exposure callback supplied through setTopBanner. It is registered on bannerView at most
     * once. Its reporting flag follows page visibility and whether the presenter has loaded
     * adverts.
     */
    private AdvertPlanBannerView bannerExposureCallback;
    /**
     * Running vertical scroll distance in pixels, summed from onScrolled dy values. It is forced
     * back to 0 whenever the list cannot scroll further up and when autoRefresh runs, and each new
     * value is forwarded to bannerListener.
     */
    private int scrollOffset;
    /**
     * Created in setupExposureTracker after recyclerView exists. scheduleExposureFlush asks it to
     * report one second after items are set or added.
     */
    private ScrollExposureTracker exposureTracker;

    /**
     * The three listeners are injected by setters and may stay null, so every use below checks
     * them first.
     */
    private BannerPageListener bannerListener;
    private PlaybackCallback tabListener;
    private RecommendPageCallback moreActionListener;

    /**
     * Padding is cached so setContentPadding can be called before initView. initView reapplies the
     * cached values once swipeLayout exists.
     */
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    /**
     * Shared by onMoreClick and onLiveMoreClick through isRapidClick, so a tap on either dialog
     * trigger within 500 ms of the previous tap on either one is dropped.
     */
    private long lastClickTime;

    private CommonBannerV2Adapter bannerAdapter;
    /**
     * Mirrors the last setUserVisibleHint value and starts as true. startBanner will not auto
     * scroll while it is false.
     */
    private boolean isUserVisible = true;

    /**
     * 根据屏幕尺寸调整 Banner 与空视图布局
     */
    private void applyBannerLayout(boolean isLargeScreen) {
        if (bannerView != null) {
            // The landscape reveal width is a fixed share of the current screen width. A 1080 px
            // screen gives 1080 / 3.3 = 327.27, cast down to 327 px. It is recomputed here because
            // the width changes on rotation or resizing.
            int revealWidth =
                    (int) (DensityUtils.getScreenWidth(getContext()) / 3.3);
            bannerView.setLandscapeRevealWidth(revealWidth);
            bannerView.updateScreenMode(isLargeScreen);
        }
        if (emptyView != null) {
            // Width follows the current screen width, so after a configuration change the
            // placeholder still spans the grid.
            ViewGroup.LayoutParams params = emptyView.getLayoutParams();
            params.width = DensityUtils.getScreenWidth(getContext());
            // Fills the screen minus 176 dp and the status bar height. For example, a 2400 px
            // screen at density 3, with 176 dp = 528 px and a 120 px bar, gives 1752 px. Layout
            // params were already set on emptyView before initView first calls this.
            params.height = DensityUtils.getScreenHeight(getContext())
                    - DisplayUtils.dpToPxInt(176)
                    - DensityUtils.getStatusBarHeight(getContext());
            emptyView.setLayoutParams(params);
        }
    }

    private void reportVisibleDramas() {
        if (recyclerView == null) {
            return;
        }

        // Both checks guard the casts below. With any other adapter or layout manager installed,
        // nothing is reported.
        if (recyclerView.getAdapter() instanceof RecommendAdapter && recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager =
                    (GridLayoutManager) recyclerView.getLayoutManager();
            RecommendAdapter recommendAdapter = (RecommendAdapter) recyclerView.getAdapter();

            //当前可见的第一个item
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition() - 1;
            //当前可见的最后一个item
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition() - 1;

            // The visible range above was shifted down by one for the header, so adapter positions
            // 1..6 become data indexes 0..5. When the header is visible it yields -1, which the
            // bounds check in the loop skips.
            List<DataRecommendItem> items = recommendAdapter.getDataList();
            if (items == null || items.size() == 0) {
                return;
            }

            // Ids are gathered first and sent as one batch, so a screen of six drama cards causes
            // one reportRadioRead call. An empty batch sends nothing.
            ArrayList<Long> ids = new ArrayList<>();
            int itemsSize = items.size();
            for (int index = firstVisibleItemPosition; index <= lastVisibleItemPosition; index++) {

                if(index < 0 || index >= itemsSize) {
                    continue;
                }

                DataRecommendItem dataItem = items.get(index);

                if (dataItem == null || dataItem.getItemResp() == null) {
                    continue;
                }

                DataRadioDrama radioDramaResp = dataItem.getItemResp()
                        .getRadioDramaResp();

                if (radioDramaResp == null) {
                    continue;
                }

                // Only item type 10 cards count here. Cards of other types that also carry a drama
                // response are ignored.
                if (dataItem.getItemType() == 10) {
                      ids.add(radioDramaResp.getRadioDramaId());
                }
            }

            if (!ids.isEmpty()) {
                getPresenter().reportRadioRead(ids);
            }
        }
    }

    /**
     * Runs reportVisibleDramas 500 ms later on the main thread rather than at once. This gives the
     * list time to lay out freshly set items before visible positions are read. Nothing is posted
     * once the list view is gone.
     */
    private void scheduleVisibleReport() {
        if (recyclerView == null) {
            return;
        }
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                reportVisibleDramas();
            }
        }, 500L);
    }

    private void setupExposureTracker() {
        // Needs recyclerView already assigned, because attachRecyclerView at the end uses it.
        // initView calls this right after setting the list up.
        exposureTracker = new ScrollExposureTracker();
        exposureTracker.setReverseLayout(true);
        // For each position in the reported range, the callback uses the position directly as a
        // data index and sorts items by type. Types -10100 to -10000 and 7 send a live corridor
        // show event. Type 9 goes to reportLiveShow. Type 10 is gathered for one batch call. Every
        // other type except 1 adds to the trace id strings.
        exposureTracker.setListener(new ScrollExposureTracker.ExposureListener() {
            @Override
            public void onVisibleRangeChanged(int firstVisible, int lastVisible) {
                if (adapter == null) {
                    return;
                }
                List<DataRecommendItem> dataList = adapter.getDataList();
                if (dataList == null) {
                    return;
                }
                int adapterCount = dataList.size();
                // 上报广播剧曝光时，内部需要做非空判断
                SparseArray<DataRecommendItem> radioDramaItems = null;
                // One trace string per module key, built up within a single callback. A fresh map
                // is made on each range change, so nothing carries over between scrolls.
                Map<Long, String> traceIdMap = new HashMap<>(8);
                // Keeps the recommend type of the last radio album seen in this pass, starting at
                // 0. A card without an album therefore takes the prefix of an earlier card.
                int requestId = 0;
                StringBuilder moduleCardViewIds = new StringBuilder();
                StringBuilder traceIds = new StringBuilder();
                // The loop stops at the end of the range or the end of the list, whichever comes
                // first. A stale range after items were removed cannot index past the list.
                for (int i = firstVisible; i <= lastVisible && adapterCount > i; i++) {
                    DataRecommendItem dataRecommendItem = dataList.get(i);
                    if (dataRecommendItem == null) {
                        continue;
                    }
                    int itemType = dataRecommendItem.getItemType();
                    // The exposure type is passed, together with the item type, to
                    // adapter.onPlaybackChanged below.
                    int cardIndex = dataRecommendItem.getExposureType();
                    if ((itemType >= -10100 && itemType <= -10000)
                            || itemType == 7) {
                        // module_index records the position as reported by the tracker. Name,
                        // category id and type are stringified, so a null name is sent as the text
                        // null.
                        HashMap<String, String> map = new HashMap<>(8);
                        map.put("module_name", String.valueOf(dataRecommendItem.getName()));
                        map.put("module_index", String.valueOf(i));
                        map.put("module_id", String.valueOf(dataRecommendItem.getCategoryId()));
                        map.put("module_type", String.valueOf(dataRecommendItem.getType()));
                        AnalyticsManager.getInstance()
                                .createEventBuilderForPage(getContext(), "consume",
                                        "live_corridor_show")
                                .setEventType("3")
                                .setParams(map).report();
                    } else if (itemType == 9) {
                        getPresenter().reportLiveShow(dataRecommendItem);
                    } else if (itemType == 10) {
                        // The SparseArray is created lazily. reportRadioExpose is called only when
                        // at least one type 10 item was in range, and it receives each item keyed
                        // by its position.
                        if (radioDramaItems == null) {
                            radioDramaItems = new SparseArray<>();
                        }
                        radioDramaItems.put(i, dataRecommendItem);
                    } else if(itemType != 1) {
                        // The builder is cleared for each item and then seeded with the string
                        // already stored under this item's key. Cards of the same module therefore
                        // extend one string card by card.
                        moduleCardViewIds.delete(0, moduleCardViewIds.length());
                        long categoryId = dataRecommendItem.getCategoryId();
                        int module;
                        if (dataRecommendItem.isTodayRecommend()) {
                            module = 6;
                        } else {
                            module = 7;
                        }
                        // Keys combine category and kind: category 42 with today recommend gives
                        // 42 * 10 + 6 = 426, and without it 427. Items of the same category and
                        // kind share one entry.
                        long key = categoryId * 10 + module;
                        if (traceIdMap.containsKey(key)) {
                            moduleCardViewIds.append(traceIdMap.get(key));
                        }
                        TimelineItemResp itemResp = dataRecommendItem.getItemResp();
                        if (itemResp != null && itemResp.isItemTypeRadioAlbum()) {
                            requestId = itemResp.getRecommendType();
                            DataRadioDrama radioDramaResp = itemResp.getRadioDramaResp();
                            if (radioDramaResp != null) {
                                traceIds.append(radioDramaResp.getRadioDramaId());
                                traceIds.append("-");
                                moduleCardViewIds.append(radioDramaResp.getRadioDramaId());
                                if (!TextUtils.isEmpty(radioDramaResp.getRecommendSource())) {
                                    moduleCardViewIds.append("_");
                                    moduleCardViewIds.append(radioDramaResp.getRecommendSource());
                                }
                                moduleCardViewIds.append("-");
                            }
                        }
                        String moduleCardViews = moduleCardViewIds.toString();
                        // The request id prefix is added once per key. A first card with drama
                        // 100, source a and recommend type 3 stores 3&100_a-. A second card with
                        // drama 200 and no source appends 200-, giving 3&100_a-200-, which already
                        // holds the separator.
                        if (!moduleCardViews.contains("&")) {
                            moduleCardViews = String.format("%s&%s", requestId, moduleCardViews);
                        }
                        traceIdMap.put(key, moduleCardViews);
                    }

                    // Every item in range, whatever its type, updates the adapter's card state. A
                    // topic card holder bound at that position also has its exposure reset.
                    if (adapter != null) {
                        //处理 cardview 状态信息
                        adapter.onPlaybackChanged(itemType, cardIndex);
                        if (recyclerView != null) {
                            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(i);
                            if (viewHolder instanceof RecommendAdapter.TopicViewHolder) {
                                RecommendAdapter.TopicViewHolder lobbyHolder = (RecommendAdapter.TopicViewHolder) viewHolder;
                                lobbyHolder.topicView.resetExposure();
                            }
                        }
                    }
                }
                // All type 10 items in range go to the presenter in one call after the loop.
                if (radioDramaItems != null) {
                    getPresenter().reportRadioExpose(radioDramaItems);
                }
                if (!traceIdMap.isEmpty()) {
                    Set<Long> traceIdKeys = traceIdMap.keySet();
                    for (Long key : traceIdKeys) {
                        String moduleTraceIds = traceIdMap.get(key);
                        if (moduleTraceIds.length() > 0) {
                            String[] array = moduleTraceIds.split("&");
                            if (array.length < 2) {
                                continue;
                            }
                            if (TextUtils.isEmpty(array[1]) || traceIds.length() <= 1) {
                                continue;
                            }
                            traceIds.deleteCharAt(traceIds.length() - 1);
                        }
                    }
                }
            }
        });
        // From here on, the tracker sees the list's scrolling and calls the listener above with
        // each new visible range.
        exposureTracker.attachRecyclerView(recyclerView);
    }

    /**
     * Asks the tracker to report one second after the list changes. refreshRecommendItems and
     * showRecommendItems call it after setting or adding items. The tracker is checked again
     * inside the runnable, since it is read only when the delay ends.
     */
    private void scheduleExposureFlush() {
        if (recyclerView == null) {
            return;
        }
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (exposureTracker == null) {
                    return;
                }
                exposureTracker.reportExposure();
            }
        }, 1000L);
    }

    /**
     * Must run on the header before initView, because applyBannerLayout at the end of initView
     * reads bannerView. Portrait settings use the fixed dp constants. The landscape reveal uses
     * the same screen-width share as applyBannerLayout.
     */
    private void initBanner(View view) {
        bannerView = view.findViewById(R.id.banner_view);
        bannerView.setPageMargin(DensityUtils.dip2px(getActivity(), BANNER_REVEAL_WIDTH_DP));
        bannerView.setPortraitRevealWidth(DensityUtils.dip2px(getActivity(), BANNER_REVEAL_WIDTH_DP));
        bannerView.setPortraitRatio(PORTRAIT_RATIO);
        bannerView.setPortraitImageRatio(PORTRAIT_IMAGE_RATIO);
        int revealWidth =
                (int) (DensityUtils.getScreenWidth(getContext()) / 3.3);
        bannerView.setLandscapeRevealWidth(revealWidth);
        bannerView.setLandscapeRatio(LANDSCAPE_RATIO);
        bannerView.setLandscapeImageRatio(LANDSCAPE_IMAGE_RATIO);
        // The guide row lives in the same header as the banner; showFunctionGuides fills it later.
        functionGuideContainer = view.findViewById(R.id.ll_function_guide_list);

        bannerAdapter = new CommonBannerV2Adapter(getContext(), getPageName());
        // Click reporting starts off. showAdvertPlans turns it on only when adverts have loaded
        // and the page is visible.
        bannerAdapter.setShouldReportClick(false);
        bannerView.setAdapter(bannerAdapter);
    }

    private void autoRefreshIfNeeded() {
        // The refresh runs only when the presenter asks for it. Callers are onResume,
        // setUserVisibleHint(true) and setLoadingVisible(true).
        if (getPresenter() != null && getPresenter().shouldRefresh()) {
            autoRefresh();
        }
    }

    /**
     * lastClickTime is updated even when a click is rejected. After a first tap at 1000 ms, taps
     * at 1400 and 1800 ms are both rejected. A tap at 2400 ms passes, because 600 ms have gone by
     * since the last tap.
     */
    private boolean isRapidClick() {
        long currentTime = System.currentTimeMillis();
        boolean isRapid = (currentTime - lastClickTime < 500);
        lastClickTime = currentTime;
        return isRapid;
    }

    private void loadMoreIfNearEnd() {
        if (recyclerView == null || swipeLayout == null || adapter == null) {
            return;
        }
        if (!(recyclerView.getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        // -1 means nothing is laid out yet. No load starts while a request is running or before
        // the presenter has loaded the list.
        int lastItem = layoutManager.findLastVisibleItemPosition();
        if (lastItem == -1 || getPresenter().isRequesting()
                || !getPresenter().isListLoaded()) {
            return;
        }
        // Loading starts once the last visible position is within three of the end. With 30
        // adapter items (header plus 29 data items), position 27 gives 27 + 3 = 30 >= 30 and calls
        // autoLoadMore, while position 26 does not.
        if (lastItem + 3 >= adapter.getItemCount()) {
            swipeLayout.autoLoadMore();
        }
    }

    private void removeItem(DataRecommendItem itemData, boolean showToast) {
        AppLogger.radioInfo(TAG,
                "notifyItemRemove  itemData   = " + (itemData == null ? "null" : itemData.toString()));
        if (adapter == null) {
            return;
        }
        List<DataRecommendItem> dataList = adapter.getDataList();
        if (dataList == null) {
            return;
        }
        // indexOf matches by equals. The data index is then turned into an adapter position by
        // adding one for the header, so data index 3 is notified as adapter position 4. If the
        // item is not in the list, nothing changes and no toast shows.
        int position = dataList.indexOf(itemData);
        AppLogger.radioInfo(TAG, "notifyItemRemove: position = " + position);
        if (position == -1) {
            return;
        }
        dataList.remove(itemData);
        adapter.notifyItemRemoved(position + 1);
        if (showToast) {
            ToastUtils.showBackground(getResources().getString(R.string.radio_not_recommend_toast));
        }
    }

    /**
     * Only dragging and idle change the schedule timers. The settling state leaves them as they
     * are.
     */
    private void applyScrollState(int state) {
        if (adapter == null) {
            return;
        }
        if (state == RecyclerView.SCROLL_STATE_DRAGGING) {
            adapter.startScheduleTimers();
        } else if (state == RecyclerView.SCROLL_STATE_IDLE) {
            adapter.stopScheduleTimers();
        }
    }

    private void handleItemClick(int position) {
        if (adapter == null) {
            return;
        }
        // position is an adapter position, and subtracting one for the header gives the data item.
        // For type 1 rows, getItem(position) reads the item right after the row. A row at adapter
        // position 5 uses data index 4 and reports data index 5 to reportModuleMoreClick.
        int adapterPosition = position - 1;
        DataRecommendItem data = adapter.getItem(adapterPosition);
        if (data == null) {
            return;
        }
        // The switch is on item type. Within type 1, the module type picks the destination, and
        // every type 1 branch ends with reportMoreButtonClick.
        switch (data.getItemType()) {
            case 1:
                ServiceHub.getInstance().getCommonExpandService().onModuleMoreClick(getContext(), data.getType());
                if (data.getType() == 3) {
                    RadioDramaScheduleListActivity.launchWithType(getContext(), 105);
                } else if (data.getType() == 8) {
                    RadioDramaScheduleListActivity.launchWithType(getContext(), 1);
                } else if (data.getType() == 4) {
                    DataRecommendItem dataRecommendMoreItem = adapter.getItem(position);
                    if (dataRecommendMoreItem != null) {
                        getPresenter().reportModuleMoreClick(data, dataRecommendMoreItem.getItemResp());
                    }
                    RadioLeaderboardActivity.launch(getContext());
                } else if (data.getType() == 6
                        || data.getType() == 7) {
                    // Module types 6 and 7 switch the host to tab 0, open the live home and send a
                    // live corridor more click event carrying the module fields.
                    if (moreActionListener != null) {
                        moreActionListener.onTabSelected(0);
                    }
                    JumpServiceLocator.getInstance().getAppJumpService()
                            .jumpToLiveHome(getContext());

                    HashMap<String, String> map = new HashMap<String, String>(4);
                    map.put("module_name", data.getName());
                    map.put("module_index", String.valueOf(data.getCardIndex()));
                    map.put("module_id", String.valueOf(data.getCategoryId()));
                    map.put("module_type", String.valueOf(data.getType()));
                    AnalyticsManager.getInstance()
                            .createEventBuilderForPage(getContext(), "consume",
                                    "live_corridor_more_click")
                            .setEventType("1")
                            .setParams(map).report();
                } else if (data.getType() == 11) {
                    RecommendMusicTabActivity.start(getContext(), data.getId());
                    DataRecommendItem dataRecommendMoreItem = adapter.getItem(position);
                    if (dataRecommendMoreItem != null) {
                        getPresenter().reportModuleMoreClick(data, dataRecommendMoreItem.getItemResp());
                    }
                } else if (data.getType() == 12) {
                    JumpServiceLocator.getInstance().getGroupJumpService().openTimelineEditor(getContext());
                    DataRecommendItem dataRecommendMoreItem = adapter.getItem(position);
                    if (dataRecommendMoreItem != null) {
                        getPresenter().reportModuleMoreClick(data, dataRecommendMoreItem.getItemResp());
                    }
                } else {
                    // In the fallback, member-region modules set sub scene 46 before routing to
                    // the VIP noble recharge URL. Other modules open the tab page for the item id.
                    if (data.isMemberRegion()) {
                        ConsumeReporter.getInstance()
                                .setSubScene("46");
                        RouteUtils.jump(getContext(),
                                SchemeUrls.vipRechargeNobleUrl());
                    } else {
                        RecommendTabActivity.start(getContext(), data.getId());
                    }
                    DataRecommendItem dataRecommendMoreItem = adapter.getItem(position);
                    if (dataRecommendMoreItem != null) {
                        getPresenter().reportModuleMoreClick(data, dataRecommendMoreItem.getItemResp());
                    }
                }
                getPresenter().reportMoreButtonClick(1, null, data.getType(), data.getCategoryId());
                break;
            case 2:
            case 5:
            case 10:
                // Item types 2, 5 and 10 open drama detail only when the response carries a drama.
                // Track params are filled before any click report.
                ServiceHub.getInstance().getCommonExpandService().onRecommendItemClick(getContext(), data.getItemType());
                TimelineItemResp itemResp = data.getItemResp();
                DataRadioDrama radioDramaResp = itemResp.getRadioDramaResp();
                if (radioDramaResp != null) {
                    getPresenter().fillTrackParams(position, itemResp, data.getCategoryId());
                    // Type 10 reports a radio click. Other types report an album click for
                    // today-recommend items and an item click otherwise.
                    if (data.getItemType() == 10) {
                        getPresenter().reportRadioClick(data);
                    } else {
                        if (data.isTodayRecommend()) {
                            getPresenter().reportRadioAlbumClick(itemResp, data.getCategoryId());
                        } else {
                            getPresenter().reportItemClick(itemResp, radioDramaResp.getRadioDramaId(),
                                    data.getType(), data.getCategoryId());
                        }
                    }
                    // fromPage is 6 for today-recommend items and 7 otherwise, the same split used
                    // as the module digit in the exposure trace keys.
                    int source = data.isTodayRecommend() ? 6 : 7;
                    DataRadioDetailJump detailJump = new DataRadioDetailJump.Builder()
                            .radioDramaId(radioDramaResp.getRadioDramaId())
                            .fromPage(source)
                            .fenquType(data.getCategoryId())
                            .recommendSource(radioDramaResp.getRecommendSource())
                            .recommendType(itemResp.getRecommendType())
                            .bizType(radioDramaResp.getBizType())
                            .build();
                    RadioDramaJumper.INSTANCE.jumpToRadioDetail(getContext(), detailJump);
                }
                break;
            case 9:
                // Type 9 opens the live room only when a room response is present, then reports
                // the click.
                if (data.getItemResp() != null && data.getItemResp().getRoomResp() != null) {
                    long rid = data.getItemResp().getRoomResp().getRoomId();
                    JumpServiceLocator.getInstance().getLiveJumpService().jumpToLiveRoom(getContext(), getPageName(), rid, 17022L);
                    getPresenter().reportLiveClick("live_work_click", data);
                }
                break;
            default:
                break;
        }
    }

    private void startBanner() {
        // Auto scroll starts only while isUserVisible is true; stopBanner has no such check.
        if (bannerView != null && isUserVisible) {
            bannerView.startAutoScroll();
        }
    }

    private void stopBanner() {
        if (bannerView != null) {
            bannerView.stopAutoScroll();
        }
    }

    @Override
    public void onCloseClick(DataRecommendItem itemData) {
        // Removes the card without a toast and tells the presenter the tooltip was closed, passing
        // true. The GenericRefreshEvent path passes false.
        removeItem(itemData, false);
        if (getPresenter() != null) {
            getPresenter().onTooltipClosed(true, itemData);
        }
    }

    @Override
    public void showAdvertPlans(List<DataAdvertPlan> activityList) {
        Context context = getContext();
        // A null context or an empty list hides the banner and its exposure view and tells
        // bannerListener. Otherwise the banner is shown and filled.
        if (context == null || activityList == null || activityList.size() <= 0) {
            bannerView.setVisibility(View.GONE);
            if (bannerListener != null) {
                bannerListener.onBannerVisibilityChanged(false);
            }
            if (bannerExposureCallback != null) {
                bannerExposureCallback.setVisibility(View.GONE);
            }
        } else {
            bannerView.setVisibility(View.VISIBLE);
            if (bannerListener != null) {
                bannerListener.onBannerVisibilityChanged(true);
            }
            // The exposure callback is registered only while the banner has no page change
            // callback, so repeated advert loads do not register it again.
            if (bannerExposureCallback != null
                    && bannerView.getOnPageChangeCallback() == null) {
                bannerView.registerPageChangeCallback(bannerExposureCallback);
            }
            // Exposure and click reporting turn on only when the presenter has loaded adverts and
            // the page is visible. With no presenter, the null checks below leave both flags
            // unchanged.
            boolean shouldReportExposure =
                    getPresenter() != null && getPresenter().isAdvertLoaded()
                            && isVisibleToUser();
            if (bannerExposureCallback != null && getPresenter() != null) {
                bannerExposureCallback.setShouldReportExposure(shouldReportExposure);
            }

            bannerView.setData(activityList);
            if (bannerExposureCallback != null) {
                bannerExposureCallback.bindPlans(bannerView, activityList);
            }
            // With banner content the empty placeholder is hidden. setRefreshing then leaves it
            // alone while the banner has data.
            emptyView.setVisibility(View.GONE);
            if (bannerAdapter != null && getPresenter() != null) {
                bannerAdapter.setShouldReportClick(shouldReportExposure);
            }
        }
    }

    @Override
    public void showTooltip(DataTooltipResp response) {
        // Only a type 11 item at data index 0 takes the tooltip. Because of the header it sits at
        // adapter position 1, hence notifyItemChanged(1).
        if (adapter != null && adapter.getItemCount() > 0) {
            DataRecommendItem item = adapter.getItem(0);
            if (item != null && item.getItemType() == 11) {
                item.setDataTooltipResp(response);
                adapter.notifyItemChanged(1);
            }
        }
    }

    @Override
    public void onRoomClick(DataLiveRoomInfo roomResp, View v, long fenQuId) {
        if (v == null || roomResp == null) {
            return;
        }
        // Three view ids lead to different jumps. The lane applies advert data to the jump params
        // and reports code 6. The more button acts only for a room with id -1 and opens the live
        // home after switching to tab 0. The room root opens the room with source page 15001 and
        // logs a separate event.
        int viewId = v.getId();
        if (viewId == R.id.live_lane) {
            JumpParams params = new JumpParams();
            LiveAdvReporter.Companion.applyAdvToMessage(roomResp, params);
            params.fenquId = fenQuId;
            JumpServiceLocator.getInstance().getLiveJumpService().jumpToLiveRoom(getContext(), getPageName(), roomResp.getId(), params);
            getPresenter().reportMoreButtonClick(6, roomResp,6, fenQuId);
        } else if (viewId == R.id.live_lane_more && roomResp.getId() == -1) {
            if (moreActionListener != null) {
                moreActionListener.onTabSelected(0);
            }
            JumpServiceLocator.getInstance().getAppJumpService()
                    .jumpToLiveHome(getContext());
            getPresenter().reportMoreButtonClick(1,roomResp, 6, fenQuId);
        } else if (viewId == R.id.view_live_root) {
            JumpParams params = new JumpParams();
            params.sourcePage = "15001";
            params.fenquId = fenQuId;
            JumpServiceLocator.getInstance().getLiveJumpService().jumpToLiveRoom(getContext(), getPageName(), roomResp.getId(), params);
            HashMap<String, String> map = new HashMap<>(2);
            map.put("Um_Key_roomID", String.valueOf(roomResp.getId()));
            AnalyticsUtil.logEventWithParams(getActivity(), "Um_Event_live_work_click", map);
        }
    }

    @Override
    protected RecommendPresenter createPresenter() {
        return new RecommendPresenter();
    }

    @Override
    public void refreshRecommendItems(List<DataRecommendItem> newItems, boolean isTabSelectedScheduleOnce) {
        // A non-empty list replaces the adapter items and schedules an exposure flush. The visible
        // drama report is skipped when isTabSelectedScheduleOnce is true. A null or empty list
        // clears the adapter. showMoreItems calls this with false.
        if (newItems != null && newItems.size() > 0) {
            adapter.setItems(newItems);
            scheduleExposureFlush();
            if (!isTabSelectedScheduleOnce) {
                scheduleVisibleReport();
            }
        } else {
            adapter.clearItems();
        }
    }

    @Override
    public boolean isLoadingMore() {
        // Returns true once the adapter is gone after onDestroy, or when its isEmpty3 check holds.
        return adapter == null || adapter.isEmpty3();
    }

    public void loadLocalData() {
        // Any exception, including one from a missing presenter, is logged and dropped, so view
        // creation goes on to onRefresh.
        try {
            RecommendPresenter presenter = getPresenter();

            presenter.observeCache();
        } catch (Exception e) {
            AppLogger.common(TAG, "getLocalData error " + e.getMessage());
        }

    }

    @Override
    public void onOpenClick() {
        // Same VIP route as member-region modules in handleItemClick, with sub scene 131 instead
        // of 46.
        ConsumeReporter.getInstance()
                .setSubScene("131");
        RouteUtils.jump(getContext(),
                SchemeUrls.vipRechargeNobleUrl());
    }

    public void bindListeners() {
        // Needs swipeLayout, adapter and recyclerView from initView. onCreateViewExecute calls it
        // right after initView.
        swipeLayout.setOnLoadMoreListener(this);
        swipeLayout.setOnRefreshListener(this);
        adapter.setLiveListener(this);
        adapter.setLiveCardClickListener(this);
        adapter.setRadioCardClickListener(this);
        adapter.setOpenVipClickListener(this);
        adapter.setDramaItemClickListener(this);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                handleItemClick(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                applyScrollState(newState);
                // When scrolling settles, visible type 10 dramas are reported at once, without the
                // 500 ms delay used after data loads.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportVisibleDramas();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                scrollOffset += dy;
                // Once the top is reached, the running sum is reset to 0. Any drift from summed dy
                // values therefore never leaves a non-zero offset at the top.
                if (!recyclerView.canScrollVertically(-1)) {
                    scrollOffset = 0;
                }
                if (bannerListener != null) {
                    bannerListener.onScrollOffsetChanged(scrollOffset);
                }

                // Applies only while visible. Below the top, moves of more than 30 px per event
                // upward call onPrepared and downward call onRelease, and smaller moves change
                // nothing. At position 0, onPrepared is called on every scroll event.
                if (isVisibleToUser()) {
                    int firstVisibleItem = 0;
                    // The cast relies on the GridLayoutManager installed in initView.
                    GridLayoutManager llm = (GridLayoutManager) RecommendFragmentV2.this.recyclerView.getLayoutManager();
                    if (null != llm) {
                        firstVisibleItem = llm.findFirstVisibleItemPosition();
                    }
                    if (firstVisibleItem > 0) {
                        if (dy > 30) { //上滑
                            if (tabListener != null) {
                                tabListener.onPrepared();
                            }
                        } else if (dy < -30) {//下滑
                            if (tabListener != null) {
                                tabListener.onRelease();
                            }
                        }
                    } else {
                        if (tabListener != null) {
                            tabListener.onPrepared();
                        }
                    }
                }
                // Checked on every scroll event. loadMoreIfNearEnd drops the call while a request
                // is running.
                loadMoreIfNearEnd();
            }
        });
    }

    @Override
    public void showFunctionGuides(List<DataRecommendFunctionGuide> functions) {
        // A null or empty list leaves the current guide views untouched. Otherwise the row is
        // cleared and rebuilt from the list, skipping null entries.
        if (functions != null && functions.size() > 0) {
            ImageLoadOptions functionImageOptions = new ImageLoadOptions();
            functionImageOptions.setResizeSizeDp(40, 40);
            LinearLayout.LayoutParams functionViewParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Weight 1 with wrap content splits the row evenly among the guides. The same params
            // object is passed to every addView.
            functionViewParams.weight = 1;
            functionGuideContainer.removeAllViews();
            // Corner icons load 14 dp high at their original aspect, while guide images use a 40 x
            // 40 dp resize.
            ImageLoadOptions options =
                    ImageLoadOptions.create().setResizeHeightDp(14).enableOriginalSize();
            SpannableStringBuilder functionIconIds = null;
            for (DataRecommendFunctionGuide guide : functions) {
                if (guide == null) {
                    continue;
                }
                View functionView = LayoutInflater.from(getActivity())
                        .inflate(R.layout.radio_item_recommend_function, null);
                ImageView functionIcon = functionView.findViewById(R.id.iv_function_icon);

                // A debounced click reports the guide index to the presenter, opens its scheme and
                // hides this view's corner icon. It then logs an entrance event and a recommend
                // icon event that carries common report data and the user's noble and member
                // fields.
                functionView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View view) {
                        getPresenter().reportRecommendDismissed(guide.getIndex());
                        openScheme(guide.getSchemeStr());
                        if (functionIcon.getVisibility() == View.VISIBLE) {
                            functionIcon.setVisibility(View.GONE);
                        }
                        HashMap<String, String> map = new HashMap<>(2);
                        map.put("Um_Key_index_entrance_type", String.valueOf(guide.getIndex()));
                        AnalyticsUtil.logEventWithParams(getContext(), "Um_Event_click_index_entrance_button", map);

                        HashMap<String, String> paramsMap = new HashMap<>(4);
                        paramsMap.put("bannerID", String.valueOf(guide.getIndex()));
                        Map<String, String> map1 = ServiceHub.getInstance().getCommonExpandService().getReportData();
                        if (map1 != null) {
                            paramsMap.putAll(map1);
                        }
                        DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
                        if (dataLogin != null) {
                            // Noble users report their noble level and VIP users their member
                            // type. Others report 0 for each; when there is no account, neither
                            // field is added.
                            String nobelId = dataLogin.isNobleUser() ? String.valueOf(dataLogin.getUserNobleResp().getLevel()) : "0";
                            int memberType = dataLogin.isVipUser() ? dataLogin.getPrivilegeResp().getMemberType() : 0;
                            paramsMap.put("user_noble_id", nobelId);
                            paramsMap.put("member_type", String.valueOf(memberType));
                        }
                        AnalyticsManager.getInstance()
                                .createEventBuilderForPage(getContext(), "default", "click_index_recommend_icon_button")
                                .setEventType("1")
                                .setPageId(getCurrentPageId())
                                .setExtension(paramsMap).report();
                    }
                });
                TextView functionText = (TextView) functionView.findViewById(R.id.tv_function);
                functionText.setText(guide.getName());
                ImageView functionImage =
                        (ImageView) functionView.findViewById(R.id.iv_function);
                UxinImageLoader.getInstance().displayWithOptions(functionImage, guide.getPicUrl(),
                        functionImageOptions);
                // Guides with an icon URL show the corner icon and add their index to a comma
                // list; indexes 2 and 5 give 2,5. The list is reported once after the loop as a
                // single show event.
                if (!TextUtils.isEmpty(guide.getIconUrl())) {
                    functionIcon.setVisibility(View.VISIBLE);
                    UxinImageLoader.getInstance()
                            .displayWithOptions(functionIcon, guide.getIconUrl(), options);
                    if (functionIconIds == null) {
                        functionIconIds = new SpannableStringBuilder();
                    }
                    if (functionIconIds.length() > 0) {
                        functionIconIds.append(",");
                    }
                    functionIconIds.append(String.valueOf(guide.getIndex()));
                } else {
                    functionIcon.setVisibility(View.GONE);
                }
                functionGuideContainer.addView(functionView, functionViewParams);
            }
            if (functionIconIds != null && functionIconIds.length() > 0) {

                HashMap<String, String> paramsMap = new HashMap<>(2);
                paramsMap.put("index", functionIconIds.toString());
                AnalyticsManager.getInstance()
                        .createEventBuilderForPage(getContext(), "consume",
                                "index_icon_corner_label_show")
                        .setEventType("3")
                        .setExtension(paramsMap).report();
            }
        }
    }

    /**
     * 只刷新可见的RadioDramaItem
     */
    public void refreshVisibleItems(int type, boolean refreshPlayResp) {
        if (recyclerView == null) {
            return;
        }
        // Unlike reportVisibleDramas, the range is not shifted for the header. It runs from the
        // first visible adapter position to one past the last, read as data indexes, and each
        // change is notified at index + 1.
        if (recyclerView.getAdapter() instanceof RecommendAdapter && recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager =
                    (GridLayoutManager) recyclerView.getLayoutManager();
            RecommendAdapter recommendAdapter = (RecommendAdapter) recyclerView.getAdapter();

            //当前可见的第一个item
            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            //当前可见的最后一个item
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition() + 1;

            List<DataRecommendItem> items = recommendAdapter.getDataList();
            if (items == null || items.size() == 0) {
                return;
            }
            for (int index = firstVisibleItem; index <= lastVisibleItem; index++) {
                if (index < 0 || index >= items.size()) {
                    continue;
                }
                DataRecommendItem dataRecommendItem = items.get(index);
                if (dataRecommendItem == null) {
                    continue;
                }
                int itemType = dataRecommendItem.getItemType();
                // With refreshPlayResp set, types 10, 12, 14, 1 and 13 are notified with payload
                // true. Otherwise only type 13 is notified, with type as the payload. Callers pass
                // 0 with true on play progress, 1 on resume and 2 on pause.
                if (refreshPlayResp) {
                    if (itemType == 10
                            || itemType == 12
                            || itemType == 14
                            || itemType == 1
                            || itemType == 13) {
                        recommendAdapter.notifyItemChanged(index + 1, true);
                    }
                } else if (itemType == 13) {
                    // 更新播放状态
                    recommendAdapter.notifyItemChanged(index + 1, type);
                }
            }
        }
    }

    @Override
    public void onTagClick(DataRecommendItem item, DataInfiniteTag infiniteTag) {
        if (getContext() == null || infiniteTag == null || item == null) {
            return;
        }
        // Type 0 opens the label page and 10001 opens the tag's link. Other types are ignored.
        switch (infiniteTag.getType()) {
            case 0:
                // The tag id is cast to int for the label page, then the label click is reported
                // with the item and tag.
                JumpServiceLocator.getInstance().getGroupJumpService().openTimelineSettings(getContext(), (int) infiniteTag.getId());

                getPresenter().reportRadioLabelClick(item, infiniteTag);
                break;
            case 10001:
                RouteUtils.jump(getContext(), infiniteTag.getLink());
                getPresenter().reportRadioListGloryClick(item, infiniteTag);
                break;
            default:
                break;
        }
    }

    public void openScheme(String url) {
        RouteUtils.jumpWithSource(getActivity(), url, "scheme");
    }

    @Override
    public void setRefreshing(boolean refresh) {
        // While the banner holds data, the empty view is left as it is. Otherwise the placeholder
        // shows while refreshing and hides afterwards.
        if (bannerView != null && bannerView.getDataCount() > 0) {
            return;
        }
        emptyView.setVisibility(refresh ? View.VISIBLE : View.GONE);
    }

    @Override
    public void autoRefresh() {
        if (recyclerView != null) {
            // Posted, so it runs after pending work on the list. It resets scrollOffset and tells
            // bannerListener before jumping to the top, then shows the refresh header. Reached
            // from RefreshEvent and autoRefreshIfNeeded.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (recyclerView != null) {
                        scrollOffset = 0;
                        if (bannerListener != null) {
                            bannerListener.onScrollOffsetChanged(scrollOffset);
                        }
                        recyclerView.scrollToPosition(0);
                        swipeLayout.setRefreshing(true);
                    }
                }
            });
        }
    }

    @Override
    public void showEmptyView() {
        // Stops the refresh and load-more indicators if they are running and changes no views.
        if (swipeLayout != null) {
            if (swipeLayout.isRefreshing()) {
                swipeLayout.setRefreshing(false);
            }
            if (swipeLayout.isLoadingMore()) {
                swipeLayout.setLoadingMore(false);
            }
        }
    }

    @Override
    public HashMap<String, String> getCurrentPageData() {
        // Returns null when there is no presenter; otherwise returns the presenter's track params.
        if (getPresenter() == null) {
            return null;
        }
        return getPresenter().getTrackParams();
    }

    @Override
    public String getCurrentPageId() {
        return "index_recommend";
    }

    @Override
    public boolean needsRefresh() {
        // True only when the banner view exists and is visible.
        return bannerView != null && bannerView.getVisibility() == View.VISIBLE;
    }

    @Override
    protected com.ethanhua.skeleton.SkeletonParams initSkeletonParams() {
        return new com.ethanhua.skeleton.SkeletonParams.a_2()
                .j(swipeLayout)
                .i(R.layout.radio_skeleton_layout_recommend)
                .d();
    }

    protected void initView(View rootView) {
        swipeLayout = rootView.findViewById(R.id.swipe_to_load_layout);
        EdgeToEdgeKt.detachEdgeView(swipeLayout);
        recyclerView = (UxinRecyclerView) rootView.findViewById(R.id.swipe_target);
        // Relies on emptyView from onCreateViewExecute: its text is set here, and it is passed to
        // the adapter with headerView.
        TextView emptyText = emptyView.findViewById(R.id.empty_tv);
        emptyText.setText(R.string.no_data_refresh_later);
        CircleRefreshHeaderView coAccountRefreshHeaderView = new CircleRefreshHeaderView(getContext());
        swipeLayout.setRefreshHeaderView(coAccountRefreshHeaderView);

        GridLayoutManager linearLayoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new RecommendAdapter(getContext(), headerView, emptyView);
        recyclerView.setAdapter(adapter);
        // Added only when none exists, so running initView again does not stack the spacing.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(getContext()));
        }
        // Applies padding cached by earlier setContentPadding calls made while swipeLayout was
        // still null.
        setContentPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        // Needs recyclerView set above, since the tracker attaches to it.
        setupExposureTracker();
        // Comes last because it uses bannerView from initBanner and the layout params already set
        // on emptyView.
        applyBannerLayout(ScreenUtils.isLargeScreenDevice3(getContext()));
    }

    @Override
    public void onTitleChanged(String cdnPicture) {
        // Reports a skin page show with the given value under goodid.
        HashMap<String, String> map = new HashMap<String, String>(2);
        map.put("goodid", cdnPicture);
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(),
                "consume", "skinpage_show")
                .setCurrentPageId(getCurrentPageId())
                .setEventType("3")
                .setParams(map).report();
    }

    @Override
    public boolean isEmpty() {
        // Judged by banner data alone: true with no banner view or zero plans, whatever the list
        // holds.
        return bannerView == null || bannerView.getDataCount() == 0;
    }

    @Override
    public void setTopBanner(AdvertPlanBannerView bannerView) {
        // Stored only. showAdvertPlans and the visibility handlers later register it and switch
        // its reporting flag.
        this.bannerExposureCallback = bannerView;
    }


    @Override
    public void onNameClick(DataRecommendItem item) {
        if (getContext() == null || item == null || item.getItemResp() == null) {
            return;
        }
        // Opens the anchor's account page only when both room and user info are present, then
        // reports a user click.
        if (item.getItemResp().getRoomResp() != null
                && item.getItemResp().getRoomResp().getUserInfo() != null) {
            DataLogin anchor = item.getItemResp().getRoomResp().getUserInfo();
            JumpServiceLocator.getInstance().getPersonJumpService()
                    .openAccountInfo(getContext(), anchor.getUid());
            getPresenter().reportLiveClick("live_user_click", item);
        }
    }

    @Override
    public void setBanner(BannerPageListener listener) {
        this.bannerListener = listener;
    }

    @Override
    public void setHeaderData(PlaybackCallback listener) {
        this.tabListener = listener;
    }

    @Override
    public void setRecommendAdapter(RecommendPageCallback moreActionListener) {
        this.moreActionListener = moreActionListener;
    }

    @Override
    public void setContentPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
        if (swipeLayout != null) {
            swipeLayout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the banner reveal width and the empty view size using the large-screen state
        // of the new configuration.
        applyBannerLayout(ScreenUtils.isLargeScreenConfig(newConfig));
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters here. Header and empty view are inflated first. The empty view gets layout
        // params before applyBannerLayout changes them. initBanner runs before initView, listeners
        // are bound once the adapter exists, and cached data is requested before the network
        // refresh.
        View rootView = inflater.inflate(R.layout.radio_fragment_recommend, null);
        headerView = inflater.inflate(R.layout.radio_recommend_header, null);
        emptyView = inflater.inflate(R.layout.include_empty_view, null);
        // The initial size comes from the DisplayUtils screen constants minus 176 dp and the
        // status bar. applyBannerLayout soon recomputes it from the current screen.
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(
                DisplayUtils.SCREEN_WIDTH,
                DisplayUtils.SCREEN_HEIGHT - DisplayUtils.dpToPxInt(176)
                        - DensityUtils.getStatusBarHeight(getContext())));
        initBanner(headerView);
        initView(rootView);
        bindListeners();
        loadLocalData();
        onRefresh();

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Live holders are released and the adapter is dropped before super. Event handlers and
        // other entry points check adapter for null after this.
        if (adapter != null) {
            adapter.releaseLiveHolders();
            adapter = null;
        }
        super.onDestroy();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }


    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DynamicEvent event) {
        if (adapter == null) {
            return;
        }
        if (event != null) {
            // Only follow events matter. The follow state for that uid is applied to the schedule
            // cards.
            if (event.getContentType() == DynamicEvent.ContentType.ContentTypeFollow) {
                long uid = event.getUid();
                boolean isFollow = event.isFollow();
                adapter.updateScheduleFollow(uid, isFollow);
            }
        }
    }

    @Override
    public void onLoadMore() {
        // Each load-more step asks the presenter for the next page, which arrives through
        // showRecommendItems.
        getPresenter().requestRecommendData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Refreshes visible type 13 cards with payload 2.
        refreshVisibleItems(2, false);
    }

    @Override
    public void onRefresh() {
        // Requests the tooltip, the list and the advert plans, then re-enables load more. It also
        // clears the adapter's exposure collectors for the new data.
        getPresenter().requestTooltipInfo(1);
        getPresenter().refresh();
        getPresenter().requestAdvertPlan();
        setLoadMoreEnable(true);
        if (adapter != null) {
            adapter.clearExposureCollectors();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            // Visible type 13 cards are refreshed with payload 1. A visible page also checks
            // whether the presenter wants an automatic refresh.
            adapter.pauseLiveLists();
        }

        refreshVisibleItems(1, false);
        if (isVisibleToUser()) {
            autoRefreshIfNeeded();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (adapter != null) {
            adapter.resumeLiveLists();
        }
        if (getPresenter() != null) {
            // Marks page entry with the presenter, as the hide paths of setLoadingVisible and
            // setUserVisibleHint also do.
            getPresenter().markPageEnter();
        }
    }

    @Override
    public void setLoadingVisible(boolean isLoading) {
        // true restores banner exposure from the advert-loaded state, starts auto scroll and
        // checks for an automatic refresh. false turns exposure off, stops the banner and marks
        // page entry.
        if (isLoading) {
            if (bannerExposureCallback != null && getPresenter() != null) {
                bannerExposureCallback.setShouldReportExposure(getPresenter().isAdvertLoaded());
            }
            startBanner();
            autoRefreshIfNeeded();
        } else {
            if (bannerExposureCallback != null) {
                bannerExposureCallback.setShouldReportExposure(false);
            }
            stopBanner();
            if (getPresenter() != null) {
                getPresenter().markPageEnter();
            }
        }
    }

    @Override
    public void onMoreClick(DataRecommendItem item) {
        // Rapid taps are dropped before any dialog or report.
        if (isRapidClick()) {
            return;
        }
        List categoryLabelList;
        if (item == null || item.getItemResp() == null || item.getItemResp().getRadioDramaResp() == null) {
            // Labels stay null when the item, its response or its drama is missing, and the dialog
            // still opens.
            categoryLabelList = null;
        } else {
            categoryLabelList = item.getItemResp().getRadioDramaResp().getCategoryLabels();
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Choosing a reason removes the card with a toast and reports the reason. The feedback
        // click is reported as soon as the dialog is shown, whether or not a reason is picked.
        InfiniteRadioMoreDialogFragment.show(activity, categoryLabelList, new InfiniteRadioMoreDialogFragment.ReasonSelectListener() {
            @Override
            public void onReasonSelected(DataNoLikeReason reason) {
                removeItem(item, true);
                getPresenter().reportNoLikeChoice(item, reason);
            }
        });
        getPresenter().reportFeedbackClick(item);
    }

    @Override
    public void setLoadMoreEnable(boolean isEnable) {
        swipeLayout.setLoadMoreEnabled(isEnable);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Recorded before anything else, so startBanner below sees the new value.
        isUserVisible = isVisibleToUser;
        if (isVisibleToUser) {
            if (bannerExposureCallback != null && getPresenter() != null) {
                bannerExposureCallback.setShouldReportExposure(getPresenter().isAdvertLoaded());
            }
            startBanner();
            HashMap<String, String> map = new HashMap<String, String>(1);
            // content_type is always 0 in this show event.
            int contentType = 0;
            map.put("content_type", String.valueOf(contentType));
            AnalyticsManager.getInstance().createEventBuilder("consume",
                    "index_recommend_show").setCurrentPageId(getCurrentPageId()).setEventType("7")
                    .setParams(map).report();

            // After the show event, the common service is told about the page show and a refresh
            // runs if the presenter asks for one.
            ServiceHub.getInstance().getCommonExpandService().onRecommendPageShow(getContext());
            autoRefreshIfNeeded();
        } else {
            if (bannerExposureCallback != null) {
                bannerExposureCallback.setShouldReportExposure(false);
            }
            stopBanner();
            if (getPresenter() != null) {
                getPresenter().markPageEnter();
            }
        }
    }

    @Override
    public void onDramaItemClick(@NonNull DataRadioDrama radioDrama) {
        // Only the drama id and biz type are passed, unlike handleItemClick, which also adds
        // source, category and recommend data.
        DataRadioDetailJump dataRadioDetailJump = new DataRadioDetailJump.Builder().radioDramaId(radioDrama.getRadioDramaId())
                .bizType(radioDrama.getBizType()).build();
        RadioDramaJumper.INSTANCE.jumpToRadioDetail(getContext(), dataRadioDetailJump);
    }

    @Override
    public void showMoreItems(List<DataRecommendItem> items) {
        refreshRecommendItems(items, false);
    }

    public void onLiveMoreClick(DataRecommendItem item) {
        if (isRapidClick()) {
            return;
        }

        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        InfiniteLiveMoreDialogFragment.show(activity, new InfiniteLiveMoreDialogFragment.NotLikeListener() {
            @Override
            public void onNotLike() {
                removeItem(item, true);
                // Live cards use a fixed reason with id 1 and the not-like text, since this dialog
                // offers no list of reasons.
                DataNoLikeReason reason = new DataNoLikeReason(1, getResources().getString(R.string.radio_not_like));
                getPresenter().reportNoLikeChoice(item, reason);
            }
        });
        getPresenter().reportFeedbackClick(item);
    }

    @Override
    public void showRecommendItems(List<DataRecommendItem> items) {
        // Appends a page and schedules an exposure flush. A null or empty page is ignored and
        // clears nothing.
        if (items != null && items.size() > 0) {
            adapter.addItems(items);
            scheduleExposureFlush();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlayProgressEvent event) {
        if (event == null) {
            return;
        }

        // Each progress event refreshes the visible playable cards with payload true; the event's
        // contents are not read.
        refreshVisibleItems(0, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        // Any refresh event scrolls to the top and starts a pull-to-refresh through autoRefresh.
        autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GenericRefreshEvent event) {
        if (adapter == null) {
            return;
        }
        // Removes a type 11 item at data index 0 without a toast and tells the presenter with
        // false, unlike onCloseClick, which passes true.
        DataRecommendItem item = adapter.getItem(0);
        if (item != null && item.getItemType() == 11) {
            AppLogger.radioInfo(TAG, "remove open vip tip");
            removeItem(item, false);
            if (getPresenter() != null) {
                getPresenter().onTooltipClosed(false, item);
            }
        }
    }

}
