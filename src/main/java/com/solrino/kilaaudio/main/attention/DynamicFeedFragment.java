/*
 * Shows the followed-users dynamic feed as an auto-playing list, with a header above it that holds
 * a push-notification prompt, a horizontal row of followed anchors who are live, and a living-room
 * entrance card. getHeaderView builds that header once. The presenter callbacks onFollowedLoaded
 * and onLivingRoomInfoLoaded fill it and switch parts of it on and off, and the push prompt and
 * the live row both read each other's visibility before hiding the whole header. Data loading
 * waits for visibility: onCreateViewExecute arms needsInitData and viewCreated, and the first
 * setUserVisibleHint(true) after that runs initData and onRefresh once. The shared-element exit to
 * GashaponActivity needs setNiudanView and onNiudanTransitionPrepare to have been called before
 * the transition starts. Analytics are sent on resume, on becoming visible, on scroll idle and on
 * clicks.
 */
package com.solrino.kilaaudio.main.attention;

import android.animation.ObjectAnimator;
import android.app.SharedElementCallback;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.basemodule.view.OpenPushSettingDialogActivity;
import com.solrino.collect.dynamic.adapter.BaseDynamicFeedAdapter;
import com.solrino.collect.dynamic.ui.BaseAutoPlayFeedFragment;
import com.solrino.collect.dynamic.ui.BaseDynamicFeedPresenter;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.login.visitor.VisitorEmptyView;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataLivingRoomResp;
import com.solrino.data.recommend.DataDynamicFeedFlow;
import com.solrino.kilaaudio.R;
import com.solrino.kilaaudio.adapter.AnchorAdapter;
import com.solrino.kilaaudio.adapter.BaseAnchorAdapter;
import com.solrino.kilaaudio.home.gashapon.GashaponActivity;
import com.solrino.kilaaudio.main.MainActivity;
import com.solrino.kilaaudio.main.audio.AudioPlayListener;
import com.solrino.kilaaudio.manager.ScrollControlLinearLayoutManager;
import com.solrino.kilaaudio.utils.PushSettingUtils;
import com.solrino.kilaaudio.view.CareAboutLivingEntranceCardView;
import com.solrino.room.event.CareAboutLivingEntranceEvent;
import com.solrino.sharedbox.analytics.ExposureHelper;
import com.solrino.ui.refresh.HomeRefreshCallback;
import com.solrino.ui.refresh.HomeRefreshHeader;
import com.solrino.unitydata.TimelineItemResp;

import listener.ConfirmClickListener;
import cards.CardType;
import feed.FeedConfig;
import livereport.LivingRoomTracker;
import com.solrino.base.log.Logger;
import refresh.RefreshEvent;
import bus.EventBusHelper;
import com.solrino.base.utils.AnalyticsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 动态Tab页面
 */
public class DynamicFeedFragment extends BaseAutoPlayFeedFragment implements AudioPlayListener, View.OnClickListener {
    private static final String TAG = "DynamicFeedFragment";
    /**
     * Page id passed to the living entrance card when it binds room data; the analytics events use
     * the separate getCurrentPageId value instead.
     */
    public static final String PAGE_ID = "Android_DynamicFeedFragment";

    /**
     * Preferences key that stores the local midnight of the day the user closed the push prompt;
     * isNotificationPromptShownToday compares it with today's midnight to keep the prompt hidden
     * for the rest of that day.
     */
    private static final String KEY_LAST_SHOW_NOTIFICATION_TIME = "lastShowDynamicNotificationTime";
    private VisitorEmptyView visitorEmptyView;
    private ConstraintLayout container;
    /**
     * Created once in getHeaderView; setEmptyVisible and onFollowedLoaded use it directly, so
     * getHeaderView must have run before they are called.
     */
    View headerView;
    private RecyclerView anchorRecyclerView;
    private HomeRefreshCallback headerCallback;
    private boolean viewCreated;
    /**
     * Together with viewCreated this gates the single deferred initial load in setUserVisibleHint;
     * it is cleared after that load so later visibility changes do not reload.
     */
    private boolean needsInitData;
    /**
     * Built in initExposureHelper and attached to the anchor row; resetExposure clears it after
     * each new anchor list or entrance exposure so the same anchors can be reported again.
     */
    private ExposureHelper exposureHelper;
    private boolean isResumed;
    /**
     * Looked up in updatePushSettingView; onFollowedLoaded checks whether it is GONE before it
     * hides the whole header.
     */
    private View pushSettingGroup;
    private View livingCardGroup;
    private TextView tvLiveNow;
    private View emptyLayout;
    private View guideNiudanLayout;

    private View niudanCornerBg;
    private View animateView;
    private View niudanView;
    /**
     * Set true by onNiudanTransitionPrepare, read by the exit callback from
     * setupSharedElementCallback, and cleared in onSharedElementStart, so each prepare call
     * affects one transition.
     */
    public boolean niudanTransitionPending = false;
    private CareAboutLivingEntranceCardView careAboutLivingCardView;
    /**
     * Last response from onLivingRoomInfoLoaded, kept even when the header is not built yet;
     * reportLivingRoomShow reads its room count and sends 0 while it is null.
     */
    private DataLivingRoomResp livingRoomResp;
    /**
     * Defaults to true and is overwritten by the sticky CareAboutLivingEntranceEvent; when false,
     * onLivingRoomInfoLoaded still shows the header but does not bind data into the entrance card.
     */
    private boolean careRoomModelSwitch = true;

    @Override
    public boolean isAutoPlayEnabled() {
        return true;
    }

    @Override
    public void onNiudanTransitionPrepare() {
        // Only records that a niudan transition is coming; the shared element itself is mapped
        // later in onMapSharedElements.
        niudanTransitionPending = true;
    }
    @Override
    public int getPageType() {
        return 21;
    }

    @Override
    public CardType getCardType() {
        return CardType.DYNAMIC;
    }

    @Override
    public void showGuideNiudan() {
        // Both views come from findViewById in initView and are null if the layout lacks them or
        // the view is not created yet, so each is checked before use.
        View giftView = guideNiudanLayout;
        if (giftView != null) {
            giftView.setVisibility(View.VISIBLE);
        }
        View cornerView = niudanCornerBg;
        if (cornerView != null) {
            cornerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View getHeaderView() {
        // The header is inflated once and the same instance is returned afterwards; it starts GONE
        // and becomes visible only when updatePushSettingView decides the prompt should show or
        // live data arrives. It uses the base recyclerView, so that list must already exist.
        if (headerView == null) {
            headerView = View.inflate(getContext(), R.layout.header_home_follow, null);
            headerView.setVisibility(View.GONE);
            anchorRecyclerView = headerView.findViewById(R.id.rv_anchors);
            anchorRecyclerView.setLayoutManager(new ScrollControlLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            AnchorAdapter adapter = new AnchorAdapter(this,getActivity());
            anchorRecyclerView.setAdapter(adapter);
            anchorRecyclerView.setFocusable(false);
            recyclerView.setFocusable(false);

            livingCardGroup = headerView.findViewById(R.id.living_card_group);
            tvLiveNow = headerView.findViewById(R.id.tv_live_now);
            careAboutLivingCardView = headerView.findViewById(R.id.care_about_living_entrance_card_view);
            // Order matters: updatePushSettingView searches inside headerView, so the field must
            // be assigned first, and initExposureHelper reads the anchor adapter, so it must run
            // after setAdapter.
            updatePushSettingView();
            initExposureHelper();
        }

        return headerView;
    }

    @Override
    public void removeVisitorView() {
        // Does nothing before showVisitorView has ever run; otherwise it detaches the view from
        // its parent but keeps the instance so showVisitorView can reuse it.
        if (visitorEmptyView == null) {
            return;
        }
        ViewParent parent = visitorEmptyView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(visitorEmptyView);
        }

    }

    /**
     * Sends one page-show event with page id and value "7", and a second event carrying the
     * current and source page ids. It is called from onResume while visible and from every
     * setUserVisibleHint(true), so both returning to the app and switching tabs count as a show.
     */
    public void reportPageShow() {
        AnalyticsManager.getInstance().event("default", "index_followed_show")
                .page(getCurrentPageId())
                .value("7")
                .report();
        HashMap<String, String> params = new HashMap<>(2);
        params.put("Um_Key_NowPage", getCurrentPageId());
        params.put("Um_Key_SourcePage", getSourcePageId());
        AnalyticsUtils.onEvent(getContext(), "Um_Event_follow_page_show", params);
    }

    @Override
    public DynamicFeedAdapter getAdapter() {
        // The cast holds because createAdapter always builds a DynamicFeedAdapter.
        return (DynamicFeedAdapter) super.getAdapter();
    }

    @Override
    public int getListType() {
        return 8;
    }

    /**
     * As a sticky subscriber this receives an event posted even before the fragment registered;
     * the event is removed after reading so it is not delivered again, and the new switch value
     * takes effect on the next onLivingRoomInfoLoaded.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CareAboutLivingEntranceEvent event) {
        this.careRoomModelSwitch = event.myCareRoomModelSwitch;
        EventBusHelper.removeStickyEvent(CareAboutLivingEntranceEvent.class);
    }

    /**
     * Puts a freshly published item into both the adapter and the presenter so what the list shows
     * and the presenter's timeline stay in step, then hides the empty layout and the niudan guide;
     * a null item is ignored.
     */
    public void onPublishSuccess(TimelineItemResp feedItem) {
        if (feedItem == null) {
            return;
        }
        getAdapter().addItem(feedItem);
        getPresenter().addTimeline(feedItem);
        setEmptyVisible(false);
        hideGuideNiudan();
        Logger.i(TAG,"onPublishSuccess isResumed =  ,isVisibleToUser = " + isVisibleToUser());
    }

    @Override
    public void setEmptyVisible(boolean isVisible) {
        // Requires emptyLayout and headerView to exist. Showing the empty state also hides the
        // header and clears the load-more helper; hiding it does not bring the header back, which
        // is left to the data callbacks.
        emptyLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        if (isVisible) {
            headerView.setVisibility(View.GONE);
            loadMoreHelper.clear();
        }
    }

    /**
     * Must be set before a niudan transition runs, because the exit callback maps this view and
     * onSharedElementStart fades it in.
     */
    public void setNiudanView(View niudanView) {
        this.niudanView = niudanView;
    }

    /**
     * Read only once in initView when the refresh header is created, so it must be set before the
     * view is created; later calls do not reach that header.
     */
    public void setHeaderCallback(HomeRefreshCallback headerCallback) {
        this.headerCallback = headerCallback;
    }

    @Override
    public String getCurrentPageId() {
        return "index_followed";
    }

    @Override
    public String getSourcePageId() {
        // Falls back to this page's own id when no source was given, so an empty source yields
        // "index_followed".
        return !TextUtils.isEmpty(super.getSourcePageId()) ? super.getSourcePageId() : getCurrentPageId();
    }

    @NonNull
    @Override
    protected BaseDynamicFeedAdapter createAdapter(FeedConfig feedConfig) {
        // The adapter gets the presenter, page and module identifiers used for its analytics, plus
        // the device screen width for sizing items.
        BaseDynamicFeedAdapter dynamicFeedAdapter = new DynamicFeedAdapter(getContext(), getRequestPage(), feedConfig, getPresenter(), getPageTag(),
                getOwnerId(), getExtraParams(), getCurrentPageId(), getModuleId());
        dynamicFeedAdapter.setScreenWidth(DeviceUtils.getScreenWidth());
        return dynamicFeedAdapter;
    }

    @Override
    protected com.ethanhua.skeleton.SkeletonParams initSkeletonParams() {
        // Builds skeleton placeholder parameters bound to recyclerView with the dynamic feed
        // skeleton layout.
        return new com.ethanhua.skeleton.SkeletonParams.a_2()
                .j(recyclerView)
                .i(R.layout.skeleton_layout_dynamic_feed)
                .d();
    }

    @Override
    protected void initView(View rootView) {
        // super.initView runs first because the code below uses the recyclerView it sets up.
        super.initView(rootView);
        container = rootView.findViewById(R.id.container);

        // The custom refresh header uses the black frame animation and forwards its events to the
        // callback given in setHeaderCallback.
        HomeRefreshHeader header = new HomeRefreshHeader(getContext());
        header.setLoadingImageRes(R.drawable.frame_home_refresh_black);
        header.setIsDefaultLoading(false);
        recyclerView.setRefreshHeader(header);
        header.setCallback(headerCallback);
        emptyLayout = rootView.findViewById(R.id.empty_layout);
        guideNiudanLayout = rootView.findViewById(R.id.guide_niudan_layout);
        niudanCornerBg = rootView.findViewById(R.id.niudan_corner_bg);
        View giftBtn = rootView.findViewById(R.id.niudan_btn);
        animateView = rootView.findViewById(R.id.animate_view);
        if (giftBtn != null) {
            giftBtn.setOnClickListener(this);
        }

        // Registers the exit transition callback on the host activity; this runs during view
        // creation, when the fragment is attached and getActivity is available.
        setupSharedElementCallback();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 滚动停止时上报直播间曝光
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportLivingEntranceExposure();
                }
            }
        });
    }

    @Override
    public void onLivingRoomInfoLoaded(DataLivingRoomResp response) {
        // The response is stored before the header check so reportLivingRoomShow can use its count
        // later. With a header present it is made visible whether or not the card gets bound.
        livingRoomResp = response;
        if (headerView == null) {
            return;
        }
        headerView.setVisibility(View.VISIBLE);
        if (careRoomModelSwitch) {
            careAboutLivingCardView.bindData(response, PAGE_ID);
        }
    }

    @Override
    public void showVisitorView() {
        // Before initView there is no container to host the view, so the call does nothing.
        if (container == null) {
            return;
        }

        // Created once and reused; a generated id is set on it so it can take part in
        // ConstraintLayout positioning.
        if (visitorEmptyView == null) {
            visitorEmptyView = new VisitorEmptyView(getContext());
            visitorEmptyView.setLoginViewBackgroundResource(R.drawable.bg_btn_common_purple);
            visitorEmptyView.setId(View.generateViewId());
        }

        // Detaching from any previous parent first avoids the IllegalStateException that addView
        // throws for a child that already has a parent, so repeated calls are allowed.
        ViewParent parent = visitorEmptyView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(visitorEmptyView);
        }
        container.addView(visitorEmptyView);
        // addView on a ConstraintLayout gives ConstraintLayout.LayoutParams, and constraining all
        // four sides to the container centers the view in it.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) visitorEmptyView.getLayoutParams();
        layoutParams.leftToLeft = container.getId();
        layoutParams.rightToRight = container.getId();
        layoutParams.topToTop = container.getId();
        layoutParams.bottomToBottom = container.getId();
    }

    @Override
    protected BaseDynamicFeedPresenter createPresenter() {
        return new DynamicFeedPresenter();
    }

    @Override
    public void setNoMore(boolean hasNoMore) {
        // recyclerView is null before the view is created, in which case the flag is dropped.
        if (recyclerView != null) {
            recyclerView.setNoMore(hasNoMore);
        }
    }

    @Override
    public long getModuleId() {
        return 18001L;
    }

    @Override
    public void onFollowedLoaded(List<DataDynamicFeedFlow.LivingEntity> data, String totalNum) {
        // Clears the anchor row first, so an empty or null result leaves it empty. With no data
        // the live group is hidden, and the whole header is hidden only if the push prompt is
        // already GONE. With data the header and group are shown, anchors are filled, exposure is
        // reset so visible anchors report again, and the full list is reported.
        BaseRecyclerAdapter anchorAdapter = (BaseAnchorAdapter) anchorRecyclerView.getAdapter();
        anchorAdapter.clear();
        if (data == null || data.size() == 0) {
            livingCardGroup.setVisibility(View.GONE);
            // 推送设置区域已隐藏时，无直播内容则隐藏整个头部
            if (pushSettingGroup != null && pushSettingGroup.getVisibility() == View.GONE) {
                headerView.setVisibility(View.GONE);
                notifyLivingItemChanged();
            }
        } else {
            headerView.setVisibility(View.VISIBLE);
            livingCardGroup.setVisibility(View.VISIBLE);
            anchorAdapter.addAll(data);
            // The count text is shown exactly as given; a null or empty value hides the label.
            if (!TextUtils.isEmpty(totalNum)) {
                tvLiveNow.setVisibility(View.VISIBLE);
                tvLiveNow.setText(totalNum);
            } else {
                tvLiveNow.setVisibility(View.GONE);
            }
            resetExposure();
            reportLivingRoomsExposure(data);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the niudan button is handled; any other view id is ignored.
        int i = v.getId();
        if (i == R.id.niudan_btn) {
            Intent intent = new Intent(getActivity(), GashaponActivity.class);
            // Opens GashaponActivity with from_type 8 and can_play true.
            intent.putExtra("from_type", 8);
            intent.putExtra("can_play", true);
            // animateView is shared under the name "niudan_machine", the same name the exit
            // callback maps back to niudanView when returning.
            Pair<View, String> niudanPair = Pair.create(animateView, "niudan_machine");
            startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), niudanPair).toBundle());
        }
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // needsInitData is set before inflating but viewCreated only after inflation succeeds, so
        // if inflation throws, the deferred load in setUserVisibleHint never runs. Any Throwable
        // is logged and the possibly null rootView is returned. Pull-to-refresh swipe is off and
        // load-more is on for this list.
        try {
            needsInitData = true;
            rootView = inflater.inflate(R.layout.fragment_dynamic_feed, container, false);
            viewCreated = true;
            setSwipeEnabled(false);
            setLoadMoreEnabled(true);
            initView(rootView);
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.i(TAG,e.getMessage());
        }

        return rootView;
    }

    /**
     * 初始化曝光帮助类
     */
    private void initExposureHelper() {
        // Does nothing until getHeaderView has created the anchor row.
        if (anchorRecyclerView == null) {
            return;
        }
        BaseAnchorAdapter adapter = (BaseAnchorAdapter) anchorRecyclerView.getAdapter();
        exposureHelper = new ExposureHelper();
        // One list is reused for every exposure callback and cleared at the start of each.
        List<DataLiveRoomInfo> roomList = new ArrayList<>();
        exposureHelper.setOnExposureListener(new ExposureHelper.OnExposureListener() {
            @Override
            public void onExposure(int firstVisibleItemPosition, int lastVisibleItemPosition) {
                if (adapter == null) {
                    return;
                }
                List<DataDynamicFeedFlow.LivingEntity> dataList = adapter.getData();
                if (dataList == null) {
                    return;
                }
                int dataSize = dataList.size();
                roomList.clear();
                // The loop stops at the last visible position or the end of the data, whichever
                // comes first: visible positions 2 to 5 with 4 anchors visit only 2 and 3. Each
                // room's location is set to its adapter position and entities without a room are
                // skipped.
                for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition && dataSize > i; i++) {
                    DataDynamicFeedFlow.LivingEntity livingEntity = dataList.get(i);
                    DataLiveRoomInfo room = livingEntity.getRoomResp();
                    if (room != null) {
                        room.setLocation(i);
                        roomList.add(room);
                    }
                }

                LivingRoomTracker.TRACKER.reportShow(roomList, getContext());
            }
        });
        exposureHelper.attachRecyclerView(anchorRecyclerView);
    }

    /**
     * 重置曝光
     */
    private void resetExposure() {
        // Lets the helper report anchors that were already reported; a no-op before
        // initExposureHelper has run.
        if (exposureHelper != null) {
            exposureHelper.reset();
        }
    }

    /**
     * Checks only the first visible feed row and reports when that row's view contains the
     * entrance card, meaning the card is at the top of the screen. Because it runs on every scroll
     * idle, the show event is sent again each time scrolling stops with the card there.
     */
    private void reportLivingEntranceExposure() {
        if (layoutManager == null) {
            return;
        }

        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        if (firstVisibleItemPosition < 0) {
            return;
        }
        View view = layoutManager.findViewByPosition(firstVisibleItemPosition);
        if (view == null) {
            return;
        }
        CareAboutLivingEntranceCardView cardView = view.findViewById(R.id.care_about_living_entrance_card_view);

        if (cardView != null) {
            reportLivingRoomShow();
            cardView.reportExposure();
            resetExposure();
        }
    }

    private void reportLivingRoomShow() {
        // The room count comes from the last living-room response, or 0 if none has arrived.
        int sum = livingRoomResp == null ? 0 : livingRoomResp.getRoomCount();
        HashMap<String, String> params = new HashMap<>(2);
        params.put("living_room_sum", String.valueOf(sum));
        AnalyticsManager.getInstance()
                .event(getContext(), "consume", "my_carry_live_corridor_show")
                .value("3")
                .params(params)
                .report();
    }

    @Override
    public View getEmptyView() {
        // No base empty view is used; this fragment shows its own emptyLayout through
        // setEmptyVisible.
        return null;
    }

    /**
     * 上报直播间曝光
     *
     * @param livingEntities 直播间数据
     */
    private void reportLivingRoomsExposure(List<DataDynamicFeedFlow.LivingEntity> livingEntities) {
        // Null entities are skipped, and nothing is reported when the list is null, empty, or
        // yields no rooms.
        if (livingEntities == null || livingEntities.isEmpty()) {
            return;
        }

        List<DataLiveRoomInfo> roomInfos = new ArrayList<>();
        for (DataDynamicFeedFlow.LivingEntity livingEntity : livingEntities) {
            if (null == livingEntity){
                continue;
            }
            roomInfos.add(livingEntity.getRoomResp());
        }

        if (roomInfos.isEmpty()) {
            return;
        }
        LivingRoomTracker.TRACKER.reportExposure(roomInfos, getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page show is reported on resume only while the fragment is the visible tab.
        isResumed = true;
        if (isVisibleToUser()) {
            reportPageShow();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    public View getLoadingView() {
        return null;
    }

    @Override
    public boolean isLazyLoadEnabled() {
        return true;
    }

    /**
     * Every time the page becomes visible it reports a page show and checks the push-setting
     * dialog. The first visible hint after the view exists runs initData and onRefresh once; if
     * visibility comes before the view is created, nothing loads until the next true hint.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            reportPageShow();
            OpenPushSettingDialogActivity.checkAndShow(getContext());
            if (needsInitData && viewCreated) {
                initData();
                onRefresh();
                needsInitData = false;
            }
        }
    }

    @Override
    public void onLivingRoomClick(DataLiveRoomInfo info) {
        // The room id parameter is added only when info is non-null, but the click event is
        // reported either way.
        HashMap<String, String> params = new HashMap<>(2);
        if (info != null) {
            params.put("living_room", String.valueOf(info.getRoomId()));
        }
        AnalyticsManager.getInstance().event("default", "click_livezone")
                .page(getCurrentPageId())
                .value("1")
                .params(params)
                .report();
    }

    /**
     * Close saves the closed state for the current login, hides the prompt, refreshes the living
     * entrance item if the live group is hidden too, and stores today's midnight so the prompt
     * stays hidden until the next day. The confirm button opens notification settings.
     */
    private void bindPushSettingListeners(View headerView) {
        headerView.findViewById(R.id.iv_to_open_ntfc_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsUtils.onEvent(getContext(), "click_followtab_openpush_close");
                PushSettingUtils.saveClosed(LoginInfoManager.getInstance()
                        .getDataLogin());
                pushSettingGroup.setVisibility(View.GONE);
                if (livingCardGroup.getVisibility() == View.GONE) {
                    notifyLivingItemChanged();
                }
                if (getContext() != null){
                    SpUtils.put(getContext(), KEY_LAST_SHOW_NOTIFICATION_TIME, getTodayStartMillis());
                }
            }
        });
        headerView.findViewById(R.id.tv_to_open_ntfc_setting).setOnClickListener(new ConfirmClickListener() {
            @Override
            public void onConfirm(View v) {
                AnalyticsUtils.onEvent(getContext(), "click_followtab_openpush_ok");
                openNotificationSettings();
            }
        });
    }

    /**
     * 设置通知按钮的样式
     */
    private void updatePushSettingView() {
        // shouldShowPushSetting decides the visibility of both the header and the prompt group,
        // and the texts and click listeners are set only when the prompt is shown.
        pushSettingGroup = headerView.findViewById(R.id.push_setting_group);

        boolean shouldShow = (shouldShowPushSetting());
        if (!shouldShow) {
            headerView.setVisibility(View.GONE);
            pushSettingGroup.setVisibility(View.GONE);
        } else {
            headerView.setVisibility(View.VISIBLE);
            pushSettingGroup.setVisibility(View.VISIBLE);
        }

        TextView tvOpenNotificationTip = headerView.findViewById(R.id.tv_open_notification_tip);
        TextView tvOpenNotificationSubTip = headerView.findViewById(R.id.tv_open_notification_sub_tip);
        TextView tvOpenNotificationToSetting = headerView.findViewById(R.id.tv_to_open_ntfc_setting);

        if (shouldShow) {
            tvOpenNotificationTip.setText(R.string.open_notification_sub_tip);
            // Keeps the current typeface family and only adds bold.
            tvOpenNotificationTip.setTypeface(tvOpenNotificationTip.getTypeface(), Typeface.BOLD);
            tvOpenNotificationSubTip.setText(R.string.open_notification_tip);
            tvOpenNotificationToSetting.setText(R.string.open_notification_to_setting);
            bindPushSettingListeners(headerView);
        }
    }

    /**
     * 获取今日0点的时间戳
     *
     * @return 今日的0点
     */
    private long getTodayStartMillis() {
        // Adding the raw offset before truncating to whole days gives the local day, and
        // subtracting it again moves that to the zone's midnight. For UTC+8 the offset is
        // 28,800,000 ms, so the result is 8 hours before a UTC midnight, which is 00:00 in UTC+8.
        // The raw offset leaves out daylight saving.
        return (System.currentTimeMillis() + TimeZone.getDefault().getRawOffset()) / 86400000L * 86400000L - TimeZone.getDefault().getRawOffset();
    }

    /**
     * 判断今天是否弹出通知引导
     *
     * @return true=今日已弹出/不再弹出；false=还未弹出
     */
    private boolean isNotificationPromptShownToday() {
        // With no context it returns true, so the prompt is treated as already shown and stays
        // hidden.
        Context context = getContext();
        if (context == null) {
            return true;
        }
        // The stored value defaults to 0, which never equals a real midnight, so a user who never
        // closed the prompt sees it. Exact equality also means a different stored day, or a
        // changed time zone offset, shows the prompt again.
        long lastTime = (long) SpUtils.get(getContext(), KEY_LAST_SHOW_NOTIFICATION_TIME, 0L);
        long todayStartMillis = getTodayStartMillis();

        return todayStartMillis == lastTime;
    }

    /**
     * 判断是否显示推送设置组件
     */
    private boolean shouldShowPushSetting() {
        // Logged-out users never see the prompt; logged-in users see it while push is disabled and
        // it was not closed today.
        if (!LoginFactory.getInstance().getLoginUtil().isLogin()) {
            return false;
        }
        return !PushSettingUtils.isPushEnabled() && !isNotificationPromptShownToday();
    }

    /**
     * 跳转到系统通知设置页面
     */
    private void openNotificationSettings() {
        // Does nothing when not logged in; otherwise it opens the system settings and then reports
        // the click.
        if (!isLoggedIn()){
            return;
        }
        PushSettingUtils.jumpToSettings(getContext());
        reportNotificationClick();
    }

    /**
     * 通知列表项发生变化
     */
    private void notifyLivingItemChanged() {
        // The upper bound is header count plus item count: with 1 header and 10 items the bound is
        // 11, so entrance position 3 is refreshed and position 11 is skipped.
        if (getAdapter() != null) {
            // 获取总数据量
            int totalCount = getAdapter().getHeaderCount() + getAdapter().getItemCount();

            // 获取要操作的位置
            int currentPosition = getAdapter().getLivingEntrancePosition();

            // 只有在有效范围内才执行操作
            if (currentPosition < totalCount) {
                getAdapter().notifyItemChanged(currentPosition);
            }
        }
    }

    /**
     * 上报推送设置点击事件
     */
    private void reportNotificationClick() {
        AnalyticsManager.getInstance().event("default", "index_followed_click_notification")
                .page(getCurrentPageId())
                .value("1")
                .report();
    }

    private void setupSharedElementCallback() {
        // The callback belongs to the host activity, so it fires for that activity's exit
        // transitions, and it acts only while niudanTransitionPending is set.
        getActivity().setExitSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                // The flag is set by onNiudanTransitionPrepare. It is cleared when the fade-in starts,
                // so later exit transitions do not remap "niudan_machine".
                if (niudanTransitionPending) {
                    // niudanView replaces whatever was mapped under "niudan_machine", and the feed
                    // replays its bottom-in layout animation at the same time.
                    sharedElements.put("niudan_machine",niudanView);
                    playRecyclerLayoutAnimation(recyclerView);
                }
                Logger.i(TAG,"onMapSharedElements: " + niudanTransitionPending + " / " + sharedElements);
            }

            @Override
            public void onSharedElementStart(List<String> sharedElementNames, List<View> sharedElements, List<View> sharedElementSnapshots) {
                super.onSharedElementStart(sharedElementNames, sharedElements, sharedElementSnapshots);
                if (niudanTransitionPending) {
                    // The flag is cleared before animating so only one transition fades niudanView
                    // in; the fade takes it from alpha 0 to 1 over 150 ms.
                    niudanTransitionPending = false;
                    niudanView.setVisibility(View.VISIBLE);
                    ObjectAnimator animator = ObjectAnimator.ofFloat(niudanView,"Alpha",0f,1f);
                    animator.setDuration(150);
                    animator.start();
                }
            }
        });
    }

    private void playRecyclerLayoutAnimation(RecyclerView view) {
        // The layout animation only runs on the next layout pass, so the data set is marked
        // changed to rebind the items and the animation is then scheduled.
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(view.getContext(), R.anim.layout_animation_bottom_in);
        view.setLayoutAnimation(controller);
        view.getAdapter().notifyDataSetChanged();
        view.scheduleLayoutAnimation();
    }

    @Override
    public void hideGuideNiudan() {
        // Reverses showGuideNiudan, with the same null checks for views missing from the layout.
        View giftView = guideNiudanLayout;
        if (giftView != null) {
            giftView.setVisibility(View.GONE);
        }
        View cornerView = niudanCornerBg;
        if (cornerView != null) {
            cornerView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity && isVisibleToUser()) {
            MainActivity mainActivity = (MainActivity) activity;
            int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            // Subtracting the header count tells whether the list has scrolled past its first
            // content row: with 2 headers and first visible position 5, 5 - 2 = 3 > 0. Then a
            // scroll of dy 40 hides the button, dy -40 shows it, and steps between -30 and 30
            // leave it unchanged; at or above the first row the button is always hidden.
            if (firstVisibleItemPosition - recyclerView.getAllHeaderCount() > 0) {
                if (dy > 30) {
                    mainActivity.hideBackToTop();
                } else if (dy < -30) {
                    mainActivity.showBackToTop();
                }
            } else {
                mainActivity.hideBackToTop();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        // Shows the refreshing state and clears no-more before reloading, so load-more works again
        // after a list that had reached its end.
        setRefreshing(true);
        setNoMore(false);
        onRefresh();
    }

    @Override
    protected boolean isBindEventBus() {
        // Returning true asks the base class to bind this fragment to the event bus, which the two
        // @Subscribe handlers depend on.
        return true;
    }

}
