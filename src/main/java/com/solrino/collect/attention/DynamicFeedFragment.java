/*
 * Shows the feed of followed users as a pull-to-refresh list whose header holds a horizontal strip
 * of live rooms, a living-room entrance card and a prompt to turn on notifications. The presenter
 * from createPresenter reports back through the view callbacks (showLivingEntities,
 * showLivingRoomHeader, showLoginGuide, setRefreshing), which toggle the header groups and fill
 * the adapters. getHeaderView inflates the header once and has to run before showLivingEntities,
 * which uses anchorsRecycler, livingCardGroup and tvLiveNow without null checks. The first load
 * waits until the page is visible and its view exists, and analytics events go out on page show,
 * when scrolling stops and when strip exposure changes.
 */
package com.solrino.collect.attention;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.SkeletonParams;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.basemodule.utils.PushSettingUtils;
import com.solrino.basemodule.view.OpenPushSettingDialogActivity;
import com.solrino.collect.R;
import com.solrino.collect.attention.adapter.AttentionGridAdapter;
import com.solrino.collect.attention.adapter.AttentionLiveAdapter;
import com.solrino.collect.attention.adapter.AttentionSmallLaneAdapter;
import com.solrino.collect.attention.manager.ScrollControlLinearLayoutManager;
import com.solrino.collect.attention.view.CareAboutLivingEntranceCardView;
import com.solrino.collect.dynamic.adapter.AutoPlayAdapter;
import com.solrino.collect.dynamic.ui.AutoPlayFeedPresenter;
import com.solrino.collect.dynamic.ui.BaseAutoPlayFeedFragment;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.login.visitor.VisitorEmptyView;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataLivingRoomResp;
import com.solrino.data.recommend.DataDynamicFeedFlow;
import com.solrino.sharedbox.analytics.ScrollExposureTracker;
import com.solrino.ui.refresh.HomeRefreshHeader;
import com.solrino.ui.refresh.RefreshCallback;
import com.solrino.unitydata.TimelineItemResp;

import analytics3.AnalyticsUtil;
import app.eventbus.EventBusHelper;
import app.feed.FeedPageType;
import app.log.AppLogger;
import app.skin4.SkinStateApi;
import livecard.LivingCardEvent;
import media.listener.TrackListener;
import refresh.RefreshEvent;
import ui.click.DebouncedClickListener;
import adv.LiveAdvReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 动态流列表
 */
public class DynamicFeedFragment extends BaseAutoPlayFeedFragment implements AttentionLiveView {

    private ConstraintLayout container;
    private VisitorEmptyView visitorEmptyView;
    View headerView;
    private ImageView emptyArrow;

    private View pushSettingGroup;
    private View livingCardGroup;
    private ScrollExposureTracker exposureTracker;
    private RecyclerView anchorsRecycler;
    public static final String TAG = "DynamicFeedFragment";
    /**
     * Set when the view is created and cleared after the first visible load in setUserVisibleHint,
     * so that initial refresh runs once per created view.
     */
    private boolean needLoad;
    private ScrollListener scrollListener;
    public static final String PAGE_ID = "Android_DynamicFeedFragment";
    /**
     * Last response passed to showLivingRoomHeader; reportLivingShow reads its room count and uses
     * 0 while it is still null.
     */
    private DataLivingRoomResp livingRoomResp;
    private TextView tvLiveNow;
    /**
     * Preference key holding the start-of-day millis of the day the push prompt was dismissed;
     * isPushTipShownToday compares it with today's start.
     */
    private static final String KEY_LAST_SHOW_NOTIFICATION_TIME = "lastShowDynamicNotificationTime";
    /**
     * Together with needLoad, this gates the first load, because setUserVisibleHint can arrive
     * before the layout has been inflated.
     */
    private boolean viewCreated;

    /**
     * Changes the host activity's skin by scroll direction, but only when the host implements
     * SkinStateApi and the page is visible to the user.
     */
    @Override
    protected void onRecyclerScrolled(int dx, int dy) {
        super.onRecyclerScrolled(dx, dy);
        FragmentActivity activity = getActivity();
        if (!(activity instanceof SkinStateApi)) {
            return;
        } else if (!isVisibleToUser()) {
            return;
        }
        SkinStateApi skinStateApi = (SkinStateApi) activity;

        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();

        // Header rows counted by the list are subtracted, so position 0 is the first feed item;
        // while a header or the first feed item is at the top, the skin is refreshed on every
        // scroll event.
        int firstPosition = firstVisiblePosition - recyclerView.getAllHeaderCount();
        if (firstPosition > 0) {
            // Inside the feed, a scroll event of 30 px or less either way leaves the skin alone:
            // dy = 45 refreshes it, dy = -45 resets it, dy = 10 does nothing.
            int scrollJudgeDiff = 30;
            if (dy > scrollJudgeDiff) {
                skinStateApi.refreshSkin();
            } else if (dy < -scrollJudgeDiff) {
                skinStateApi.resetSkin();
            }
        } else {
            skinStateApi.refreshSkin();
        }

    }

    private boolean isResumed;
    private View emptyLayout;
    /**
     * Filled from the header in getHeaderView and bound in showLivingRoomHeader, only while
     * showLivingCard is true.
     */
    private CareAboutLivingEntranceCardView livingEntranceCard;

    /**
     * A page load has finished: the pull-refresh or load-more started on the list is completed,
     * which is what refreshList does.
     */
    @Override
    public void onLoadComplete() {
        refreshList();
    }

    /**
     * Builds on the base list setup: it installs a refresh header that reports to refreshCallback
     * and a scroll listener that drives exposure reporting and the external ScrollListener.
     */
    @Override
    protected void initView(View view) {
        super.initView(view);
        container = view.findViewById(R.id.container);
        emptyArrow = view.findViewById(R.id.img_empty_arrow);
        // Applies a flag that setEmptyArrowVisible may have stored before the view existed, when
        // emptyArrow was still null.
        setEmptyArrowVisible(emptyArrowVisible);
        HomeRefreshHeader refreshHeader = new HomeRefreshHeader(getContext());
        refreshHeader.setLoadingImageRes(R.drawable.frame_home_refresh_black);
        refreshHeader.setIsDefaultLoading(false);
        recyclerView.setRefreshHeader(refreshHeader);
        // The callback is read at this moment, so setRefreshCallback has to be called before
        // initView for the header to receive it.
        refreshHeader.setCallback(refreshCallback);
        emptyLayout = view.findViewById(R.id.empty_layout);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Exposure is checked only once the scroll settles, which gives one report per
                // stop instead of one per frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportLivingCardExposure();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Passes every scroll delta on to the optional listener set through
                // setScrollListener.
                if (scrollListener != null) {
                    scrollListener.onScrolled(recyclerView, dx, dy);
                }
            }
        });
    }

    /**
     * Looks for the entrance card inside the first visible row. Only when that row contains it
     * does the method send the corridor show event, refresh the card's own exposure and schedule a
     * report for the anchor strip.
     */
    private void reportLivingCardExposure() {
        if (layoutManager == null) {
            return;
        }
        int firstCompletelyVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        // A negative position (RecyclerView.NO_POSITION) means no rows are laid out, so there is
        // nothing to inspect.
        if (firstCompletelyVisibleItemPosition < 0) {
            return;
        }
        View firstVisibleView = layoutManager.findViewByPosition(firstCompletelyVisibleItemPosition);
        if (firstVisibleView == null) {
            return;
        }
        CareAboutLivingEntranceCardView entranceCard = firstVisibleView.findViewById(
                R.id.care_about_living_entrance_card_view);
        if (entranceCard != null) {
            reportLivingShow();
            entranceCard.refreshExposure();
            flushExposure();
        }
    }

    /**
     * Sends a page-scoped show event carrying the number of live rooms, which is 0 before any
     * header data has arrived.
     */
    private void reportLivingShow() {
        int roomCount = livingRoomResp == null ? 0 : livingRoomResp.getRoomCount();
        HashMap<String, String> umengMap = new HashMap<>(2);
        umengMap.put("living_room_sum", String.valueOf(roomCount));
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(
                        getContext(), "consume", "my_carry_live_corridor_show")
                .setType("3")
                .setParams(umengMap)
                .send();
    }

    /**
     * Attaches a tracker to the horizontal anchor strip. Each time its visible range changes, the
     * rooms at positions position1..position2 inclusive get their location set to their adapter
     * index and are reported as one batch. The adapter is read once here, so a later setAdapter on
     * the strip is not seen.
     */
    private void initExposureTracker() {
        if (anchorsRecycler == null) {
            return;
        }
        final AttentionLiveAdapter adapter = (AttentionLiveAdapter) anchorsRecycler.getAdapter();
        // One list is reused and cleared on every callback instead of allocating a new one per
        // range change.
        final List<DataLiveRoomInfo> roomList = new ArrayList<>();
        exposureTracker = new ScrollExposureTracker();
        exposureTracker.setListener(new ScrollExposureTracker.ExposureListener() {
            @Override
            public void onVisibleRangeChanged(int position1, int position2) {
                if (adapter == null) {
                    return;
                }
                List<DataDynamicFeedFlow.LivingEntity> livingEntityList = adapter.getItems();
                if (livingEntityList == null) {
                    return;
                }
                int size = livingEntityList.size();
                int right = position2;
                int left = position1;
                roomList.clear();
                // The range is clipped at the adapter size and entries without room data are
                // skipped; for example, range 3..7 over 5 items reports positions 3 and 4.
                for (int position = left; position <= right; position++) {
                    if (size <= position) {
                        break;
                    }
                    DataLiveRoomInfo roomResp = livingEntityList.get(position).getRoomResp();
                    if (roomResp == null) {
                        continue;
                    }
                    roomResp.setLocation(position);
                    roomList.add(roomResp);
                }
                // 打点曝光
                LiveAdvReporter.Companion.reportHeatingShowList(roomList, getContext());
            }
        });
        exposureTracker.attachRecyclerView(anchorsRecycler);
    }

    /**
     * Does nothing until getHeaderView has created the tracker.
     */
    private void flushExposure() {
        if (exposureTracker != null) {
            exposureTracker.scheduleReport();
        }
    }

    /**
     * Shifts the current time by the zone's raw offset, floors it to a whole day, then shifts it
     * back (DST ignored). For example, now = 90,000,000 ms and an offset of 28,800,000 gives
     * 86,400,000 − 28,800,000 = 57,600,000.
     */
    private long getTodayStartMillis() {
        int rawOffset = TimeZone.getDefault().getRawOffset();
        return (((System.currentTimeMillis() + rawOffset) / (1000 * 60 * 60 * 24)) * (1000 * 60 * 60 * 24))
                - rawOffset;
    }

    /**
     * A missing context counts as already shown, which keeps the prompt hidden while detached; the
     * stored value defaults to 0, so a prompt that was never dismissed never matches today's
     * start.
     */
    private boolean isPushTipShownToday() {
        if (getContext() == null) {
            return true;
        }
        long todayStartMillis = getTodayStartMillis();
        long lastShowMillis = SpUtils.get(getContext(), KEY_LAST_SHOW_NOTIFICATION_TIME, 0L);
        return todayStartMillis == lastShowMillis;
    }

    /**
     * When the prompt is not due, the whole header is hidden along with the push group; the
     * living-room callbacks make the header visible again when they have content. Texts and click
     * handlers are set only when the prompt is shown.
     */
    private void setupPushSettingView() {
        pushSettingGroup = headerView.findViewById(R.id.push_setting_group);
        boolean shouldShowPushSetting = shouldShowPushSetting();
        if (!shouldShowPushSetting) {
            headerView.setVisibility(View.GONE);
            pushSettingGroup.setVisibility(View.GONE);
        } else {
            headerView.setVisibility(View.VISIBLE);
            pushSettingGroup.setVisibility(View.VISIBLE);
        }
        TextView tvNtfcTip = headerView.findViewById(R.id.tv_open_notification_tip);
        TextView tvNtfcTipSub = headerView.findViewById(R.id.tv_open_notification_sub_tip);
        TextView tvSetting = headerView.findViewById(R.id.tv_to_open_ntfc_setting);
        if (shouldShowPushSetting) {
            tvNtfcTip.setText(R.string.open_notification_sub_tip);
            tvNtfcTip.setTypeface(tvNtfcTip.getTypeface(), Typeface.BOLD);
            tvNtfcTipSub.setText(R.string.open_notification_tip);
            tvSetting.setText(R.string.open_notification_to_setting);
            bindPushSettingClicks(headerView);
        }
    }

    // 是否需要打开推送
    private boolean shouldShowPushSetting() {
        // The prompt is due only for a logged-in user whose system notifications are off and who
        // has not dismissed it today.
        boolean isLogin = LoginFactory.getInstance().getLoginUtil().isLogin();
        if (!isLogin) {
            return false;
        }
        return !PushSettingUtils.isNotificationEnabled() && !isPushTipShownToday();
    }

    private static View getLivingCardGroup(DynamicFeedFragment fragment) {
        return fragment.livingCardGroup;
    }

    private static View getPushSettingGroup(DynamicFeedFragment fragment) {
        return fragment.pushSettingGroup;
    }

    /**
     * Rebinds the first row after the header so the list redraws once the header has lost its
     * visible content.
     */
    private static void refreshPushCard(DynamicFeedFragment fragment) {
        fragment.notifyLastItemChanged();
    }

    /**
     * Reports each non-null entity's room in one batch as soon as live entities arrive, apart from
     * the scroll-based reports of the exposure tracker.
     */
    private void reportLivingRoomsShow(List<DataDynamicFeedFlow.LivingEntity> livingEntityList) {
        if (livingEntityList == null || livingEntityList.isEmpty()) {
            return;
        }
        List<DataLiveRoomInfo> roomList = new ArrayList<>();
        for (DataDynamicFeedFlow.LivingEntity livingEntity : livingEntityList) {
            if (livingEntity == null) {
                continue;
            }
            roomList.add(livingEntity.getRoomResp());
        }
        if (roomList.isEmpty()) {
            return;
        }
        LiveAdvReporter.Companion.reportHeatingShowList(roomList, getContext());
    }

    private static long getDayStartTime(DynamicFeedFragment fragment) {
        return fragment.getTodayStartMillis();
    }

    private static void onPushConfirmed(DynamicFeedFragment fragment) {
        fragment.openNotificationSettings();
    }

    /**
     * Closing records today's start in preferences, so isPushTipShownToday keeps the prompt hidden
     * until the next day; confirming sends a click event and goes through
     * openNotificationSettings.
     */
    private void bindPushSettingClicks(View headerView) {
        headerView.findViewById(R.id.iv_to_open_ntfc_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsUtil.logPageStart(getContext(), "click_followtab_openpush_close");
                PushSettingUtils.recordPushClosed(LoginInfoManager.getInstance().getDataLogin());
                getPushSettingGroup(DynamicFeedFragment.this).setVisibility(View.GONE);
                // With the living card group also gone, the header has nothing left to show, so
                // the first feed row is rebound to redraw around it.
                if (getLivingCardGroup(DynamicFeedFragment.this).getVisibility() == View.GONE) {
                    refreshPushCard(DynamicFeedFragment.this);
                }
                if (getContext() != null) {
                    SpUtils.put(getContext(), KEY_LAST_SHOW_NOTIFICATION_TIME,
                            getDayStartTime(DynamicFeedFragment.this));
                }
            }

        });
        headerView.findViewById(R.id.tv_to_open_ntfc_setting).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                AnalyticsUtil.logPageStart(getContext(), "click_followtab_openpush_ok");
                onPushConfirmed(DynamicFeedFragment.this);
            }
        });
    }

    private void openNotificationSettings() {
        if (!isRefreshing()) {
            return;
        }
        PushSettingUtils.jumpToNotificationSettings(getContext());
        reportOpenNotificationClick();
    }

    /**
     * 刷新头部之后的第一个条目
     */
    private void notifyLastItemChanged() {
        // Counts the adapter's items plus the list's own header rows and notifies index
        // headerCount, the first row after the headers, only if it exists; for example, 5 items, 1
        // list header row and headerCount 1 give itemCount 6, so position 1 is notified.
        if (getAdapterInternal() == null) {
            return;
        }
        int itemCount = getAdapterInternal().getItemCount() + getAdapterInternal().getXRecyclerHeaderCount();
        int headerCount = getAdapterInternal().getHeaderCount();
        if (headerCount < itemCount) {
            getAdapterInternal().notifyItemChanged(headerCount);
        }
    }

    private void reportOpenNotificationClick() {
        AnalyticsManager.getInstance()
                .createEventBuilder("default", "index_followed_click_notification")
                .setPageId(getCurrentPageId())
                .setType("1")
                .send();
    }

    /**
     * Reuses a single visitor view and detaches it from any current parent first, since Android
     * throws when adding a view that already has a parent.
     */
    @Override
    public void showLoginGuide() {
        if (container == null) {
            return;
        }
        if (visitorEmptyView == null) {
            visitorEmptyView = new VisitorEmptyView(getContext());
            visitorEmptyView.setLoginViewBackgroundResource(R.drawable.bg_btn_common_purple);
            visitorEmptyView.setId(View.generateViewId());
        }

        ViewParent parent = visitorEmptyView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(visitorEmptyView);
        }
        container.addView(visitorEmptyView);

        ConstraintLayout.LayoutParams params =
                (ConstraintLayout.LayoutParams) visitorEmptyView.getLayoutParams();

        // Constraining all four edges to the container centres the guide inside it.
        params.leftToLeft = container.getId();
        params.rightToRight = container.getId();
        params.topToTop = container.getId();
        params.bottomToBottom = container.getId();
    }

    @Override
    public boolean isLiveRoomReportEnabled() {
        return true;
    }

    /**
     * true shows the empty layout, hides the header and clears the feed items; false only hides
     * the empty layout, which onPublishSuccess relies on after inserting a new item.
     */
    @Override
    public void setRefreshing(boolean refreshing) {
        emptyLayout.setVisibility(refreshing ? View.VISIBLE : View.GONE);
        if (refreshing) {
            headerView.setVisibility(View.GONE);
            adapter.clearItems();
        }
    }

    public boolean dataMarked = false;

    @Override
    public void scrollToTop() {
        dataMarked = true;
    }

    @Override
    public boolean isLoading() {
        return true;
    }

    @Override
    public int getFirstVisiblePosition() {
        return 8;
    }

    /**
     * Inflated once and cached. It stays hidden until push setup or the living-room callbacks show
     * it, and creating it also builds the anchor strip and its exposure tracker.
     */
    @Override
    public View getHeaderView() {
        if (headerView == null) {
            headerView = View.inflate(getContext(), R.layout.header_home_follow, null);
            headerView.setVisibility(View.GONE);
            anchorsRecycler = headerView.findViewById(R.id.rv_anchors);
            anchorsRecycler.setLayoutManager(new ScrollControlLinearLayoutManager(
                    getContext(), RecyclerView.HORIZONTAL, false));
            AttentionSmallLaneAdapter itemAdapter = new AttentionSmallLaneAdapter(this, getActivity());
            anchorsRecycler.setAdapter(itemAdapter);
            anchorsRecycler.setFocusable(false);
            recyclerView.setFocusable(false);
            livingCardGroup = headerView.findViewById(R.id.living_card_group);
            tvLiveNow = headerView.findViewById(R.id.tv_live_now);
            livingEntranceCard = headerView.findViewById(R.id.care_about_living_entrance_card_view);
            setupPushSettingView();
            initExposureTracker();
        }
        return headerView;
    }

    /**
     * Only sends a click event, adding the room id when a room is given.
     */
    @Override
    public void showRoomInfo(DataLiveRoomInfo roomResp) {
        HashMap<String, String> umengMap = new HashMap<>(2);
        if (roomResp != null) {
            umengMap.put("living_room", String.valueOf(roomResp.getRoomId()));
        }
        AnalyticsManager.getInstance()
                .createEventBuilder("default", "click_livezone")
                .setPageId(getCurrentPageId())
                .setType("1")
                .setParams(umengMap)
                .send();
    }

    /**
     * The response is stored even when the header does not exist yet, so the room count in
     * reportLivingShow stays current; the card is bound only while the last LivingCardEvent
     * allowed it.
     */
    @Override
    public void showLivingRoomHeader(DataLivingRoomResp roomResp) {
        livingRoomResp = roomResp;
        if (this.headerView == null) {
            return;
        }
        this.headerView.setVisibility(View.VISIBLE);
        if (showLivingCard) {
            livingEntranceCard.bindData(roomResp, PAGE_ID);
        }
    }

    @Override
    public FeedPageType getPageType() {
        return FeedPageType.DYNAMIC;
    }

    /**
     * Clears the strip first. An empty or null list hides the living group, and hides the header
     * as well only when the push group exists and is already gone. Otherwise it shows the strip,
     * shows the prefix label only when it is non-empty, schedules exposure and reports every room.
     */
    @Override
    public void showLivingEntities(List<DataDynamicFeedFlow.LivingEntity> livingEntityList, String prefixContent) {
        AttentionLiveAdapter attentionLiveAdapter =
                (AttentionLiveAdapter) anchorsRecycler.getAdapter();
        attentionLiveAdapter.clearItems();
        if (livingEntityList == null || livingEntityList.size() == 0) {
            livingCardGroup.setVisibility(View.GONE);
            View pushSettingGroup = this.pushSettingGroup;
            if (pushSettingGroup != null && pushSettingGroup.getVisibility() == View.GONE) {
                headerView.setVisibility(View.GONE);
                notifyLastItemChanged();
            }
        } else {
            headerView.setVisibility(View.VISIBLE);
            livingCardGroup.setVisibility(View.VISIBLE);
            attentionLiveAdapter.setItems(livingEntityList);
            if (!TextUtils.isEmpty(prefixContent)) {
                tvLiveNow.setVisibility(View.VISIBLE);
                tvLiveNow.setText(prefixContent);
            } else {
                tvLiveNow.setVisibility(View.GONE);
            }
            flushExposure();
            reportLivingRoomsShow(livingEntityList);
        }
    }

    /**
     * Sends two show events and is called both from onResume while visible and from
     * setUserVisibleHint(true), so each of those paths sends its own pair.
     */
    public void reportPageShow() {
        AnalyticsManager.getInstance()
                .createEventBuilder("default", "index_followed_show")
                .setPageId(getCurrentPageId())
                .setType("7")
                .send();
        HashMap<String, String> umengMap = new HashMap<>(2);
        umengMap.put("Um_Key_NowPage", getCurrentPageId());
        umengMap.put("Um_Key_SourcePage", getSourcePageId());
        AnalyticsUtil.logEventWithParams(getContext(),
                "Um_Event_follow_page_show", umengMap);
    }

    public interface ScrollListener {
        void onScrolled(RecyclerView recyclerView, int dx, int dy);
    }

    /**
     * Stores the flag even before the view exists, so initView can apply it later.
     */
    public void setEmptyArrowVisible(boolean visible) {
        emptyArrowVisible = visible;
        if (emptyArrow != null) {
            emptyArrow.setVisibility(emptyArrowVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Overwritten by each sticky LivingCardEvent and read by showLivingRoomHeader.
     */
    private boolean showLivingCard = true;
    private boolean emptyArrowVisible = true;

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    private RefreshCallback refreshCallback;

    @Override
    public AttentionGridAdapter getAdapterInternal() {
        return (AttentionGridAdapter) super.getAdapterInternal();
    }

    @Override
    public void hideLoginGuide() {
        if (visitorEmptyView == null) {
            return;
        }
        ViewParent parent = visitorEmptyView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(visitorEmptyView);
        }
    }

    /**
     * Inserts the published item into both the adapter and the presenter so their lists stay
     * aligned, then hides the empty layout; a null item is ignored.
     */
    public void onPublishSuccess(TimelineItemResp success) {
        if (success == null) {
            return;
        }
        getAdapterInternal().addItemAtTop(success);
        getPresenter().addItemAtTop(success);
        setRefreshing(false);
        AppLogger.common(TAG, "onPublishSuccess isResumed = " + " ," + "isVisibleToUser = " + isVisibleToUser());
    }

    @Override
    public String getCurrentPageId() {
        return "index_followed";
    }

    @Override
    public String getSourcePageId() {
        // Falls back to this page's own id when the base returns null or an empty string, since
        // TextUtils.isEmpty covers both.
        return !TextUtils.isEmpty(super.getSourcePageId()) ? super.getSourcePageId() : getCurrentPageId();
    }

    @Override
    public int getScrollOffset() {
        return 21;
    }

    @Override
    protected SkeletonParams initSkeletonParams() {
        return new SkeletonParams.a_2()
                .j(recyclerView)
                .i(R.layout.skeleton_layout_dynamic_feed)
                .d();
    }

    @Override
    protected AutoPlayFeedPresenter createPresenter() {
        return new AttentionLivePresenter();
    }

    /**
     * Any failure during inflation or setup is logged and swallowed, and the method returns
     * whatever rootView holds at that point.
     */
    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            needLoad = true;
            rootView = inflater.inflate(R.layout.fragment_dynamic_feed, container, false);
            viewCreated = true;
            setHeaderFlag(false);
            setLoadMoreFlag(true);
            initView(rootView);
        } catch (Throwable e) {
            e.printStackTrace();
            AppLogger.common(TAG, e.getMessage());
        }
        return rootView;
    }

    public void setRefreshCallback(RefreshCallback refreshCallback) {
        this.refreshCallback = refreshCallback;
    }

    @Override
    public View getTitleBarView() {
        return null;
    }

    @Override
    public View getEmptyView() {
        return null;
    }

    /**
     * Being sticky, an event posted before this fragment registered still applies; removing it
     * after reading stops a later subscriber from receiving the same stale value.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LivingCardEvent event) {
        showLivingCard = event.show;
        EventBusHelper.removeStickyEvent(LivingCardEvent.class);
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        if (isVisibleToUser()) {
            reportPageShow();
        }
    }

    /**
     * The flag is passed straight to setNoMore, so true marks that no more pages will load and
     * false re-enables load-more.
     */
    @Override
    public void setPageLoading(boolean pageLoading) {
        if (recyclerView != null) {
            recyclerView.setNoMore(pageLoading);
        }
    }

    @NonNull
    @Override
    protected AutoPlayAdapter createAdapter(TrackListener trackListener) {
        // The adapter gets a low-RAM flag from the device memory check in addition to the page and
        // tracking identifiers.
        AutoPlayAdapter autoPlayAdapter = new AttentionGridAdapter(getContext(), getRequestPage(), trackListener,
                getPresenter(), getTabType(), getCurrentPosition2(), getPageIndex(),
                getCurrentPageId(), getPageSourceId());
        autoPlayAdapter.setLowRamPhoneFlag(DeviceUtils.isMemoryLow());
        return autoPlayAdapter;
    }

    /**
     * On becoming visible it sends the page show events and may show the push dialog; the first
     * initData and refresh run once, and only after the view has been created.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            reportPageShow();
            OpenPushSettingDialogActivity
                    .showIfDue(getContext(), 0, 0);
            if (needLoad && viewCreated) {
                initData();
                onRefresh();
                needLoad = false;
            }
        }
    }

    @Override
    public long getPageSourceId() {
        return 18001L;
    }

    /**
     * A RefreshEvent re-enables the header, clears the no-more state through setPageLoading(false)
     * and starts a refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent refreshEvent) {
        setHeaderVisible(true);
        setPageLoading(false);
        onRefresh();
    }

}
