/*
 * Shows a guard-group panel in one of two layouts, chosen from the fromPageType argument. Values 1
 * and 2 use a scroll layout where the task view handles tasks itself; any other value uses a
 * coordinator layout with a tab pager of daily and weekly task fragments. The static factories
 * pack the response objects into arguments, and onCreateViewExecute unpacks them, finds the views,
 * wires callbacks and calls refreshData to fill the top, task and bottom views, the lazily
 * inflated gift card and the pager. Quitting, gift reminders and gift receiving go through the
 * presenter, whose results return via onDropOutSuccess, onGuardGiftRemindSet and
 * showGuardGiftReceive, while navigation and dismissal go to the GuardianPanelCallback.
 */
package com.solrino.room.panel.audience.guard;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.utils.DensityUtils;
import com.solrino.basemodule.adapter.FragmentListAdapter;
import com.solrino.collect.miniplayer.MiniPlayerManager;
import com.solrino.collect.route.CollectModule;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.chat.DataChatRoomResp;
import com.solrino.data.common.DataMiniPlayerInfo;
import com.solrino.data.guard.DataFansGroupDailyTask;
import com.solrino.data.guard.DataGuardSealActivity;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.room.R;
import com.solrino.room.guard.gift.GuardGiftCallback;
import com.solrino.room.guard.gift.GuardGiftReceiveDialogFragment;
import com.solrino.room.guard.gift.widget.GuardGiftCardView;
import com.solrino.room.melbenix.view.MelbeNixEntryCardView;
import com.solrino.room.network.data.DataGuardGiftReceiveResp;
import com.solrino.room.network.data.DataGuardianGiftList;
import com.solrino.room.network.data.DataGuardianGiftVO;
import com.solrino.room.panel.audience.guard.data.DataFansGroupResp;
import com.solrino.room.utils.LiveSharedPreferencesUtils;
import com.solrino.room.view.RoomGuardRankingBottomInfoView;
import com.solrino.room.view.RoomGuardRankingTaskView;
import com.solrino.room.view.RoomGuardRankingTopView;
import com.solrino.sharedbox.guard.utils.GuardUtils;
import com.solrino.ui.tablayout.KilaTabLayout;
import com.solrino.ui.tablayout.TabScaleListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event2.ActiveTimestamp;
import events.FansGroupRefreshEvent;
import events.GuardGroupQuitEvent;
import app.event2.ModeHolder;
import app.eventbus.EventBusHelper;
import app.log.AppLogger;
import uxa.UxaPageProvider;

/**
 * Acts as the presenter's view, as the tab listener of its own tab layout, and as an EventBus
 * subscriber, since isBindEventBus returns true.
 */
public class GuardianGroupFragment extends BaseMVPFragment<GuardianGroupActionPresenter>
        implements GuardianGroupFragmentView, View.OnClickListener, KilaTabLayout.OnTabChangeListener {

    public static final String TAG = "GuardianGroupFragment";

    /**
     * Argument keys, written by the factories and read back in parseArguments, so any renamed key
     * has to change on both sides.
     */
    private static final String KEY_DATA_LIVE_ROOM_INFO = "dataLiveRoomInfo";
    private static final String KEY_DATA_FANS_GROUP_INFO = "dataFansGroupInfo";
    private static final String KEY_DATA_CHAT_ROOM_INFO = "dataChatRoomInfo";
    private static final String KEY_DATA_GUARDIAN_SEAL_RESP = "dataMelbeNixResp";
    private static final String KEY_DATA_GUARDIAN_GIFT_CARD_RESP = "dataGuardianGiftCardResp";
    private static final String KEY_CHAT_ROOM_SWITCHER = "chatRoomSwitcher";
    private static final String KEY_FROM_PAGE_TYPE = "fromPageType";
    /**
     * Only newInstanceByIds writes these two keys, and parseArguments reads them only when no live
     * room info was passed.
     */
    private static final String KEY_ANCHOR_ID = "anchorId";
    private static final String KEY_ROOM_ID = "room_id";
    /**
     * Exactly one of coordinatorLayout and nestedScrollView is found, depending on the mode, and
     * the other stays null; showLoadError relies on that by null-checking both.
     */
    private CoordinatorLayout coordinatorLayout;
    private RoomGuardRankingTopView topView;
    private RoomGuardRankingTaskView taskView;
    private RoomGuardRankingBottomInfoView bottomInfoView;
    private MelbeNixEntryCardView sealEntryCardView;
    /**
     * The stub is set to null once inflated, so the gift card is inflated at most once, and
     * giftCardView is non-null only after that.
     */
    private ViewStub giftCardViewStub;
    private GuardGiftCardView giftCardView;
    /**
     * Same inflate-once pattern as the gift card stub: emptyView exists only after the first error
     * state.
     */
    private ViewStub emptyViewStub;
    private View emptyView;
    private KilaTabLayout tabLayout;
    private ViewPager viewPager;
    private FragmentListAdapter tabAdapter;
    /**
     * Both task fragments are created once in setupTaskPager; later refreshes update the fragment
     * of the selected tab instead of rebuilding the pager.
     */
    private GuardianGroupDailyTaskFragment dailyTaskFragment;
    private GuardianGroupWeekTaskFragment weekTaskFragment;
    /**
     * 0 means the daily tab and 1 the week tab. In pager mode it is set in onTabSelected, in live
     * mode in onResume from taskView, and trackPageShow reports it.
     */
    private int tabIndex = 0;
    private Context context;
    private FragmentManager fragmentManager;
    private GuardianPanelCallback panelController;
    /**
     * These hold the latest data: first from the arguments, then replaced by each non-null
     * refreshData call.
     */
    private DataFansGroupResp fansGroupResp;
    private DataChatRoomResp chatRoomResp;
    private DataGuardSealActivity sealActivity;
    private boolean chatRoomSwitcher;
    /**
     * Taken from the fans group response in parseArguments and left 0 without one. At 0
     * onEventMainThread skips refreshing and quitGuardGroup sends 0 to the presenter.
     */
    private long fansGroupId;
    private long anchorId;
    /**
     * Defaults to 1 when the arguments lack the key, which puts the fragment in live room mode.
     */
    private int fromPageType;
    private long roomId;
    /**
     * Mirrors the "group_week_task_red" preference, which becomes true once the week tab is
     * selected while its dot shows; the dot is added only while this is false.
     */
    private boolean weekTaskRedDot;
    /**
     * True for fromPageType 1 or 2. It picks the layout in onCreateViewExecute and stops
     * setupTaskPager from building a pager.
     */
    private boolean isLiveRoomMode = false;
    private DataLiveRoomInfo liveRoomInfo;
    private DataGuardianGiftVO giftCardVO;
    /**
     * Handed to the receive dialog in showGuardGiftReceive; on confirm the dialog's link is
     * forwarded to the panel controller.
     */
    private final GuardGiftReceiveDialogFragment.ConfirmListener giftReceiveListener =
            new GuardGiftReceiveDialogFragment.ConfirmListener() {
                @Override
                public void onConfirm(@Nullable String qigumiLink) {
                    if (panelController != null) {
                        panelController.guardGiftToUrl(qigumiLink);
                    }
                }
            };

    private NestedScrollView nestedScrollView;
    /**
     * Defaults to 0 and is reported as fromType in analytics; the value 10 also makes
     * onDropOutSuccess post a GuardGroupQuitEvent.
     */
    private int fromBuriedType;

    @Override
    public void onClick(View v) {

    }

    /**
     * @param fansGroupResp  粉丝团数据实体
     * @param chatRoomResp   聊天室数据实体
     * @param isFullRefresh  聊天室开关
     * @param giftCardResp   礼物卡片
     */
    public void refreshData(DataFansGroupResp fansGroupResp, DataChatRoomResp chatRoomResp, boolean isFullRefresh,
                            DataGuardianGiftVO giftCardResp) {
        // A null response only shows the empty view; the previously stored data and widgets are
        // left untouched.
        if (null == fansGroupResp) {
            showLoadError(true);
        } else {
            this.fansGroupResp = fansGroupResp;
            this.chatRoomResp = chatRoomResp;
            this.chatRoomSwitcher = isFullRefresh;
            this.giftCardVO = giftCardResp;
            // The flag is re-read on every refresh, so a dot cleared in onTabSelected stays
            // cleared when the tabs are rebuilt.
            weekTaskRedDot = (boolean) LiveSharedPreferencesUtils
                    .getParam(context, "group_week_task_red", false);
            showLoadError(false);
            topView.updateGuardInfo(fansGroupResp, false, fromPageType);
            taskView.setData(liveRoomInfo, fansGroupResp, this.chatRoomResp, chatRoomSwitcher,
                    fromPageType, anchorId, weekTaskRedDot, fromBuriedType, fragmentManager);
            bottomInfoView.setData(fansGroupResp, fromPageType);
            // Runs after giftCardVO is stored, because bindGiftCard reads the field rather than a
            // parameter.
            bindGiftCard();

            // Returns at once in live mode, where viewPager is null and taskView shows the tasks.
            setupTaskPager(fansGroupResp.getFansGroupWeekTaskList());
        }
    }

    /**
     * Must run after initView, since the views are null before it. The current panelController
     * reference is copied into the views, so a controller set later does not reach them.
     */
    private void bindCallbacks() {
        topView.setGuardianGroupCallback(panelController);
        taskView.setGuardianGroupCallback(panelController);
    }

    private void initView(View rootView) {
        emptyViewStub = rootView.findViewById(R.id.empty_view_for_all);

        // The live layout has no tab layout or pager, so those fields stay null in that mode.
        if (!isLiveRoomMode) {
            coordinatorLayout = rootView.findViewById(R.id.cl_guard_group);
            viewPager = rootView.findViewById(R.id.view_pager);
            tabLayout = rootView.findViewById(R.id.tab_layout);
            tabLayout.setTabMode(0);
            tabLayout.setTabGravity(1);
            tabLayout.setNeedSwitchAnimation(true);
            tabLayout.addOnTabChangeListener(this);
            tabLayout.setIndicatorWidthWrapContent(false);
            // The 20dp indicator width is converted to pixels for the current screen density.
            tabLayout.setSelectedTabIndicatorWidth(DensityUtils.dp2px(context, 20.0F));
        } else {
            nestedScrollView = rootView.findViewById(R.id.sl_guard_group);
        }

        topView = rootView.findViewById(R.id.roomGuardRankingTopView);
        taskView = rootView.findViewById(R.id.roomGuardRankingTaskView);
        bottomInfoView = rootView.findViewById(R.id.roomGuardRankingBottomInfoView);
        sealEntryCardView = rootView.findViewById(R.id.seal_entry_card_view);

        // The child manager backs the pager adapter and is passed to taskView, so the nested task
        // fragments belong to this fragment.
        fragmentManager = getChildFragmentManager();

        // The seal card is filled only when both a fans group response and a seal activity with a
        // non-empty URL were passed. Its listener is whatever panelController holds at this
        // moment.
        if (null != fansGroupResp && null != sealActivity && !TextUtils.isEmpty(sealActivity.getUrl())) {
            sealEntryCardView.setListener(panelController);
            sealEntryCardView.setData(fansGroupResp.getUserResp(), sealActivity);
        }

        // Kept uninflated until bindGiftCard receives gift card data.
        giftCardViewStub = rootView.findViewById(R.id.vs_guard_gift_card);
    }

    @Override
    public DataLiveRoomInfo getLiveRoomInfo() {
        return this.liveRoomInfo;
    }

    @Override
    protected GuardianGroupActionPresenter createPresenter() {
        return new GuardianGroupActionPresenter();
    }

    @Override
    public String getCurrentPageId() {
        // Only fromPageType 0 gets this fixed page id; every other value uses the base class id.
        if (fromPageType == 0) {
            return "profile_guard_group";
        }
        return super.getCurrentPageId();
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must come before inflation, because isLiveRoomMode, set while parsing, chooses the
        // layout.
        parseArguments();
        View rootView = inflater.inflate(isLiveRoomMode ? R.layout.live_fragment_guard_group :
                R.layout.live_fragment_guard_group_personal, container, false);

        initView(rootView);

        bindCallbacks();

        // First fill with the argument data; if no fans group response was passed, the empty view
        // appears instead.
        refreshData(fansGroupResp, chatRoomResp, chatRoomSwitcher, giftCardVO);

        return rootView;
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    /**
     * 创建不依赖直播间的fragment
     * @param roomId 直播间id
     * @param dataFansGroupResp 粉丝团信息
     * @param chatRoomResp  聊天室信息
     * @param chatRoomSwitcher  聊天室开关
     */
    public static GuardianGroupFragment newInstanceByIds(Context context, long anchorId, long roomId,
                                                         DataFansGroupResp dataFansGroupResp,
                                                         DataChatRoomResp chatRoomResp,
                                                         DataGuardSealActivity sealActivity,
                                                         boolean chatRoomSwitcher,
                                                         int fromPageType,
                                                         int fromBuriedType,
                                                         DataGuardianGiftVO giftCardVO) {
        // No live room info is stored, so the anchor and room ids are written directly. The source
        // page id is added only when the context implements UxaPageProvider.
        GuardianGroupFragment fragment = new GuardianGroupFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_DATA_FANS_GROUP_INFO, dataFansGroupResp);
        bundle.putLong(KEY_ANCHOR_ID, anchorId);
        bundle.putLong(KEY_ROOM_ID, roomId);
        bundle.putSerializable(KEY_DATA_CHAT_ROOM_INFO, chatRoomResp);
        bundle.putSerializable(KEY_DATA_GUARDIAN_SEAL_RESP, sealActivity);
        bundle.putSerializable(KEY_DATA_GUARDIAN_GIFT_CARD_RESP, giftCardVO);
        bundle.putBoolean(KEY_CHAT_ROOM_SWITCHER, chatRoomSwitcher);
        bundle.putInt(KEY_FROM_PAGE_TYPE, fromPageType);
        bundle.putInt("fromBuriedType", fromBuriedType);
        if (context instanceof UxaPageProvider) {
            bundle.putString("key_source_page", ((UxaPageProvider) context).getSourcePageId());
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 创建基于直播间的fragment
     * @param dataLiveRoomInfo 直播间信息
     * @param dataFansGroupResp 粉丝团信息
     * @param chatRoomResp  聊天室信息
     * @param chatRoomSwitcher  聊天室开关
     */
    public static GuardianGroupFragment newInstanceByRoomInfo(Context context,
                                                              DataLiveRoomInfo dataLiveRoomInfo,
                                                              DataFansGroupResp dataFansGroupResp,
                                                              DataChatRoomResp chatRoomResp,
                                                              DataGuardSealActivity sealActivity,
                                                              boolean chatRoomSwitcher,
                                                              int fromPageType,
                                                              int fromBuriedType,
                                                              DataGuardianGiftVO giftCardVO) {
        // Stores the room info instead of explicit ids; parseArguments then derives the room id
        // and anchor id from it.
        GuardianGroupFragment fragment = new GuardianGroupFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_DATA_FANS_GROUP_INFO, dataFansGroupResp);
        bundle.putSerializable(KEY_DATA_LIVE_ROOM_INFO, dataLiveRoomInfo);
        bundle.putSerializable(KEY_DATA_CHAT_ROOM_INFO, chatRoomResp);
        bundle.putSerializable(KEY_DATA_GUARDIAN_SEAL_RESP, sealActivity);
        bundle.putSerializable(KEY_DATA_GUARDIAN_GIFT_CARD_RESP, giftCardVO);
        bundle.putBoolean(KEY_CHAT_ROOM_SWITCHER, chatRoomSwitcher);
        bundle.putInt(KEY_FROM_PAGE_TYPE, fromPageType);
        bundle.putInt("fromBuriedType", fromBuriedType);
        if (context instanceof UxaPageProvider) {
            bundle.putString("key_source_page", ((UxaPageProvider) context).getSourcePageId());
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    private void parseArguments() {
        // Captured once here and used later for preferences, strings, dp conversion and analytics.
        context = getContext();
        Bundle arguments = getArguments();
        if (null != arguments) {
            // Missing keys fall back to page type 1 and buried type 0.
            fromPageType = arguments.getInt(KEY_FROM_PAGE_TYPE, 1);
            fromBuriedType = arguments.getInt("fromBuriedType", 0);
            fansGroupResp = (DataFansGroupResp) arguments.getSerializable(KEY_DATA_FANS_GROUP_INFO);
            liveRoomInfo = (DataLiveRoomInfo) arguments.getSerializable(KEY_DATA_LIVE_ROOM_INFO);
            chatRoomResp = (DataChatRoomResp) arguments.getSerializable(KEY_DATA_CHAT_ROOM_INFO);

            // The instanceof check leaves sealActivity untouched when the key is absent or holds
            // another type; the gift card below is handled the same way.
            Serializable serializable = arguments.getSerializable(KEY_DATA_GUARDIAN_SEAL_RESP);
            if (serializable instanceof DataGuardSealActivity){
                sealActivity = (DataGuardSealActivity) serializable;
            }
            chatRoomSwitcher = arguments.getBoolean(KEY_CHAT_ROOM_SWITCHER, false);
            if (null != fansGroupResp) {
                fansGroupId = fansGroupResp.getId();
            }
            // Room info wins over the explicit keys. A fragment from newInstanceByIds has no room
            // info, so both ids come from the keys and default to 0 when they are absent.
            if (null != liveRoomInfo) {
                roomId = liveRoomInfo.getRoomId();
                anchorId = liveRoomInfo.getUid();
            } else {
                roomId = arguments.getLong(KEY_ROOM_ID, 0);
                anchorId = arguments.getLong(KEY_ANCHOR_ID, 0);
            }
            // For example, fromPageType 0 gives the personal layout with the tab pager, and 1 or 2
            // gives the live layout.
            isLiveRoomMode = (fromPageType == 2 || fromPageType == 1);

            Serializable giftCardResp = arguments.getSerializable(KEY_DATA_GUARDIAN_GIFT_CARD_RESP);
            if (giftCardResp instanceof DataGuardianGiftVO){
                giftCardVO = (DataGuardianGiftVO) giftCardResp;
            }
        }
        // Read even when there are no arguments, so the flag always reflects the stored
        // preference.
        weekTaskRedDot =
                (boolean) LiveSharedPreferencesUtils.getParam(context, "group_week_task_red", false);
    }

    /**
     * Passes the stored fansGroupId; on success the presenter calls back onDropOutSuccess.
     */
    public void quitGuardGroup() {
        if (getPresenter() != null) {
            getPresenter().quitGuardGroup(fansGroupId);
        }
    }

    @Override
    public void onDropOutSuccess() {
        // In live room mode the room's guard state is cleared and a sticky ModeHolder(2, false) is
        // posted. Otherwise the same event is posted only when the mini player is playing a replay
        // of this anchor, recognised by a title starting with the live_mini_replay string.
        if (isLiveRoomMode) {
            GuardUtils.getInstance().updateGuardState(roomId, false);
            EventBusHelper.postSticky(new ModeHolder(2, false));
        } else {
            if (MiniPlayerManager.getInstance().isLivePlaybackActive()) {
                DataMiniPlayerInfo miniPlayerInfo = MiniPlayerManager.getInstance().getCurrentPlayerInfo();
                if (null != miniPlayerInfo && !TextUtils.isEmpty(miniPlayerInfo.getPlayerTitle()) &&
                        miniPlayerInfo.getPlayerTitle().startsWith(getString(R.string.live_mini_replay)) &&
                        miniPlayerInfo.getAnchorId() == anchorId) {
                    EventBusHelper.postSticky(new ModeHolder(2, false));
                }
            }
        }

        // Only fromBuriedType 10 additionally posts the sticky quit event.
        if (fromBuriedType == 10) {
            EventBusHelper.postSticky(new GuardGroupQuitEvent());
        }

        // Posted on every successful quit, carrying the anchor id.
        EventBusHelper.postSticky(new ActiveTimestamp(false, anchorId));

        // The exit is reported before the panel is dismissed.
        getPresenter().reportExitGuardGroup();

        dismissPanel();
    }

    public void openSendArea() {
        if (panelController != null) {
            panelController.openSendArea();
        }
    }

    public void showGiftPanel(int isNeedSwitchToCart, int selectedTabIndex, int defaultPayType) {
        if (panelController != null) {
            panelController.showGiftPanel(isNeedSwitchToCart, selectedTabIndex, defaultPayType);
        }
    }

    public void dismissPanel() {
        if (panelController != null) {
            panelController.dismissPanel();
        }
    }

    /**
     * The first call builds the pager. Later calls only update the fragment of the current tab and
     * return; they build again only when that tab's fragment is missing, for example tabIndex 1
     * with no week fragment.
     */
    private void setupTaskPager(ArrayList<DataFansGroupDailyTask> weekTaskList) {
        if (isLiveRoomMode || null == viewPager) {
            return;
        }
        if (tabIndex == 0 && null != dailyTaskFragment) {
            dailyTaskFragment.setData(fansGroupResp, chatRoomResp, chatRoomSwitcher);
            return;
        }

        if (tabIndex == 1 && null != weekTaskFragment) {
            weekTaskFragment.updateFansGroupData(fansGroupResp);
            return;
        }

        List<String> listTabs = new ArrayList<>();
        listTabs.add(context.getString(R.string.live_daily_task));
        List<BaseFragment> listFragmentTab = new ArrayList<>();
        dailyTaskFragment = taskView.createDailyTaskFragment();
        listFragmentTab.add(dailyTaskFragment);
        // The week tab exists only for a non-empty week list: three week tasks give two tabs,
        // while an empty or null list gives just the daily tab.
        if (weekTaskList != null && weekTaskList.size() > 0) {
            listTabs.add(context.getString(R.string.live_week_task));
            weekTaskFragment = taskView.createWeekTaskFragment();
            listFragmentTab.add(weekTaskFragment);
        }

        tabAdapter = new FragmentListAdapter(fragmentManager, listFragmentTab, listTabs);
        viewPager.setAdapter(tabAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // The transformer gets a scale factor of 0.08 for the tabs during page swipes.
        TabScaleListener tabScaleListener = new TabScaleListener(tabLayout, viewPager);
        tabScaleListener.setTabScale(0.08f);
        viewPager.setPageTransformer(false, tabScaleListener);

        setupTabs();
        // Setting the limit to the page count keeps every task page alive, so switching tabs never
        // recreates them.
        viewPager.setOffscreenPageLimit(listFragmentTab.size());
        viewPager.setCurrentItem(0);
    }

    /**
     * Gives each tab the custom text layout. The red dot is shown only on the tab at index 1, and
     * only while the week task flag is still false.
     */
    private void setupTabs() {
        viewPager.setOffscreenPageLimit(tabAdapter.getCount());
        int totalTabCount = tabLayout.getTabCount();
        for (int i = 0; i < totalTabCount; i++) {
            KilaTabLayout.TabItem tabAt = tabLayout.getTabAt(i);
            if (tabAt != null) {
                tabAt.setCustomView(R.layout.live_tab_detial_text);
                ImageView ivRed = tabAt.getCustomView().findViewById(R.id.iv_red_dot);
                if (i == 1 && ivRed.getVisibility() != View.VISIBLE && !weekTaskRedDot) {
                    ivRed.setVisibility(View.VISIBLE);
                }
            }
        }
        tabLayout.refreshTabs();
    }

    @Override
    public void onTabSelected(KilaTabLayout.TabItem tab) {
        // The index is taken from the pager rather than the tab, and the page-show event is
        // reported before the custom-view check, so it is sent even for tabs without a custom
        // view.
        tabIndex = viewPager.getCurrentItem();
        trackPageShow();
        if (tab.getCustomView() == null) {
            return;
        }
        // Selecting the week tab while its dot shows hides the dot and stores true in the
        // preference, so later setupTabs calls and refreshes do not show it again.
        if (tabIndex == 1) {
            ImageView ivRed = tab.getCustomView().findViewById(R.id.iv_red_dot);
            if (ivRed.getVisibility() == View.VISIBLE) {
                ivRed.setImageDrawable(null);
                ivRed.setVisibility(View.GONE);
                LiveSharedPreferencesUtils
                        .setParam(context, "group_week_task_red",
                                true);
            }
        }
    }

    @Override
    public void onTabUnselected(KilaTabLayout.TabItem tab) {

    }

    @Override
    public void onTabReselected(KilaTabLayout.TabItem tab) {

    }

    /**
     * Acts only for a known group (fansGroupId above 0) and asks the panel controller to reload
     * the panel data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FansGroupRefreshEvent updateInfo) {
        // 刷新面板数据
        if (fansGroupId > 0) {
            if (panelController != null) {
                panelController.refreshPanelData();
            }
        }
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Live room mode has no pager, so the selected tab index comes from taskView before the
        // page-show event is reported.
        if (isLiveRoomMode) {
            if (taskView != null) {
                tabIndex = taskView.getCurrentItem();
            }
        }
        trackPageShow();
    }

    /**
     * Reports a page show event. tabIndex 0 gives tabType "2" and any other index "3"; joinType is
     * always "1". For example, the week tab with fromBuriedType 10 reports tabType "3" and
     * fromType "10".
     */
    private void trackPageShow() {
        String tabType = tabIndex == 0 ? "2" : "3";
        HashMap<String, String> extMap = new HashMap<>(4);
        extMap.put("joinType", "1");
        extMap.put("tabType", tabType);
        extMap.put("fromType", String.valueOf(fromBuriedType));

        AnalyticsManager.getInstance().createEventBuilderForPage(context, "default", "guard_group_show")
                .setEventType("3")
                .setExtras(extMap)
                .report();
    }

    /**
     * The first error inflates the empty view stub and drops it, and each error hides whichever
     * content container exists. Until an error has occurred there is no empty view, so a false
     * call only shows the content.
     */
    @Override
    public void showLoadError(boolean isShowNoData) {
        if (isShowNoData) {
            if (emptyViewStub != null && emptyView == null) {
                emptyView = emptyViewStub.inflate();
                emptyViewStub = null;
            }

            if (coordinatorLayout != null) {
                coordinatorLayout.setVisibility(View.GONE);
            }

            if (nestedScrollView != null) {
                nestedScrollView.setVisibility(View.GONE);
            }
        } else {
            if (coordinatorLayout != null) {
                coordinatorLayout.setVisibility(View.VISIBLE);
            }

            if (nestedScrollView != null) {
                nestedScrollView.setVisibility(View.VISIBLE);
            }
        }

        if (emptyView != null) {
            emptyView.setVisibility(isShowNoData ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 绑定礼物卡片
     */
    private void bindGiftCard() {
        // Without gift card data, an already inflated card is bound to null and nothing is
        // inflated; the stub stays uninflated until data first arrives.
        if (giftCardVO == null) {
            if (giftCardView != null) {
                giftCardView.bindGiftCard(null);
            }
            return;
        }
        // 优先加载ViewStub
        if (giftCardViewStub != null && giftCardView == null) {
            // The stub is dropped even if the inflated view is not a GuardGiftCardView; in that
            // case giftCardView stays null and the card is never bound.
            View cardView = giftCardViewStub.inflate();
            giftCardViewStub = null;
            if (cardView instanceof GuardGiftCardView) {
                giftCardView = (GuardGiftCardView) cardView;
                setGiftCardCallback();
            }
        }
        if (giftCardView != null) {
            giftCardView.bindGiftCard(giftCardVO, anchorId);
        }
    }

    /**
     * Attached once, right after the card is inflated. Link clicks go to the panel controller,
     * while reminders and receiving go to the presenter.
     */
    private void setGiftCardCallback() {
        if (giftCardView == null){
            return;
        }
        giftCardView.setOnCallback(new GuardGiftCallback() {
            @Override
            public void onJumpUrl(@Nullable String qigumiLink) {
                if (panelController != null) {
                    panelController.guardGiftToUrl(qigumiLink);
                }
            }

            @Override
            public void onRemindClick(int giftCardPosition, @Nullable Long giftStageId,
                          @Nullable DataGuardianGiftList giftItemBean) {
                // The reminder is keyed by anchor id; on success the presenter calls
                // onGuardGiftRemindSet.
                getPresenter().setGuardGiftRemind(anchorId);
            }

            @Override
            public void onReceiveItemClick(int position, @Nullable Long giftStageId, @Nullable DataGuardianGiftList data) {
                // Null items are ignored, and on the overseas GP channel every receive click
                // returns before logging or acting.
                if (data == null) {
                    return;
                }
                //海外包不允许跳转奇遇页领取
                if (CollectModule.getInstance().isOverseasGPChannel()) {
                    return;
                }
                AppLogger.common(TAG,"onReceiveItemClick position:" + position + ", stageId:" + giftStageId + ", item:" + data);
                // A received item opens its link. An unreceived item needs a stage id, after which
                // the presenter sends the gift and answers through showGuardGiftReceive.
                if (data.isAlreadyReceive()) {
                    // 已领取 跳链接
                    if (panelController != null) {
                        panelController.guardGiftToUrl(data.getQigumiLink());
                    }
                } else {
                    if (giftStageId == null) {
                        return;
                    }
                    // 未领取 弹窗显示
                    getPresenter().sendGuardGift(position, roomId, anchorId, giftStageId, data.getGearId());
                }
            }
        });
    }

    @Override
    public void onGuardGiftRemindSet() {
        // After the toast, the card is switched to its prompted state if it exists.
        showToast(R.string.live_guard_gift_card_remind_success);
        if (giftCardView != null) {
            giftCardView.setPromptStatus(true);
        }
    }

    @Override
    public void showGuardGiftReceive(int position, long planId, long giftStageId,
                                     DataGuardGiftReceiveResp receiveResp) {
        // The item is marked selected before the data checks, so it stays selected even when no
        // dialog follows. The dialog is shown on getFragmentManager rather than the child manager,
        // and its confirm goes to giftReceiveListener.
        if (giftCardView != null) {
            giftCardView.setItemSelected(position, true);
            DataGuardianGiftList giftItemBean = giftCardView.getGiftAt(position);
            if (giftItemBean == null || receiveResp == null) {
                return;
            }
            FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager != null) {
                GuardGiftReceiveDialogFragment receiveDialogFragment = GuardGiftReceiveDialogFragment.newInstance(
                        receiveResp.getJumpUrl(), receiveResp.getCopywriting(), giftItemBean, planId, giftStageId);
                receiveDialogFragment.setConfirmListener(giftReceiveListener);
                receiveDialogFragment.show(fragmentManager);
            }
        }
    }

    /**
     * Should be called before the view is created: initView and bindCallbacks copy the current
     * reference into the seal card and the top and task views.
     */
    public void setPanelController(GuardianPanelCallback panelController) {
        this.panelController = panelController;
    }
}
