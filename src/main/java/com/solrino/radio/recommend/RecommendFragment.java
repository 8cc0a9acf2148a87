/*
 * Drives the recommendation feed: a pull-to-refresh, three-column grid whose adapter is built with
 * a header view and an empty view. The header holds an advert banner and a row of function guides.
 * The presenter loads data and pushes it back through the show, append, tooltip and loading
 * callbacks. Clicks from cards, rooms, tags, guides and grid items go to jump services and to
 * presenter tracking calls. Scrolling feeds an offset to the host listener, starts or stops
 * adapter schedules, triggers load-more near the end, and drives a scroll exposure tracker that
 * reports what became visible.
 */
package com.solrino.radio.recommend;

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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import chat.JumpServiceLocator;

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
import com.solrino.base.baseclass.BaseActivity;
import com.solrino.collect.banner.CommonBannerV2Adapter;
import com.solrino.collect.banner.AdvertPlanBannerView;
import com.solrino.collect.rank.RadioLeaderboardActivity;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.adv.DataAdvertPlan;
import com.solrino.data.common.DataNoLikeReason;
import com.solrino.data.home.tag.DataInfiniteTag;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.radio.DataRadioDetailJump;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataTooltipResp;
import com.solrino.data.rank.DataRankListInfo;
import com.solrino.data.recommend.DataRecommendFunctionGuide;
import com.solrino.data.recommend.DataRecommendItem;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.radio.R;
import com.solrino.radio.play.jump.RadioDramaJumper;
import com.solrino.radio.recommend.adpter.RecommendAdapter;
import com.solrino.radio.recommend.presenter.RecommendPresenter;
import com.solrino.radio.recommend.view.InfiniteLiveCardView;
import com.solrino.radio.recommend.view.InfiniteRadioCardView;
import com.solrino.radio.recommend.view.RecommendOpenVipView;
import com.solrino.radio.recommend.view.dialog.InfiniteLiveMoreDialogFragment;
import com.solrino.radio.recommend.view.dialog.InfiniteRadioMoreDialogFragment;
import com.solrino.radio.recommendv2.BaseRecommendFragment;
import com.solrino.sharedbox.analytics.ScrollExposureTracker;
import com.solrino.sharedbox.dynamic.DynamicEvent;
import com.solrino.sharedbox.live.LiveRoomAdapter;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.ui.banner.BannerPageListener;
import com.solrino.ui.banner.BannerView;
import com.solrino.unitydata.TimelineItemResp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.config7.SchemeUrls;

import account.ServiceHub;

import app.event2.GenericRefreshEvent;

import app.recommend.view.HomeRecommendView;

import app.ui.callback.PlaybackCallback;

import app.pay.ConsumeReporter;

import analytics3.AnalyticsUtil;

import app.log.AppLogger;

import noble.JumpParams;

import refresh.RefreshEvent;

import adv.LiveAdvReporter;

import ui.click.DebouncedClickListener;

public class RecommendFragment extends BaseRecommendFragment<RecommendPresenter> implements
        HomeRecommendView, OnLoadMoreListener, SwipeRefreshListener,
        LiveRoomAdapter.OnRoomClickListener, InfiniteRadioCardView.OnRadioCardClickListener, InfiniteLiveCardView.OnCardClickListener,
        RecommendOpenVipView.OpenVipCardClickListener {

    public static final String TAG = "RecommendFragment";

    /**
     * Page margin in dp between banner pages on normal screens; converted to pixels before use,
     * both at setup and when switching back from a wide layout.
     */
    private static final int PAGE_PADDING_DP = 19;

    private static final int BANNER_MIN_HEIGHT = 150;
    /**
     * ConstraintLayout dimension ratios for the banner container and its view pager; "h," means
     * the height is derived from the width. The float values below are passed separately to the
     * banner's own ratio setter and are chosen together with these strings in updateBannerLayout.
     */
    private static final String RATIO_NORMAL = "h,214:100";
    private static final String RATIO_WIDE = "h,300:80";
    private static final float RATIO_NORMAL_VALUE = 2.14F;
    private static final float RATIO_WIDE_VALUE = 4.05F;

    public static final int DEFAULT_PAGE_INDEX = 0;
    /**
     * Host callback told when the banner is shown or hidden and, on every scroll or auto refresh,
     * of the accumulated vertical scroll offset.
     */
    private BannerPageListener feedScrollListener;
    /**
     * Host callback driven by scroll direction in onScrolled: onPrepared on downward scrolls or
     * near the top, onRelease on upward scrolls further down.
     */
    private PlaybackCallback listScrollListener;
    /**
     * Host callback asked to select tab 0 before jumping to the live home from a live lane or live
     * module.
     */
    private RecommendPageCallback tabListener;
    /**
     * Padding is cached here so that values set before the view exists can be applied once
     * initView finds the swipe layout.
     */
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private CommonBannerV2Adapter bannerAdapter;

    /**
     * Time of the last "more" click, shared by live and radio cards, used by isFastClick.
     */
    private long lastClickTime;

    private View headerView;
    private RecommendAdapter adapter;
    private LinearLayout functionGuideList;
    private BannerView<DataAdvertPlan> bannerView;
    private AdvertPlanBannerView bannerExposureCallback;

    /**
     * Running sum of vertical scroll deltas in pixels; reset to 0 at the top of the list and on
     * auto refresh.
     */
    private int scrollOffset;

    protected UxinRecyclerView recyclerView;
    private View emptyView;

    private SwipeToLoadLayout swipeToLoadLayout;

    private ScrollExposureTracker exposureTracker;
    
    /**
     * Starts true so banner autoplay can begin before the first visibility hint arrives; set false
     * stops later autoplay starts.
     */
    private boolean visibleToUser = true;

    @Override
    public void setBanner(BannerPageListener callback) {
        // Stores the listener only; it is used later by banner visibility changes, onScrolled and
        // autoRefresh.
        feedScrollListener = callback;
    }

    @Override
    public void setHeaderData(PlaybackCallback playbackCallback) {
        // Stores the callback used by onScrolled to signal scroll direction.
        listScrollListener = playbackCallback;
    }

    @Override
    public void setRecommendAdapter(RecommendPageCallback pageCallback) {
        // Stores the callback that onRoomClick and handleItemClick use to select tab 0.
        tabListener = pageCallback;
    }

    @Override
    public void setContentPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;

        // When called before onCreateView the layout is still null; the stored values are applied
        // later from initView.
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setPadding(left, top, right, bottom);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the banner ratios and page margins whenever the configuration switches
        // between large and normal screen sizes.
        boolean isWideScreen = ScreenUtils.isLargeScreenConfig(newConfig);
        updateBannerLayout(isWideScreen);
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Header and empty views are inflated first because initView passes them to the adapter
        // and reads the empty text view from emptyView.
        View rootView = inflater.inflate(R.layout.radio_fragment_recommend, null);
        headerView = inflater.inflate(R.layout.radio_recommend_header, null);
        emptyView = inflater.inflate(R.layout.include_empty_view, null);
        // Sizes the empty view to fill the screen below the top area: for example a 2400 px tall
        // screen at density 3 with a 90 px status bar gives 2400 - 528 - 90 = 1782 px of height.
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(
                DensityUtils.getScreenWidth(getContext()),
                DensityUtils.getScreenHeight(getContext()) - DisplayUtils.dp2px(176)
                        - DensityUtils.getStatusBarHeight(getContext())
        ));

        // Order matters: initBanner must create bannerView and bannerAdapter before initView calls
        // updateBannerLayout, and bindListeners needs the swipe layout, adapter and RecyclerView
        // created by initView.
        initBanner(headerView);
        initView(rootView);
        bindListeners();
        // Cached data is requested first, then autoRefresh posts a scroll to the top and turns on
        // the refresh indicator.
        requestData();
        autoRefresh();
        return rootView;
    }

    /**
     * Switches the banner between the wide and normal ratio and page margin. It returns early
     * unless the banner, its ConstraintLayout params, the banner adapter and the view pager's
     * ConstraintLayout params all exist.
     */
    private void updateBannerLayout(boolean isWideScreen) {
        if (bannerView == null) {
            return;
        }
        ConstraintLayout.LayoutParams bannerLayoutParams = bannerView.getLayoutParams() instanceof ConstraintLayout.LayoutParams
                ? (ConstraintLayout.LayoutParams) bannerView.getLayoutParams()
                : null;
        if (bannerLayoutParams == null) {
            return;
        }
        if (bannerAdapter == null) {
            return;
        }
        ConstraintLayout.LayoutParams bannerViewLayoutParams = bannerView.getViewPager() != null
                && bannerView.getViewPager().getLayoutParams() instanceof ConstraintLayout.LayoutParams
                ? (ConstraintLayout.LayoutParams) bannerView.getViewPager().getLayoutParams()
                : null;
        if (bannerViewLayoutParams == null) {
            return;
        }
        if (isWideScreen) {
            // Wide layout uses a quarter of the screen width as the page margin, for example 400
            // px on a 1600 px wide screen.
            bannerView.setPageMargin(DensityUtils.getScreenWidth(getContext()) / 4);
            bannerView.applyPageMargin();
            bannerLayoutParams.dimensionRatio = RATIO_WIDE;
            bannerViewLayoutParams.dimensionRatio = RATIO_WIDE;
            bannerView.setWidthAndHeightRatio(RATIO_WIDE_VALUE);
        } else {
            bannerView.setPageMargin(DensityUtils.dp2px(getActivity(), PAGE_PADDING_DP));
            bannerView.applyPageMargin();
            bannerLayoutParams.dimensionRatio = RATIO_NORMAL;
            bannerViewLayoutParams.dimensionRatio = RATIO_NORMAL;
            bannerView.setWidthAndHeightRatio(RATIO_NORMAL_VALUE);
        }
        // After the relayout request, a banner with more than one real item is moved one page
        // forward in a posted runnable, so the move runs after the current pass on the view's
        // message queue.
        bannerView.requestLayoutUpdate();
        if (bannerView.getAdapter().getRealItemCount() > 1) {
            bannerView.post(new Runnable() {
                @Override
                public void run() {
                    bannerView.setCurrentItem(bannerView.getCurrentItem() + 1);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // The adapter is released and nulled here; later callbacks that check for a null adapter
        // then return early instead of touching it.
        if (adapter != null) {
            adapter.releaseResources();
            adapter = null;
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DynamicEvent event) {
        // Only follow events are applied; the event's id and followed flag are handed to the
        // adapter to update matching items.
        if (adapter != null && event != null && event.getContentType() == DynamicEvent.ContentType.ContentTypeFollow) {
            adapter.updateFollowStatus(event.getId(), event.isFollowed());
        }
    }

    @Override
    public void onRadioTagClick(DataRecommendItem item, DataInfiniteTag tag) {
        // Tag type 0 opens timeline settings using the tag id narrowed to int; type 10001 routes
        // to the tag's link. Each branch reports its own tracking event, and any other tag type
        // does nothing.
        if (getContext() == null || tag == null || item == null) {
            return;
        }
        if (tag.getType() == 0) {
            JumpServiceLocator.getInstance().getGroupJumpService().openTimelineSettings(getContext(), (int) tag.getId());
            getPresenter().trackRadioLabelClick(item, tag);
        } else if (tag.getType() == 10001) {
            RouteUtils.jump(getContext(), tag.getLink());
            getPresenter().trackRankGloryClick(item, tag);
        }
    }

    @Override
    public boolean needsRefresh() {
        // Refresh is considered needed only while the banner is attached to this fragment and
        // visible.
        return bannerView != null && bannerView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onCloseClick(DataRecommendItem item) {
        // Removes the card silently, then tells the presenter the tooltip was closed by the user
        // (true); the GenericRefreshEvent handler reports false for the same item type.
        removeItem(item, false);
        if (getPresenter() != null) {
            getPresenter().onTooltipResult(true, item);
        }
    }

    @Override
    public void showTooltip(DataTooltipResp tooltipData) {
        // The tooltip can only attach to the first list item, and only when that item has type 11;
        // otherwise the data is dropped.
        if (adapter == null || adapter.getItemCount() <= 0) {
            return;
        }
        DataRecommendItem tooltipItem = adapter.getItem(0);
        if (tooltipItem == null || tooltipItem.getItemType() != 11) {
            return;
        }
        tooltipItem.setDataTooltipResp(tooltipData);
        // List index 0 is adapter position 1 because the header occupies position 0.
        adapter.notifyItemChanged(1);
    }

    /**
     * The "more" button of an infinite card. Live cards and radio cards share this listener
     * method: a card with a room is a live card.
     */
    @Override
    public void onMoreClick(DataRecommendItem item) {
        if (item != null && item.getItemResp() != null && item.getItemResp().getRoomResp() != null) {
            onLiveMoreClick(item);
        } else {
            onRadioMoreClick(item);
        }
    }

    private void onLiveMoreClick(DataRecommendItem item) {
        // The fast-click check runs before the dialog opens, so a double tap within 500 ms shows
        // only one dialog.
        if (isFastClick()) return;
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        
        // Removal and the feedback choice happen only after the user confirms in the dialog; the
        // feedback click below is tracked as soon as the dialog is requested.
        InfiniteLiveMoreDialogFragment.show(activity, new InfiniteLiveMoreDialogFragment.NotLikeListener() {
            @Override
            public void onNotLike() {
                removeItem(item,true);
                // Live cards have a single fixed "not like" reason with id 1 and a localized
                // label.
                DataNoLikeReason noLikeReason = new DataNoLikeReason(1, getResources().getString(R.string.radio_not_like));
                getPresenter().trackFeedbackChoice(item, noLikeReason);
            }
        });

        getPresenter().trackFeedbackClick(item);
    }

    @Override
    public void onRoomClick(DataLiveRoomInfo dataLiveRoomInfo, View view, long source) {
        if (view == null || dataLiveRoomInfo == null) {
            return;
        }

        // The clicked view's id selects the action: the live lane itself opens the room, the
        // lane's "more" button opens the live home only for a room with id -1, and the live root
        // view opens the room with source type 15001. Any other id does nothing.
        int viewId = view.getId();
        if (viewId == com.solrino.radio.R.id.live_lane) {
            JumpParams jumpParams = new JumpParams();
            // Advert data from the room is copied into the jump parameters before the source id is
            // set, then the room is opened with this page's name.
            LiveAdvReporter.Companion.applyAdvToMessage(dataLiveRoomInfo, jumpParams);
            jumpParams.sourceId = source;
            JumpServiceLocator.getInstance().getLiveJumpService().jumpToLiveRoom(
                    getContext(),
                    getPageName(),
                    dataLiveRoomInfo.getId(),
                    jumpParams
            );
            getPresenter().trackMoreClick(6, dataLiveRoomInfo, 6, source);
        } else if (viewId == R.id.live_lane_more && dataLiveRoomInfo.getId() == -1L) {
            // The host switches to tab 0 before the live home is opened.
            if (tabListener != null) {
                tabListener.onTabSelected(0);
            }
            JumpServiceLocator.getInstance().getAppJumpService().jumpToLiveHome(getContext());
            getPresenter().trackMoreClick(1, dataLiveRoomInfo, 6, source);
        } else if (viewId == R.id.view_live_root) {
            JumpParams jumpParams = new JumpParams();
            jumpParams.sourceType = 15001L;
            jumpParams.sourceId = source;
            JumpServiceLocator.getInstance().getLiveJumpService().jumpToLiveRoom(
                    getContext(),
                    getPageName(),
                    dataLiveRoomInfo.getId(),
                    jumpParams
            );
            // Reports the clicked room id under a click event in addition to the jump.
            HashMap<String, String> map = new HashMap<>(2);
            map.put("Um_Key_roomID", String.valueOf(dataLiveRoomInfo.getId()));
            AnalyticsUtil.logEventWithParams(getActivity(), "Um_Event_live_work_click", map);
        }
    }

    @Override
    protected RecommendPresenter createPresenter() {
        return new RecommendPresenter();
    }

    @Override
    public boolean isLoadingMore() {
        // Returns true when there is no adapter or the adapter reports isEmpty3.
        return adapter == null || adapter.isEmpty3();
    }

    public void requestData() {
        RecommendPresenter presenter = getPresenter();
        // Only cached data is loaded here; the network refresh is driven by onRefresh.
        presenter.loadCachedData();
    }

    @Override
    public void onOpenClick() {
        // The sub-scene code is set on the consume reporter before routing to the VIP recharge
        // page, so the purchase flow can read it.
        ConsumeReporter.getInstance().setSubScene("131");
        RouteUtils.jump(getContext(), SchemeUrls.vipRechargeNobleUrl());
    }

    private void initBanner(View headerView) {
        // Click reporting starts off and is switched on by showAdvertPlans once adverts are loaded
        // and the page is visible.
        bannerView = (BannerView) headerView.findViewById(com.solrino.radio.R.id.banner_view);
        bannerView.setPageMargin(DensityUtils.dp2px(getActivity(), PAGE_PADDING_DP));

        functionGuideList = headerView.findViewById(com.solrino.radio.R.id.ll_function_guide_list);

        bannerAdapter = new CommonBannerV2Adapter(getContext(), getPageName());
        bannerAdapter.setShouldReportClick(false);
        bannerView.setAdapter(bannerAdapter);
    }

    @Override
    public void onNameClick(DataRecommendItem item) {
        // Every link from item to room to user info must be present; otherwise the click is
        // ignored.
        if (getContext() == null || item == null || item.getItemResp() == null
                || item.getItemResp().getRoomResp() == null || item.getItemResp().getRoomResp().getUserInfo() == null) {
            return;
        }

        DataLogin userInfo = item.getItemResp().getRoomResp().getUserInfo();
        JumpServiceLocator.getInstance().getPersonJumpService().openAccountInfo(getContext(), userInfo.getUid());
        getPresenter().trackLiveEvent("live_user_click", item);
    }

    private void onRadioMoreClick(DataRecommendItem item) {
        if (isFastClick()) {
            return;
        }
        // Category labels stay null when the item has no radio drama; the dialog receives them as
        // they are, possibly null.
        List categoryLabels = null;
        if (item != null && item.getItemResp() != null && item.getItemResp().getRadioDramaResp() != null) {
            categoryLabels = item.getItemResp().getRadioDramaResp().getCategoryLabels();
        }

        FragmentActivity activity = getActivity();
        if (activity == null) return;

        // The item is removed with a toast and the chosen reason tracked only after the user picks
        // a reason in the dialog.
        InfiniteRadioMoreDialogFragment.show(
                activity,
                categoryLabels,
                new InfiniteRadioMoreDialogFragment.ReasonSelectListener() {
                    @Override
                    public void onReasonSelected(DataNoLikeReason reason) {
                        removeItem(item, true);
                        getPresenter().trackFeedbackChoice(item, reason);
                    }
                }
        );

        getPresenter().trackFeedbackClick(item);
    }

    /**
     * Returns true when less than 500 ms passed since the previous call. The time is stored even
     * for rejected clicks, so taps repeated every 400 ms keep being rejected.
     */
    private boolean isFastClick() {
        long time = System.currentTimeMillis();
        boolean isFast = time - lastClickTime < 500;
        lastClickTime = time;
        return isFast;
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        // Visible: exposure reporting follows whether adverts are loaded, and autoplay starts if
        // the page is visible to the user. Hidden: exposure reporting and autoplay both stop.
        if (visible) {
            if (bannerExposureCallback != null && getPresenter() != null) {
                bannerExposureCallback.setShouldReportExposure(getPresenter().isAdvertLoaded());
            }
            startBannerAutoScroll();
        } else {
            if (bannerExposureCallback != null) {
                bannerExposureCallback.setShouldReportExposure(false);
            }
            stopBannerAutoScroll();
        }
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        // Assumes initView has run; the swipe layout is null before onCreateView.
        swipeToLoadLayout.setLoadMoreEnabled(enable);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored before starting autoplay so startBannerAutoScroll sees the new value.
        this.visibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            if (bannerExposureCallback != null && getPresenter() != null) {
                bannerExposureCallback.setShouldReportExposure(getPresenter().isAdvertLoaded());
            }
            startBannerAutoScroll();
            // Each time the page becomes visible it reports a page show event with content type
            // "0" under this page's id and notifies the common service.
            HashMap<String, String> map = new HashMap<>(1);
            map.put("content_type", "0");
            AnalyticsManager.getInstance().createEventBuilder(
                    "consume",
                    "index_recommend_show"
            ).setCurrentPageId(getCurrentPageId()).setEventType("7").setDataMap(map).report();

            ServiceHub.getInstance().getCommonExpandService().onRecommendPageShow(getContext());
        } else {
            if (bannerExposureCallback != null) {
                bannerExposureCallback.setShouldReportExposure(false);
            }
            stopBannerAutoScroll();
        }
    }

    private void startBannerAutoScroll() {
        // Autoplay is only started while the page is visible to the user; stopping has no such
        // check.
        if (bannerView != null && visibleToUser) {
            bannerView.startAutoPlay();
        }
    }

    private void stopBannerAutoScroll() {
        if (bannerView != null) {
            bannerView.stopAutoPlay();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        // Any refresh event scrolls to the top and shows the refresh indicator.
        autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GenericRefreshEvent event) {
        // Removes the first list item only when it has type 11, then tells the presenter the
        // tooltip result was false (not closed by the user).
        if (adapter == null) {
            return;
        }
        DataRecommendItem firstItem = adapter.getItem(0);
        if (firstItem == null || firstItem.getItemType() != 11) {
            return;
        }
        AppLogger.radioInfo(TAG, "remove open vip tip");
        removeItem(firstItem, false);
        if (getPresenter() != null) {
            getPresenter().onTooltipResult(false, firstItem);
        }
    }

    @Override
    public void showAdvertPlans(List<DataAdvertPlan> planList) {
        // A null or empty plan list, or a missing context, hides the banner and the exposure view
        // and notifies the host; the empty view is only hidden in the non-empty branch.
        if (getContext() != null && planList != null && planList.size() > 0) {
            bannerView.setVisibility(View.VISIBLE);
            // 设置广告条可见
            if (feedScrollListener != null) {
                feedScrollListener.onBannerVisibilityChanged(true);
            }
            // The exposure callback is registered only while the banner has no page change
            // callback, so repeated deliveries do not add it twice.
            if (bannerExposureCallback != null && bannerView.getOnPageChangeCallback() == null) {
                bannerView.registerPageChangeCallback(bannerExposureCallback);
            }

            // Exposure and click reporting are enabled only when the presenter exists, adverts are
            // loaded and the page is visible, and both use this same flag.
            boolean shouldReportExposure = getPresenter() != null
                    && getPresenter().isAdvertLoaded()
                    && isVisibleToUser();
            if (bannerExposureCallback != null && getPresenter() != null) {
                bannerExposureCallback.setShouldReportExposure(shouldReportExposure);
            }
            // Data is set before bindPlans so the exposure callback binds to the banner's current
            // plans.
            bannerView.setData(planList);
            if (bannerExposureCallback != null) {
                bannerExposureCallback.bindPlans(bannerView, planList);
            }
            emptyView.setVisibility(View.GONE);
            if (bannerAdapter != null && getPresenter() != null) {
                bannerAdapter.setShouldReportClick(shouldReportExposure);
            }
        } else {
            bannerView.setVisibility(View.GONE);
            if (feedScrollListener != null) {
                feedScrollListener.onBannerVisibilityChanged(false);
            }
            if (bannerExposureCallback != null) {
                bannerExposureCallback.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showRecommendItems(List<DataRecommendItem> dataList) {
        // Null or empty lists are ignored; non-empty lists are added to the adapter and an
        // exposure report is scheduled one second later.
        if (dataList != null && dataList.size() > 0) {
            adapter.addItems(dataList);
            postExposureReport();
        }
    }

    @Override
    public void showFunctionGuides(List<DataRecommendFunctionGuide> dataList) {
        // The guide row is rebuilt from scratch on each call; a null or empty list leaves the
        // previous row untouched.
        if (dataList == null || dataList.size() <= 0) {
            return;
        }
        ImageLoadOptions cropOption = new ImageLoadOptions();
        // Guide pictures are resized to 40 by 40 dp; corner icons use a separate option set with
        // placeholder 14.
        cropOption.setResizeSizeDp(40, 40);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // Each guide view gets equal weight so all entries share the row width.
        params.weight = 1;
        functionGuideList.removeAllViews();
        ImageLoadOptions iconOption = ImageLoadOptions.create().setPlaceholderDrawable(14).build();
        // Collects the indexes of guides that show a corner icon, comma separated; for example
        // guides with index 2 and 5 having icons give "2,5".
        SpannableStringBuilder ids = null;
        for (DataRecommendFunctionGuide guide : dataList) {
            // Null guides are skipped, so the row may hold fewer views than the list has entries.
            if (guide == null) {
                continue;
            }
            View view = LayoutInflater.from(getActivity()).inflate(com.solrino.radio.R.layout.radio_item_recommend_function, null);
            ImageView imgIcon = view.findViewById(R.id.iv_function_icon);
            view.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    getPresenter().reportTooltipSwitch(guide.getIndex());
                    openScheme(guide.getSchemeStr());
                    // The corner icon is hidden once its guide is clicked.
                    if (imgIcon.getVisibility() == View.VISIBLE) {
                        imgIcon.setVisibility(View.GONE);
                    }

                    HashMap<String, String> maps = new HashMap<>(2);
                    maps.put("Um_Key_index_entrance_type", String.valueOf(guide.getIndex()));
                    AnalyticsUtil.logEventWithParams(getContext(), "Um_Event_click_index_entrance_button", maps);
                    // 资源位点击
                    HashMap<String, String> eventMap = new HashMap<>(4);
                    eventMap.put("bannerID", String.valueOf(guide.getIndex()));

                    // Extra report data from the common service is merged into the click event,
                    // and noble level and member type are added for a logged-in user.
                    Map<String, String> recommendParams = ServiceHub.getInstance().getCommonExpandService().getReportData();
                    if (recommendParams != null) {
                        eventMap.putAll(recommendParams);
                    }

                    DataLogin login = ServiceHub.getInstance().getAccountService().getAccount();
                    if (login != null) {
                        // Non-noble users report level "0" and non-VIP users member type 0.
                        String nobleLevel = login.isNobleUser()
                                ? String.valueOf(login.getUserNobleResp().getLevel())
                                : "0";
                        int memberType = login.isVipUser() ? login.getPrivilegeResp().getMemberType() : 0;
                        eventMap.put("user_noble_id", nobleLevel);
                        eventMap.put("member_type", String.valueOf(memberType));
                    }

                    AnalyticsManager.getInstance().createEventBuilderForPage(
                            getContext(),
                            "default",
                            "click_index_recommend_icon_button"
                    ).setEventType("1").setSourcePageId(getCurrentPageId()).setExtraData(eventMap).report();
                }
            });

            final TextView tvFunction = view.findViewById(R.id.tv_function);
            tvFunction.setText(guide.getName());

            UxinImageLoader.getInstance().displayWithOptions((ImageView) view.findViewById(R.id.iv_function), guide.getPicUrl(), cropOption);
            // A guide with a non-empty icon URL shows its corner icon and adds its index to the
            // shown list; other guides hide the icon.
            if (!TextUtils.isEmpty(guide.getIconUrl())) {
                imgIcon.setVisibility(View.VISIBLE);
                UxinImageLoader.getInstance().displayWithOptions(imgIcon, guide.getIconUrl(), iconOption);
                if (ids == null) {
                    ids = new SpannableStringBuilder();
                }
                if (ids.length() > 0) {
                    ids.append(",");
                }
                ids.append(String.valueOf(guide.getIndex()));
            } else {
                imgIcon.setVisibility(View.GONE);
            }
            functionGuideList.addView(view, params);
        }

        // 资源位展示
        if (ids != null && ids.length() > 0) {
            // The corner label show event is reported once per rebuild, and only when at least one
            // guide had an icon.
            HashMap<String, String> eventMap = new HashMap<>(2);
            eventMap.put("index", ids.toString());
            AnalyticsManager.getInstance().createEventBuilderForPage(
                    getContext(),
                    "consume",
                    "index_icon_corner_label_show"
            ).setEventType("3").setExtraData(eventMap).report();
        }
    }

    public void openScheme(String scheme) {
        // Routes the scheme with "scheme" as its source label.
        RouteUtils.jumpWithSource(getActivity(), scheme, "scheme");
    }

    protected void initView(View rootView) {
        swipeToLoadLayout = rootView.findViewById(com.solrino.radio.R.id.swipe_to_load_layout);
        // The swipe layout is detached from edge-to-edge handling; padding is instead applied
        // through setContentPadding below.
        EdgeToEdgeKt.detachEdgeView(swipeToLoadLayout);

        recyclerView = rootView.findViewById(com.solrino.radio.R.id.swipe_target);

        TextView emptyTv = emptyView.findViewById(R.id.empty_tv);
        emptyTv.setText(R.string.no_data_refresh_later);

        CircleRefreshHeaderView refreshHeaderView = new CircleRefreshHeaderView(getContext());
        swipeToLoadLayout.setRefreshHeaderView(refreshHeaderView);

        // Three-column grid; spans per item type are not set here.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new RecommendAdapter(getContext(), headerView, emptyView);
        recyclerView.setAdapter(adapter);
        // Adding the spacing decoration only when none exists keeps spacing from stacking if
        // initView runs again on the same RecyclerView.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(getContext()));
        }
        // Applies padding stored before the view existed.
        setContentPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        initExposureTracker();
        // Uses the device check here; later switches come through onConfigurationChanged.
        updateBannerLayout(ScreenUtils.isLargeScreenDevice3(getContext()));
    }

    private void initExposureTracker() {
        exposureTracker = new ScrollExposureTracker();
        // The tracker is configured in reverse layout mode, and its listener receives the first
        // and last visible positions.
        exposureTracker.setReverseLayout(true);
        exposureTracker.setListener(new ScrollExposureTracker.ExposureListener() {
            @Override
            public void onVisibleRangeChanged(int first, int last) {
                // Visible positions index the adapter's item list directly; positions past the
                // list end stop the loop.
                if (adapter == null) {
                    return;
                }
                List<DataRecommendItem> items = adapter.getItems();
                if (items == null) {
                    return;
                }
                // 上报显示item
                int listSize = items.size();
                StringBuilder recommendIds = new StringBuilder();
                StringBuilder radioIds = new StringBuilder();
                String recommendId;
                // Declared outside the loop, so an item that is not a radio album reuses the
                // recommend type of the previous radio album in the same range, or 0 if none came
                // before.
                int recommendType = 0;

                // Maps a key built from category id and kind to a string "recommendType&ids-",
                // accumulated across the visible items of the same category.
                Map<Long, String> fencuMap = new HashMap<>(8);
                SparseArray<DataRecommendItem> radioItemArray = null;
                for (int i = first; i <= last; i++) {
                    if (listSize <= i) {
                        break;
                    }
                    DataRecommendItem item = items.get(i);
                    if (item == null) {
                        continue;
                    }
                    int itemType = item.getItemType();
                    // Types 6 and 7 report a live module show event, with the list index as
                    // module_index; type 9 is tracked as a live work; type 10 items are collected
                    // by index and reported in one batch after the loop.
                    if (itemType == 6 || itemType == 7) {
                        String moduleName = itemType == 6 ? "corridor" : "tile";
                        HashMap<String, String> eventMap = new HashMap<>(4);
                        eventMap.put("module_name", moduleName);
                        eventMap.put("module_index", String.valueOf(i));
                        eventMap.put("module_id", String.valueOf(item.getCategoryId()));
                        AnalyticsManager.getInstance().createEventBuilderForPage(
                                getContext(),
                                "consume",
                                "live_corridor_show"
                        ).setEventType("3").setDataMap(eventMap).report();
                    } else if (itemType == 9) {
                        getPresenter().trackLiveWorkShow(item);
                    } else if (itemType == 10) {
                        if (radioItemArray == null) {
                            radioItemArray = new SparseArray<>();
                        }
                        radioItemArray.put(i, item);
                    } else if (itemType != 1) {
                        // The builder is cleared per item and then seeded with the category's
                        // previous value, so ids of the same category accumulate.
                        recommendIds.delete(0, recommendIds.length());
                        long fencuId = item.getCategoryId();
                        // key: categoryId * 10 + 6 for today's recommendation, + 7 otherwise
                        long fencuKey;
                        if (item.isTodayRecommend()) {
                            // For example category 42 gives key 426 when it is today's
                            // recommendation and 427 otherwise; the reporting loop decodes 426
                            // back to type 6 and id 42.
                            fencuKey = fencuId * 10 + 6;
                        } else {
                            fencuKey = fencuId * 10 + 7;
                        }
                        if (fencuMap.containsKey(fencuKey)) {
                            recommendIds.append(fencuMap.get(fencuKey));
                        }
                        TimelineItemResp resp = item.getItemResp();
                        if (resp != null && resp.isItemTypeRadioAlbum()) {
                            recommendType = resp.getRecommendType();
                            DataRadioDrama radioDrama = resp.getRadioDramaResp();
                            if (radioDrama != null) {
                                // Drama ids are also appended to radioIds, which is shared by all
                                // categories and ends up in every category's report.
                                radioIds.append(radioDrama.getRadioDramaId());
                                radioIds.append("-");
                                recommendIds.append(radioDrama.getRadioDramaId());

                                if (!TextUtils.isEmpty(radioDrama.getRecommendSource())) {
                                    recommendIds.append("_");
                                    recommendIds.append(radioDrama.getRecommendSource());
                                }
                                recommendIds.append("-");
                            }
                        }

                        recommendId = recommendIds.toString();
                        if (!recommendId.contains("&")) {
                            // Only the first item of a category gets the prefix. For example drama
                            // 100 with source "abc" and type 2 gives "2&100_abc-"; a later drama
                            // 200 in that category appends to give "2&100_abc-200-".
                            recommendId = String.format("%s&%s", recommendType, recommendId);
                        }
                        fencuMap.put(fencuKey, recommendId);
                    }
                    // Type 4 items report all drama ids of their rank lists, dash separated, with
                    // the category id as the recommend id.
                    if (itemType == 4) {
                        StringBuilder radioDramaIds = new StringBuilder();
                        if (item.getRankList() != null) {
                            for (DataRankListInfo rankListInfo : item.getRankList()) {
                                if (rankListInfo == null || rankListInfo.getItemResp() == null) {
                                    continue;
                                }
                                for (DataRadioDrama radioDrama : rankListInfo.getItemResp()) {
                                    if (radioDrama == null) {
                                        continue;
                                    }
                                    radioDramaIds.append(radioDrama.getRadioDramaId());
                                    radioDramaIds.append("-");
                                }
                            }
                        }
                        // Drops the trailing dash, for example "5-7-" becomes "5-7"; an empty
                        // string is left unchanged.
                        if (radioDramaIds.length() > 1) {
                            radioDramaIds.deleteCharAt(radioDramaIds.length() - 1);
                        }
                        logRadioShow(radioDramaIds.toString(), String.valueOf(item.getCategoryId()));
                    }
                }

                if (radioItemArray != null) {
                    getPresenter().trackRadioExposeBatch(radioItemArray);
                }

                // Each category entry is split on "&" into recommend type and id list. An entry
                // such as "0&" with no ids splits into a single part, because Java drops trailing
                // empty strings, and so is not reported.
                if (!fencuMap.isEmpty()) {
                    for (Long category : fencuMap.keySet()) {
                        String outsideRecId = fencuMap.get(category);
                        if (outsideRecId.length() > 0) {
                            int type = (int) (category % 10);
                            long fencuId = category / 10;
                            String[] items1 = outsideRecId.split("&");
                            if (items1.length >= 2) {
                                outsideRecId = items1[1];
                                if (!TextUtils.isEmpty(outsideRecId)) {
                                    // Removes one trailing dash from the shared radio id list;
                                    // after the first category it is already trimmed, so later
                                    // reports get the same value.
                                    if (radioIds.length() > 1 && radioIds.charAt(radioIds.length() - 1) == '-') {
                                        radioIds.deleteCharAt(radioIds.length() - 1);
                                    }
                                    getPresenter().trackRadioExpose(outsideRecId, type, fencuId, items1[0], radioIds.toString());
                                }
                            }
                        }
                    }
                }
            }
        });
        exposureTracker.attachRecyclerView(recyclerView);
    }

    private void postExposureReport() {
        if (recyclerView == null) {
            return;
        }
        // Waits one second after new items arrive so they are laid out before the tracker reports
        // visible items; a tracker that no longer exists skips the report.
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
     * Reports rank list exposure; uid and member type are included only for a logged-in user, and
     * the page id is fixed to the recommend page.
     */
    private void logRadioShow(String radioDramaIds, String recommendId) {
        HashMap<String, Object> map = new HashMap<>(4);
        DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
        if (dataLogin != null) {
            map.put("uid", String.valueOf(dataLogin.getUid()));
            map.put("member_type", String.valueOf(dataLogin.getMemberType()));
        }
        map.put("radioId", radioDramaIds);
        HashMap<String, String> dataMap = new HashMap<>(2);
        dataMap.put("manbo_recommend_id", recommendId);

        AnalyticsManager.getInstance().createEventBuilder(
                "consume",
                "index_recommend_list_show"
        ).setEventType("3").setCurrentPageId("index_recommend").setPmObject(map).setDataMap(dataMap).report();
    }

    /**
     * Needs initView to have run, since it dereferences the swipe layout, adapter and RecyclerView
     * directly.
     */
    public void bindListeners() {
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        adapter.setRoomClickListener(this);
        adapter.setLiveCardClickListener(this);
        adapter.setRadioCardClickListener(this);
        adapter.setOpenVipClickListener(this);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The raw adapter position is passed on; handleItemClick removes the header
                // offset.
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
                // Dragging starts the adapter's schedules and idle stops them; the settling state
                // leaves them as they are.
                updateAdapterScrollState(newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Sums dy into the host offset, resetting to 0 whenever the list can no longer
                // scroll up, so rounding drift is cleared at the top.
                scrollOffset += dy;
                if (!recyclerView.canScrollVertically(-1)) {
                    scrollOffset = 0;
                }
                if (feedScrollListener != null) {
                    feedScrollListener.onScrollOffsetChanged(scrollOffset);
                }
                if (isVisibleToUser()) {
                    GridLayoutManager lay = (GridLayoutManager) RecommendFragment.this.recyclerView.getLayoutManager();
                    int firstPosition = lay != null ? lay.findFirstVisibleItemPosition() : 0;
                    // Below the first position, only scrolls faster than 30 px per callback signal
                    // direction: more than 30 calls onPrepared, less than -30 calls onRelease. At
                    // position 0 or above every scroll calls onPrepared.
                    if (firstPosition > 0) {
                        if (dy > 30) {
                            if (listScrollListener != null) {
                                listScrollListener.onPrepared();
                            }
                        } else if (dy < -30) {
                            if (listScrollListener != null) {
                                listScrollListener.onRelease();
                            }
                        }
                    } else {
                        if (listScrollListener != null) {
                            listScrollListener.onPrepared();
                        }
                    }
                }
                // Load-more is checked on every scroll callback, whether or not the page is
                // visible.
                checkLoadMore();
            }
        });
    }

    private void removeItem(DataRecommendItem recommendItem, boolean showToast) {
        AppLogger.radioInfo(TAG, "notifyItemRemove  itemData   = " + (recommendItem == null ? "null" : recommendItem.toString()));
        if (adapter == null) {
            return;
        }
        List<DataRecommendItem> items = adapter.getItems();
        if (items == null) {
            return;
        }
        // Finds the item by equality in the adapter's own list, so the removal changes the
        // adapter's data directly; an item not in the list is ignored.
        int index = items.indexOf(recommendItem);
        AppLogger.radioInfo(TAG, "notifyItemRemove: position = " + index);
        if (index == -1) {
            return;
        }
        items.remove(recommendItem);
        // header 因素 所以 +1
        adapter.notifyItemRemoved(index + 1);
        if (showToast) {
            ToastUtils.showBackground(getResources().getString(R.string.radio_not_recommend_toast));
        }
    }

    private void checkLoadMore() {
        if (recyclerView == null || swipeToLoadLayout == null || adapter == null) {
            return;
        }
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            // Loads more when the last visible position is within three of the adapter's item
            // count, for example position 17 with 20 items gives 20 >= 20. Nothing happens while
            // no item is visible, while the presenter is already loading, or when it reports no
            // infinite line.
            int visibleCount = layoutManager.findLastVisibleItemPosition();
            if (visibleCount == -1) {
                return;
            }
            if (getPresenter().hasInfiniteLine() && !getPresenter().isLoading()) {
                if (visibleCount + 3 >= adapter.getItemCount()) {
                    swipeToLoadLayout.autoLoadMore();
                }
            }
        }
    }

    private void updateAdapterScrollState(int scrollState) {
        if (adapter == null) {
            return;
        }
        if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
            adapter.startSchedules();
        } else if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            adapter.stopSchedules();
        }
    }

    private void handleItemClick(int position) {
        if (adapter == null) {
            return;
        }
        // Converts the adapter position to a list index by removing the header, for example
        // position 3 reads list item 2.
        DataRecommendItem recommendItem = adapter.getItem(position - 1);
        if (recommendItem == null) {
            return;
        }
        switch (recommendItem.getItemType()) {
            case 2:
            case 5:
            case 10:
                // Types 2, 5 and 10 open either a radio or album detail or a novel reader,
                // depending on the item response kind; the response is used without a null check.
                ServiceHub.getInstance().getCommonExpandService().onRecommendItemClick(getContext(), recommendItem.getItemType());
                TimelineItemResp itemResp = recommendItem.getItemResp();
                if (itemResp.isItemTypeRadio() || itemResp.isItemTypeAlbum()) {
                    DataRadioDrama radioInfo = itemResp.getRadioDramaResp();
                    if (radioInfo == null) {
                        return;
                    }
                    // Radio parameters are cached with the adapter position before tracking and
                    // the jump.
                    getPresenter().cacheRadioParams(position, itemResp, recommendItem.getCategoryId());
                    // Type 10 uses its own click tracking, today's recommendations use play click
                    // tracking, and the rest use generic item click tracking.
                    if (recommendItem.getItemType() == 10) {
                        getPresenter().trackRadioClick(recommendItem);
                    } else if (recommendItem.isTodayRecommend()) {
                        getPresenter().trackRadioPlayClick(itemResp, recommendItem.getCategoryId());
                    } else {
                        getPresenter().trackItemClick(itemResp, radioInfo.getRadioDramaId(), recommendItem.getType(), recommendItem.getCategoryId());
                    }
                    DataRadioDetailJump jumpInfo = new DataRadioDetailJump.Builder()
                            .radioDramaId(radioInfo.getRadioDramaId())
                            .fromPage(recommendItem.isTodayRecommend() ? 6 : 7)
                            .fenquType(recommendItem.getCategoryId())
                            .recommendSource(radioInfo.getRecommendSource())
                            .recommendType(itemResp.getRecommendType())
                            .bizType(radioInfo.getBizType())
                            .build();
                    RadioDramaJumper.INSTANCE.jumpToRadioDetail(getContext(), jumpInfo);
                } else if (itemResp.isItemTypeNovel()) {
                    DataNovelDetailWithUserInfo novelInfo = itemResp.getNovelResp();
                    // Only novels of the avg kind are opened; others are ignored and not tracked.
                    if (novelInfo == null || !novelInfo.isAvgType()) {
                        return;
                    }
                    if (getActivity() instanceof BaseActivity) {
                        JumpServiceLocator.getInstance().getNovelJumpService().openNovelReader((BaseActivity) getActivity(), getPageName(), novelInfo);
                    }
                    getPresenter().trackItemClick(itemResp, novelInfo.getNovelId(), recommendItem.getType(), recommendItem.getCategoryId());
                }
                break;
            case 9:
                if (recommendItem.getItemResp() == null || recommendItem.getItemResp().getRoomResp() == null) {
                    return;
                }
                long roomId = recommendItem.getItemResp().getRoomResp().getRoomId();
                // Live works open the room with fixed source 17022 and track a live work click.
                JumpServiceLocator.getInstance().getLiveJumpService().jumpToLiveRoom(
                        getContext(),
                        getPageName(),
                        roomId,
                        17022L
                );
                getPresenter().trackLiveEvent("live_work_click", recommendItem);
                break;
            case 1:
                ServiceHub.getInstance().getCommonExpandService().onModuleMoreClick(getContext(), recommendItem.getType());
                // Type 1 items are module "more" headers: module types 3 and 8 open the schedule
                // list with different launch types, 4 opens the leaderboard, 6 and 7 go to the
                // live home, and all others open the VIP page for member regions or the tab page
                // otherwise.
                if (recommendItem.getType() == 3) {
                    RadioDramaScheduleListActivity.launchWithType(getContext(), 105);
                } else if (recommendItem.getType() == 8) {
                    RadioDramaScheduleListActivity.launchWithType(getContext(), 1);
                } else if (recommendItem.getType() == 4) {
                    RadioLeaderboardActivity.launch(getContext());
                } else if (recommendItem.getType() != 6 && recommendItem.getType() != 7) {
                    if (recommendItem.isMemberRegion()) {
                        ConsumeReporter.getInstance().setSubScene("46");
                        RouteUtils.jump(getContext(), SchemeUrls.vipRechargeNobleUrl());
                    } else {
                        RecommendTabActivity.start(getContext(), recommendItem.getId());
                    }
                    // The raw position, without the header offset, reads the list entry just after
                    // this header, whose response is tracked with the more click.
                    DataRecommendItem nextItem = adapter.getItem(position);
                    getPresenter().trackMoreRecommend(recommendItem, nextItem.getItemResp());
                } else {
                    if (tabListener != null) {
                        tabListener.onTabSelected(0);
                    }
                    JumpServiceLocator.getInstance().getAppJumpService().jumpToLiveHome(getContext());
                    String moduleName = recommendItem.getType() == 6 ? "corridor" : "tile";
                    HashMap<String, String> eventMap = new HashMap<>(4);
                    eventMap.put("module_name", moduleName);
                    // The module index is the list index, the same value the exposure report uses
                    // for module shows.
                    eventMap.put("module_index", String.valueOf(position - 1));
                    eventMap.put("module_id", String.valueOf(recommendItem.getCategoryId()));

                    AnalyticsManager.getInstance().createEventBuilderForPage(
                            getContext(),
                            "consume",
                            "live_corridor_more_click"
                    ).setEventType("1").setDataMap(eventMap).report();
                }
                // Every type 1 branch also records a more click with the module type and category
                // id.
                getPresenter().trackMoreClick(1, null, recommendItem.getType(), recommendItem.getCategoryId());
                break;
        }
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    public void onRefresh() {
        RecommendPresenter presenter = getPresenter();
        // A pull refresh reloads the tooltip, the list and the advert banner together, and
        // re-enables load more in case an earlier load turned it off.
        presenter.loadTooltip(1);
        presenter.refreshRecommendList();
        presenter.loadAdvertBanner();
        setLoadMoreEnable(true);
    }

    @Override
    public void onLoadMore() {
        // Load-more fetches the next page; results arrive through the presenter's view callbacks.
        getPresenter().loadRecommendList();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            // The adapter's live room handling is switched by lifecycle: pauseLiveRooms on resume
            // and resumeLiveRooms on stop.
            adapter.pauseLiveRooms();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (adapter != null) {
            adapter.resumeLiveRooms();
        }
    }

    @Override
    public void appendRecommendItems(List<DataRecommendItem> dataList) {
        // A non-empty list replaces the adapter's items and schedules an exposure report; a null
        // or empty list clears the items.
        if (dataList != null && dataList.size() > 0) {
            adapter.setItems(dataList);
            postExposureReport();
        } else {
            adapter.clearItems();
        }
    }

    @Override
    public void autoRefresh() {
        if (recyclerView != null) {
            // Posted so it runs after pending layout; it resets the scroll offset, tells the host,
            // jumps to the top and shows the refresh indicator.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (recyclerView != null) {
                        scrollOffset = 0;
                        if (feedScrollListener != null) {
                            feedScrollListener.onScrollOffsetChanged(scrollOffset);
                        }
                        recyclerView.scrollToPosition(0);
                        swipeToLoadLayout.setRefreshing(true);
                    }
                }
            });
        }
    }

    @Override
    public void hideLoading() {
        if (swipeToLoadLayout == null) {
            return;
        }
        // Clears whichever indicator is active, so it serves both the end of a refresh and the end
        // of a load-more.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public boolean hasMoreData() {
        // Returns true when there is no banner or the banner holds no data.
        return bannerView == null || bannerView.getDataCount() == 0;
    }

    @Override
    public void setRefreshing2(boolean visible) {
        // The empty view is not shown while the banner has data, so a page with adverts but no
        // items does not look empty.
        if (bannerView != null && bannerView.getDataCount() > 0) {
            return;
        }
        emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTopBanner(AdvertPlanBannerView exposureCallback) {
        // Stored here and used by the visibility methods and showAdvertPlans to switch exposure
        // reporting and to bind plans.
        bannerExposureCallback = exposureCallback;
    }

    @Override
    public HashMap<String, String> getCurrentPageData() {
        // Returns null while no presenter is attached; otherwise the presenter's analytics
        // parameters.
        if (getPresenter() == null) {
            return null;
        }
        return getPresenter().getAnalyticsParams();
    }

    @Override
    public String getCurrentPageId() {
        return "index_recommend";
    }

    @Override
    public void onTitleChanged(String title) {
        // Reports the new title as the "goodid" value of a show event on this page.
        HashMap<String, String> eventMap = new HashMap<>(2);
        eventMap.put("goodid", title);
        AnalyticsManager.getInstance().createEventBuilderForPage(
                getContext(),
                "consume",
                "skinpage_show"
        ).setCurrentPageId(getCurrentPageId()).setEventType("3").setDataMap(eventMap).report();
    }

}
