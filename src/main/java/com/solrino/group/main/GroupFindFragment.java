/*
 * Shows the group discovery page: a pull-to-refresh XRecyclerView whose header holds a search box,
 * a banner and a horizontal strip of groups, above a feed filled by GroupHomePresenter through the
 * GroupHomeView callbacks. Pull-down and pull-up call onRefresh and onLoadMore, which call the
 * presenter and set a pending flag. showFindList, showMoreFindList and showBannerAndRecommendation
 * put the results into the adapters, and onLoadFinished stops the loading indicator named by each
 * pending flag. lazyLoad relies on recyclerView and feedAdapter, which only createLazyView
 * assigns. EventBus events either start a scrolled-to-top refresh or patch an edited post in place
 * in the feed.
 */
package com.solrino.group.main;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import account.ServiceHub;
import chat.JumpServiceLocator;
import app.flags.FeatureFlags;
import app.log.AppLogger;
import app.publish.PublishDraft;
import refresh.RefreshEvent;

import com.solrino.base.network.BaseData;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ScreenUtils;
import com.solrino.basemodule.view.CommonSearchView;
import com.solrino.basemodule.view.lazy.LazyLoadFragment;
import com.solrino.collect.banner.BannerExposureReporter;
import com.solrino.collect.banner.CommonBannerV2Adapter;
import com.solrino.collect.miniplayer.MiniPlayerManager;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.adv.DataAdvertPlan;
import com.solrino.data.im.DataImgTxtResp;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.group.R;
import com.solrino.sharedbox.utils.DisplayUtils;

import decoration.SpaceItemDecoration;
import com.solrino.group.network.data.DataGroupFind;
import com.solrino.group.network.data.DataGroupRecommendation;
import com.solrino.sharedbox.analytics.ExposureTimer;
import com.solrino.ui.banner.BannerView;
import xrecyclerview.XRecyclerView;
import com.solrino.ui.refresh.HomeRefreshHeader;
import com.solrino.ui.refresh.RefreshCallback;
import com.solrino.unitydata.TimelineItemResp;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p> @Description:社群发现Fragment </p>
 *
 */
public class GroupFindFragment extends LazyLoadFragment<GroupHomePresenter>
        implements GroupHomeView, XRecyclerView.LoadingListener, GroupRecommendationAdapter.OnRecommendationClickListener {

    private static final String LOG_TAG = "HomeGroupFragment";

    private static final int PORTRAIT_REVEAL_WIDTH_DP = 19;
    private static final String PORTRAIT_RATIO = "h,214:100";
    private static final float PORTRAIT_IMAGE_RATIO = 214f / 100f;
    private static final int LANDSCAPE_REVEAL_WIDTH_PX = 150;
    private static final String LANDSCAPE_RATIO = "h,300:80";
    private static final float LANDSCAPE_IMAGE_RATIO = 405f / 100f;
    /**
     * Delay in milliseconds between autoRefresh's scrollToPosition(0) and the posted refresh()
     * call.
     */
    private static final long REFRESH_DELAY_MS = 200;

    public static final String PAGE_LOG_TAG = "Android_HomeGroupFragment";
    /**
     * Minimum absolute dy in pixels per scroll callback before handleScroll calls onPageShow or
     * onPageHide once the list is past its headers; smaller movements there change nothing.
     */
    private final int scrollThreshold = 30;
    private XRecyclerView recyclerView;
    private RecyclerView headRecyclerView;
    private GroupRecommendationAdapter recommendAdapter;
    private GroupFindAdapter feedAdapter;
    private BannerView<DataAdvertPlan> bannerView;
    private BannerExposureReporter bannerExposureAdapter;
    private RefreshCallback refreshCallback;
    /**
     * Set when a pull-down or pull-up request is sent; onLoadFinished completes only the indicator
     * whose flag is set and then clears that flag.
     */
    private boolean pendingRefresh;
    private boolean pendingLoadMore;
    private CommonSearchView searchView;
    private TextView recommendationTitle;
    private View recommendationMoreView;
    /**
     * Created by whichever of lazyLoad or showFindList runs first, and cancelled in onDestroy if
     * it exists.
     */
    private ExposureTimer analyticsTracker;

    /**
     * Recomputes the landscape reveal width as a quarter of the current screen width before
     * switching, because the width can differ after a configuration change; a 1600 px wide screen
     * gives 400 px. Does nothing until createHeaderView has created the banner.
     */
    private void applyBannerOrientation(boolean isLandscape) {
        if (bannerView == null) {
            return;
        }
        bannerView.setLandscapeRevealWidth(DensityUtils.getScreenWidth(getContext()) / 4);
        bannerView.switchOrientation(isLandscape);
    }

    /**
     * Sends group_discovery_load with the common report data; onResume and setUserVisibleHint both
     * call it while the page is visible to the user, so one visit can report it more than once.
     */
    private void reportPageLoad() {
        AnalyticsManager.getInstance().createEventBuilder("default", "group_discovery_load")
                .setCurrentPageId(getCurrentPageId())
                .setEventType("7")
                .setParams(ServiceHub.getInstance().getCommonExpandService().getReportData())
                .report();
    }

    /**
     * Builds the list header and keeps its views in fields that showBannerAndRecommendation later
     * fills, so that method needs this to have run first. The layout is inflated without a parent,
     * so explicit MATCH_PARENT and WRAP_CONTENT params are set on the root.
     */
    private View createHeaderView() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.group_header_new_home, null, false);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        searchView = (CommonSearchView) root.findViewById(R.id.group_searchView);
        searchView.setNowPageId(getCurrentPageId());
        // The same flag is checked again in showBannerAndRecommendation before keywords are passed
        // to the search box.
        searchView.setVisibility(FeatureFlags.searchEnabled ? View.VISIBLE : View.GONE);
        bannerView = (BannerView) root.findViewById(R.id.banner_view);
        // Both portrait reveal widths start at 19 dp converted to pixels; the landscape width
        // starts at a quarter of the screen width and applyBannerOrientation recomputes it.
        bannerView.setRevealWidth(DensityUtils.dpToPx(getActivity(), PORTRAIT_REVEAL_WIDTH_DP));
        bannerView.setPortraitRevealWidth(DensityUtils.dpToPx(getActivity(), PORTRAIT_REVEAL_WIDTH_DP));
        bannerView.setPortraitRatio(PORTRAIT_RATIO);
        bannerView.setPortraitImageRatio(PORTRAIT_IMAGE_RATIO);
        bannerView.setLandscapeRevealWidth(DensityUtils.getScreenWidth(getContext()) / 4);
        bannerView.setLandscapeRatio(LANDSCAPE_RATIO);
        bannerView.setLandscapeImageRatio(LANDSCAPE_IMAGE_RATIO);
        bannerView.setAdapter(new CommonBannerV2Adapter(getContext(), getPageName()));
        // The exposure reporter receives banner events; onPause, onResume and setUserVisibleHint
        // switch its reporting off and on.
        bannerExposureAdapter = new BannerExposureReporter<>(getActivity(), bannerView, getCurrentPageId());
        bannerView.setBannerListener(bannerExposureAdapter);
        recommendationTitle = root.findViewById(R.id.group_community_square_header_recommendation_title);
        recommendationMoreView = root.findViewById(R.id.group_community_square_header_recommendation_more);
        recommendationMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpServiceLocator.getInstance().getAppJumpService().openTaskCenter(getActivity());
            }
        });

        headRecyclerView = root.findViewById(R.id.group_head_recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        headRecyclerView.setLayoutManager(layoutManager);
        headRecyclerView.setFocusable(false);
        headRecyclerView.addItemDecoration(new SpaceItemDecoration(DisplayUtils.dpToPxInt(5), 0, DisplayUtils.dpToPxInt(8), 0, 0, 0));
        recommendAdapter = new GroupRecommendationAdapter(getContext(), this);
        headRecyclerView.setAdapter(recommendAdapter);

        return root;
    }

    /**
     * Reports the group click to the common expand service first, then opens the group's timeline
     * tab, with the id cast to int for that call.
     */
    @Override
    public void onItemClick(DataGroupRecommendation data) {
        ServiceHub.getInstance().getCommonExpandService().onGroupClick(getContext());
        JumpServiceLocator.getInstance().getGroupJumpService().openTimelineTab(getActivity(), (int) data.getId());
    }

    /**
     * Adds a page of feed items after the existing ones; this is the result path of onLoadMore.
     */
    @Override
    public void showMoreFindList(List<DataGroupFind> data) {
        feedAdapter.appendData(data);
    }

    /**
     * Fills the header. Keywords are set only when search is enabled and the list is non-empty,
     * otherwise the earlier keywords stay. The banner shows only for a non-empty plan list. The
     * strip shows the user's own groups when there are any, otherwise the recommended ones.
     */
    @Override
    public void showBannerAndRecommendation(List<DataAdvertPlan> dataAdvertPlans, List<String> keywordInfoList, ArrayList<DataGroupRecommendation> dataGroupRecommendationList, ArrayList<DataGroupRecommendation> myGroupList) {
        if (FeatureFlags.searchEnabled) {
            if (keywordInfoList != null && keywordInfoList.size() > 0) {
                searchView.setSearchContent(keywordInfoList);
            }
        }

        if (dataAdvertPlans != null && dataAdvertPlans.size() > 0) {
            bannerView.setVisibility(View.VISIBLE);
            bannerView.setBannerData(dataAdvertPlans);
        } else {
            bannerView.setVisibility(View.GONE);
        }

        // 存在我的群组则使用我的群组，其余使用推荐群组
        if (myGroupList != null && myGroupList.size() > 0) {
            recommendationTitle.setText(R.string.group_commnunity_square_header_my_group);
            // Reassigning the parameter makes the visibility check and setItems below use the
            // user's groups.
            dataGroupRecommendationList = myGroupList;
        } else {
            recommendationTitle.setText(R.string.group_commnunity_square_header_recommendation_group);
        }
        // A null or empty list hides the strip, but setItems below is still called with it.
        if (dataGroupRecommendationList != null && dataGroupRecommendationList.size() > 0) {
            headRecyclerView.setVisibility(View.VISIBLE);
        } else {
            headRecyclerView.setVisibility(View.GONE);
        }

        recommendAdapter.setItems(dataGroupRecommendationList);
    }

    /**
     * Jumps to the top first, then starts a pull refresh after REFRESH_DELAY_MS. The posted
     * runnable checks recyclerView again before refreshing.
     */
    @Override
    public void autoRefresh() {
        if (recyclerView == null) {
            return;
        }
        recyclerView.scrollToPosition(0);
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (recyclerView != null) {
                    recyclerView.refresh();
                }
            }
        }, REFRESH_DELAY_MS);
    }

    /**
     * If a refresh and a load-more are both pending, both indicators are completed in this one
     * call.
     */
    @Override
    public void onLoadFinished() {
        if (recyclerView == null) {
            return;
        }
        if (pendingRefresh) {
            recyclerView.refreshComplete();
            pendingRefresh = false;
        }
        if (pendingLoadMore) {
            recyclerView.loadMoreComplete();
            pendingLoadMore = false;
        }
    }

    /**
     * Replaces the whole feed and schedules exposure tracking, creating the timer here if lazyLoad
     * has not done so yet.
     */
    @Override
    public void showFindList(List<DataGroupFind> data) {
        feedAdapter.replaceData(data);
        if (analyticsTracker == null) {
            analyticsTracker = new ExposureTimer();
        }
        analyticsTracker.scheduleExposure(true);
    }

    @Override
    public String getCurrentPageId() {
        return "group_discovery";
    }

    /**
     * First data load. It reuses onRefresh, so pendingRefresh is set even though the user did not
     * pull, and then binds the exposure timer to the list and adapter from createLazyView.
     */
    @Override
    protected void lazyLoad() {
        onRefresh();
        if (analyticsTracker == null) {
            analyticsTracker = new ExposureTimer();
        }
        analyticsTracker.bind(recyclerView, feedAdapter, getPageName());
    }

    @Override
    protected com.ethanhua.skeleton.SkeletonParams initSkeletonParams() {
        return new com.ethanhua.skeleton.SkeletonParams.a_2()
                .j(recyclerView)
                .i(R.layout.group_skeleton_layout_find)
                .d();
    }

    /**
     * Builds the feed list with pull-refresh and load-more, and the fragment as its loading
     * listener. The adapter is set before the header view is added, and the scroll listener
     * forwards every scroll to handleScroll.
     */
    @Override
    protected View createLazyView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.group_fragment_home, null);
        recyclerView = view.findViewById(R.id.rev);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setFocusable(false);
        HomeRefreshHeader header = new HomeRefreshHeader(getContext());
        header.setLoadingImageRes(R.drawable.frame_home_refresh_black);
        // refreshCallback is read only here, so it must be set through setRefreshCallback before
        // this view is created.
        header.setCallback(refreshCallback);
        recyclerView.setRefreshHeader(header);

        recyclerView.setLoadingListener(this);

        feedAdapter = new GroupFindAdapter(getPageName());
        recyclerView.setAdapter(feedAdapter);
        recyclerView.addHeaderView(createHeaderView());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                handleScroll(dx, dy);
            }
        });
        // The footer gets bottom padding equal to the mini player's total height, leaving that
        // much space below the last item.
        View footView = recyclerView.getFootView();
        if (footView != null) {
            footView.setPadding(0, 0, 0, MiniPlayerManager.getInstance().getTotalHeight());
        }
        // The initial orientation comes from isLargeScreenDevice3; later changes use
        // isLargeScreenConfig in onConfigurationChanged.
        applyBannerOrientation(ScreenUtils.isLargeScreenDevice3(getContext()));
        return view;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyBannerOrientation(ScreenUtils.isLargeScreenConfig(newConfig));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (analyticsTracker != null) {
            analyticsTracker.cancel();
        }
    }

    /**
     * Applies an edited post to the feed. It finds the first TimelineItemResp whose real id equals
     * the draft id and copies the draft's fields into that item's image-text or video payload. It
     * then refreshes that row and stops searching. A null adapter list or a null draft does
     * nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PublishDraft draft) {
        if (feedAdapter == null || feedAdapter.getData() == null) {
            return;
        }

        if (draft == null) {
            return;
        }

        List<BaseData> itemList = feedAdapter.getData();
        for (int i = 0; i < itemList.size(); i++) {
            if (itemList.get(i) instanceof TimelineItemResp) {
                TimelineItemResp timelineItemResp = (TimelineItemResp) itemList.get(i);
                if (timelineItemResp.getRealId() == draft.getDraftId()) {
                    if (timelineItemResp.isItemTypeImgtxt()) {
                        DataImgTxtResp imgTxtResp = timelineItemResp.getImgTxtResp();
                        if (imgTxtResp != null) {
                            imgTxtResp.setTitle(draft.getTitle());
                            imgTxtResp.setDynamicTitle(draft.getContent());
                            // Only image-text items receive the image list; the video branch
                            // copies the other fields.
                            imgTxtResp.setImgList(draft.getImages());
                            imgTxtResp.setBindDramaResp(draft.getRadioDrama());
                            imgTxtResp.setIntroduce(draft.getCoverUrl());
                            imgTxtResp.setGroupActivityResp(draft.getParty());
                        }
                    } else if (timelineItemResp.isItemTypeVideo()) {
                        DataHomeVideoContent videoContent = timelineItemResp.getVideoResp();
                        if (videoContent != null) {
                            videoContent.setTitle(draft.getTitle());
                            videoContent.setDynamicTitle(draft.getContent());
                            videoContent.setBindDramaResp(draft.getRadioDrama());
                            videoContent.setIntroduce(draft.getCoverUrl());
                            videoContent.setGroupActivityResp(draft.getParty());
                        }
                    }
                    // Data indexes exclude header rows, so the header count is added to get the
                    // adapter position; data index 2 with 1 header notifies position 3.
                    feedAdapter.notifyItemChanged(i + feedAdapter.getHeaderCount());
                    break;
                }
            }
        }
    }

    /**
     * Requests the next page and marks pendingLoadMore for onLoadFinished. With no presenter only
     * a log line is written, and the footer indicator is not completed here.
     */
    @Override
    public void onLoadMore() {
        if (getPresenter() != null) {
            getPresenter().loadMore();
            pendingLoadMore = true;
            getPresenter().openGroupPage(getContext(), "groupdiscover_pullup_refresh", null);
        } else {
            AppLogger.common(LOG_TAG, "HomeGroupFragment Presenter is null");
        }
    }

    /**
     * Stops banner exposure reporting; onResume and setUserVisibleHint turn it back on only while
     * the page is visible to the user.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (bannerExposureAdapter != null) {
            bannerExposureAdapter.setShouldReportExposure(false);
        }
    }
    /**
     * Requests fresh data and marks pendingRefresh for onLoadFinished; lazyLoad and the pull-down
     * gesture both come here.
     */
    @Override
    public void onRefresh() {
        if (getPresenter() != null) {
            getPresenter().refresh();
            pendingRefresh = true;
            getPresenter().openGroupPage(getContext(), "groupdiscover_dropdown_refresh", null);
        } else {
            AppLogger.common(LOG_TAG, "HomeGroupFragment Presenter is null");
        }
    }



    /**
     * Rebinds every feed row when the fragment is visible. Reporting the page load and re-enabling
     * banner exposure depend on the separate isVisibleToUser check.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isVisible()) {
            if (feedAdapter != null) {
                feedAdapter.notifyDataSetChanged();
            }
        }
        if (isVisibleToUser()) {
            reportPageLoad();
        }
        if (bannerExposureAdapter != null) {
            if (isVisibleToUser()) {
                bannerExposureAdapter.setShouldReportExposure(true);
            }
        }
    }

    @Override
    protected GroupHomePresenter createPresenter() {
        return new GroupHomePresenter();
    }

    @Override
    protected GroupHomeView getUI() {
        return this;
    }


    /**
     * Becoming visible reports a page load and turns banner exposure on; hiding does not turn it
     * off here, that happens in onPause. The banner's updateAutoPlay is called on both
     * transitions.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            reportPageLoad();
            if (bannerExposureAdapter != null) {
                bannerExposureAdapter.setShouldReportExposure(true);
            }
        }
        if (bannerView != null) {
            if (isVisibleToUser) {
                bannerView.updateAutoPlay();
            } else {
                bannerView.updateAutoPlay();
            }
        }
    }

    /**
     * Works only when the host activity is a PageLifecycle and the page is visible to the user.
     * Past the headers, dy above 30 calls onPageShow and dy below -30 calls onPageHide; while a
     * header is still the first visible item, onPageShow is always called. For example, first
     * visible position 5 with 2 headers and dy 40 calls onPageShow, dy -40 calls onPageHide, and
     * dy 10 calls neither.
     */
    protected void handleScroll(int dx, int dy) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity instanceof PageLifecycle && isVisibleToUser()) {
            PageLifecycle pageLifecycle = (PageLifecycle) activity;
            if (layoutManager.findFirstVisibleItemPosition() - recyclerView.getAllHeaderCount() > 0) {
                if (dy > scrollThreshold) {
                    pageLifecycle.onPageShow();
                } else if (dy < -scrollThreshold) {
                    pageLifecycle.onPageHide();
                }
            } else {
                pageLifecycle.onPageShow();
            }
        }
    }

    /**
     * Reports the discovery show event without the common report data that reportPageLoad adds.
     */
    public void reportPageShow() {
        AnalyticsManager.getInstance().createEventBuilder("default", "index_groupdiscover_show")
                .setCurrentPageId(getCurrentPageId())
                .setEventType("7")
                .report();
    }

    /**
     * Only stores the callback; createLazyView hands it to the refresh header, so setting it
     * afterwards does not reach an existing header.
     */
    public void setRefreshCallback(RefreshCallback refreshCallback) {
        this.refreshCallback = refreshCallback;
    }

    /**
     * Passes the flag straight to setNoMore on the list.
     */
    @Override
    public void showRefreshing(boolean isShow) {
        if (recyclerView != null) {
            recyclerView.setNoMore(isShow);
        }
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        autoRefresh();
    }
}
