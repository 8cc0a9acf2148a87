/*
 * Hosts a bottom-sheet rank panel whose tabs come from the presenter plus one medal tab added
 * locally, and swaps a lazily built child fragment into one container for each tab. When a tab is
 * selected, setData or the tab listener records its uiType in currentSelectTab, and
 * switchToCurrentTab hides the previous child by tag and shows or adds the new one. The refresh
 * button spins for a fixed time while a delayed message on RefreshHandler unlocks it again.
 * Configuration setters such as setAnchorId, setmIsHost, setIsLiveRoom and the listener setters
 * are meant to run before showAnchorPanel, because initView and the ensure methods read those
 * fields when the view is built and when each tab is selected.
 */
package com.solrino.room.panel.anchor;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.collect.rank.AbstractRankFragment;
import com.solrino.collect.rank.BaseRankFragment;
import com.solrino.collect.rank.anchor.AnchorRankContainerFragment;
import com.solrino.collect.rank.anchor.LiveAnchorRankContainerFragment;
import com.solrino.collect.rank.guard.GuardRankingActivity;
import com.solrino.collect.rank.musician.MusicianRankFragment;
import com.solrino.collect.rank.pk.PKRankFragment;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.rank.DataLiveAhchorRank;
import com.solrino.data.rank.DataRankTabList;
import com.solrino.data.rank.DataRankTabResp;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.LiveSwitchConfigData;
import com.solrino.room.R;
import com.solrino.room.panel.BaseLiveMVPLandBottomSheetDialog;
import com.solrino.room.panel.anchor.medal.AnchorMedalFragment;
import com.solrino.sharedbox.live.LiveJumpUtils;
import com.solrino.ui.tablayout.KilaTabLayout;

import app.live.listener.GuardianClickListener;
import app.live.listener.StatusCardClickListener;

import account.ServiceHub;

import app.config7.SchemeUrls;

import hj.UserCardClickListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.log.AppLogger;

/**
 * Also acts as the callback target for its child fragments. It receives their refresh start and
 * stop events, rules URLs, user card and status card clicks, and forwards or handles each one
 * here.
 */
public class LiveAnchorPanelDialog extends BaseLiveMVPLandBottomSheetDialog<AnchorRankPresenter>
        implements View.OnClickListener,
                AnchorRankContainerFragment.ContainerListener,
                LiveAnchorRankContainerFragment.SupportClickListener,
                LiveAnchorRankContainerFragment.PanelDismissListener,
                GuardianClickListener,
                StatusCardClickListener,
                AnchorPanelCallback {

    /**
     * Used both as the spin duration and as the delay of the unlock message, so the button stays
     * busy for 2000 ms after each refresh starts.
     */
    private static final int REFRESH_DELAY_MS = 2000;
    private static final int MSG_REFRESH = 1;
    public static final int REPORT_TAB_RANK = 0;
    public static final int REPORT_TAB_MEDAL = 1;
    // 勋章 tab
    public static final int TAB_MEDAL = -1;

    private boolean isHost;

    // 默认主播榜
    private int currentSelectTab = 101;

    private FragmentManager fragmentManager;

    private LiveAnchorRankContainerFragment anchorRankFragment = null;

    private MusicianRankFragment musicianRankFragment;

    private PKRankFragment pkRankFragment;

    private boolean isLiveRoom;

    private DataLiveAhchorRank anchorRankInfo;

    private UserCardClickListener userCardClickListener;

    private SupportClickListener supportListener;

    /**
     * Passed on to the anchor rank child through ensureAnchorRankFragment.
     */
    private int initTabIndex;

    private BaseFragment fairyMasterFragment;

    /**
     * Page name of the child currently shown. switchToCurrentTab uses it to find and hide that
     * child before showing another one.
     */
    private String currentFragmentTag;

    private FrameLayout fragmentContainer;

    private ImageButton refreshButton;
    private ImageButton rulesButton;

    private RefreshHandler refreshHandler;
    /**
     * True while a refresh cycle is running. refreshCurrentTab ignores taps while it is set, and
     * stopRefreshAnimation clears it.
     */
    private boolean refreshing = false;
    /**
     * Becomes true only when the delayed MSG_REFRESH fires. Until then, stop events from children
     * are ignored, which keeps the spin going for at least REFRESH_DELAY_MS.
     */
    private boolean pendingRefresh = false;
    // 是否可以点击直播间进入房间
    private boolean liveRoomClickable = false;

    private KilaTabLayout tabLayout;

    private long anchorId;

    private AnchorMedalFragment anchorMedalFragment;

    /**
     * Rules URL taken from the tab list response and used for the 105 tab. getRulesUrl may replace
     * it with a fixed fallback.
     */
    private String ruleUrl;
    /**
     * Reported by a child through onRulesUrlChanged and returned for the 101 tab.
     */
    private String rankRulesUrl;
    private DataRankTabResp selectedRankTab;
    /**
     * Filled from the musician child's subtitle callback and used for the 103 tab.
     */
    private String actRulesUrl;

    private final String TAG = "LiveAnchorPanelDialog";

    private ObjectAnimator refreshAnimator;

    @Override
    protected AnchorRankPresenter createPresenter() {
        return new AnchorRankPresenter();
    }

    @Override
    protected View onCreateViewExecute(
            LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view =
                inflater.inflate(
                        R.layout.dialog_live_anchor_rank_dialog, container, false);
        initView(view);
        return view;
    }

    /**
     * Wires the views and the tab listener, and then asks the presenter for the tab list; the
     * result comes back through setData. anchorId must already be set, because it is passed in
     * that request.
     */
    private void initView(@NonNull View view) {
        refreshHandler = new RefreshHandler();
        refreshHandler.setDialog(this);
        // Child fragments live in the dialog's own fragment manager, so they go away together with
        // the panel.
        fragmentManager = getChildFragmentManager();
        refreshButton = view.findViewById(R.id.live_dialog_anchor_rank_refresh);
        refreshButton.setOnClickListener(this);
        rulesButton = view.findViewById(R.id.live_dialog_anchor_rank_rules);
        rulesButton.setOnClickListener(this);
        fragmentContainer =
                view.findViewById(R.id.fragment_anchor_rank_framelayout);

        tabLayout = view.findViewById(R.id.fragment_anchor_rank_tabLayout);
        tabLayout.setTabMode(0);
        tabLayout.setTabGravity(1);
        tabLayout.setNeedSwitchAnimation(true);
        tabLayout.setIndicatorWidthWrapContent(true);
        tabLayout.addOnTabChangeListener(
                new KilaTabLayout.OnTabChangeListener() {
                    @Override
                    public void onTabUnselected(KilaTabLayout.TabItem tabItem) {
                    }

                    @Override
                    public void onTabSelected(KilaTabLayout.TabItem tabItem) {
                        KilaTabLayout.TabItem item = tabItem;

                        // Only tabs whose tag is a DataRankTabResp update the selection. The
                        // tracking calls below still run and report whatever currentSelectTab
                        // already holds.
                        if (item.getTag() instanceof DataRankTabResp) {

                            DataRankTabResp rankTabResp = (DataRankTabResp) item.getTag();

                            currentSelectTab = rankTabResp.getUiType();
                            selectedRankTab = rankTabResp;

                            // The locally built medal tab has nothing to refresh and no rules
                            // page, so both buttons are hidden there and shown again on any other
                            // tab.
                            if (currentSelectTab == TAB_MEDAL) {
                                refreshButton.setVisibility(View.GONE);
                                rulesButton.setVisibility(View.GONE);
                            } else {
                                refreshButton.setVisibility(View.VISIBLE);
                                rulesButton.setVisibility(View.VISIBLE);
                            }

                            switchToCurrentTab();
                        }

                        if (getPresenter() != null) {
                            getPresenter()
                                    .trackAnchorInfoShow(currentSelectTab, isHost);
                        }

                        // PK 榜曝光上报
                        if (106 == currentSelectTab
                                && getPresenter() != null) {
                            getPresenter().trackRankListShow();
                        }
                    }

                    @Override
                    public void onTabReselected(KilaTabLayout.TabItem tabItem) {
                    }
                });

        // The height is applied in a posted runnable so it runs after the root view is attached
        // and has layout params. The cast assumes its parent is a FrameLayout.
        ConstraintLayout rootView = view.findViewById(R.id.cl_root_view);
        rootView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        FrameLayout.LayoutParams layoutParams =
                                (FrameLayout.LayoutParams) rootView.getLayoutParams();
                        layoutParams.height = getMaxHeight();
                        rootView.setLayoutParams(layoutParams);
                    }
                });
        getPresenter().loadRankTabs(getPageName(), 3, anchorId);
    }

    /**
     * Starts one refresh cycle for the visible tab. While refreshing is true, further taps do
     * nothing until the unlock message or onRefreshStart resets the cycle.
     */
    private void refreshCurrentTab() {
        if (this.refreshing) {
            return;
        }
        this.refreshing = true;
        this.pendingRefresh = false;
        // Drops an unlock message left over from an earlier cycle, so it cannot end this cycle
        // early.
        this.refreshHandler.removeCallbacksAndMessages(null);

        startRefreshAnimation();

        // The medal tab (TAB_MEDAL) has no case here, so only the spin runs for it. Its refresh
        // button is hidden anyway.
        switch (this.currentSelectTab) {
            // 主播榜
            case 101:
                LiveAnchorRankContainerFragment fragment = this.anchorRankFragment;
                if (fragment != null) {
                    fragment.refreshCurrentFragment();
                }
                break;
            // FairyMaster 榜
            case 105:
                refreshFairyMaster();
                break;
            // 音乐人榜
            case 103:
                AbstractRankFragment musicianRankFragment = this.musicianRankFragment;
                if (musicianRankFragment != null) {
                    musicianRankFragment.triggerRefresh();
                }
                break;
            // PK 榜
            case 106:
                BaseRankFragment fragment1 = this.pkRankFragment;
                if (fragment1 != null) {
                    fragment1.scrollToTopAndRefresh();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Lazily creates the fragment for currentSelectTab and makes it the only visible child. An
     * unknown id, or an ensure step that leaves its field null, commits nothing and leaves the
     * previous child on screen.
     */
    private void switchToCurrentTab() {
        BaseFragment targetFragment;
        switch (this.currentSelectTab) {
            // 主播榜
            case 101:
                ensureAnchorRankFragment();
                targetFragment = this.anchorRankFragment;
                break;
            // FairyMaster 榜
            case 105:
                ensureFairyMasterFragment();
                targetFragment = this.fairyMasterFragment;
                break;
            // 音乐人榜
            case 103:
                ensureMusicianFragment();
                targetFragment = this.musicianRankFragment;
                break;
            // PK 榜
            case 106:
                ensurePkFragment();
                targetFragment = this.pkRankFragment;
                break;
            case TAB_MEDAL:
                // The medal fragment reads anchorId only when it is created, so a later
                // setAnchorId does not reach an existing instance.
                if (null == anchorMedalFragment) {
                    anchorMedalFragment = AnchorMedalFragment.newInstance(anchorId);
                }
                targetFragment = anchorMedalFragment;
                break;
            default:
                targetFragment = null;
                AppLogger.log(
                        "Unrecognized tab id, mCurrentSelectTab = "
                                + currentSelectTab);
                break;
        }

        if (targetFragment != null) {
            AppLogger.logWithTag("samtestSlide", "loadVideoAndChatRoom fragmentContainer = " + fragmentContainer);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // If no child has been shown yet, the tag is null and the lookup finds nothing, so
            // nothing is hidden.
            Fragment lastFragment = fragmentManager.findFragmentByTag(currentFragmentTag);
            if (lastFragment != null) {
                transaction.hide(lastFragment);
            }
            currentFragmentTag = targetFragment.getPageName();
            // Fragments that were added before are only shown again, which keeps their state and
            // scroll position between tab switches.
            if (targetFragment.isAdded()) {
                transaction
                        .show(targetFragment);
            } else {
                transaction
                        .add(
                                fragmentContainer.getId(),
                                targetFragment,
                                currentFragmentTag)
                        .hide(targetFragment)
                        .show(targetFragment);
            }
            // Allowing state loss lets a tab switch that arrives after the state is saved go
            // through instead of throwing.
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Configuration is applied again on every selection, not only at creation, so listener or flag
     * changes made through the setters reach an existing instance the next time its tab is picked.
     */
    private void ensureMusicianFragment() {
        if (this.musicianRankFragment == null) {
            this.musicianRankFragment = MusicianRankFragment.newFragment(this.isLiveRoom);
        }
        this.musicianRankFragment.setShowUserCardClickListener(this.userCardClickListener);
        this.musicianRankFragment.setEnableCardClick(this.liveRoomClickable);
        this.musicianRankFragment.setTitleListener(
                new AbstractRankFragment.TitleListener() {
                    @Override
                    public void updateSubtitle(String subTitle) {
                        // The subtitle is stored as the rules URL for the musician tab, and
                        // getRulesUrl falls back to a fixed URL while it is empty.
                        actRulesUrl = subTitle;
                    }

                    @Override
                    public void updateTitle(String title) {
                    }
                });
        this.musicianRankFragment.setContainerListener(LiveAnchorPanelDialog.this);
    }

    private void ensurePkFragment() {
        if (this.pkRankFragment == null) {
            this.pkRankFragment =
                    PKRankFragment.newInstance(106, 4, false);
        }

        // The PK child receives drawable and colour resources here. Some are passed as resource
        // ids and some are first resolved to colour ints through getResources().getColor.
        this.pkRankFragment.setRankOffset(R.drawable.live_icon_kila_rank_value_white);
        this.pkRankFragment.setLastRankId(
                getResources().getColor(R.color.transparent));
        this.pkRankFragment.setSelectedIndex(R.color.color_FF000000);
        this.pkRankFragment.setTabPosition(R.color.color_FFFFFF);
        this.pkRankFragment.setRankStartIndex(
                getResources().getColor(R.color.color_FFFFFF));
        this.pkRankFragment.setRankMode(R.color.color_FFFFFF);
        this.pkRankFragment.setPageOffset(R.color.color_26E9E8E8);
        this.pkRankFragment.setTopMarginOffset(12);
        this.pkRankFragment.setRefreshEnabled(false);
        this.pkRankFragment.setHasMoreData(this.liveRoomClickable);
        this.pkRankFragment.setLoadMoreEnabled(false);
        this.pkRankFragment.setIsLiveRoom(this.isLiveRoom);
        this.pkRankFragment.setShowUserCardClickListener(this.userCardClickListener);
        this.pkRankFragment.setRankFilter(this);
        // 设置关闭弹窗监听者
        this.pkRankFragment.setDismissListener(
                new BaseRankFragment.DismissPanelListener() {
                    @Override
                    public void dismissPanel() {
                        LiveAnchorPanelDialog.this.dismissPanel();
                    }
                });
    }

    private void ensureFairyMasterFragment() {
        // Unlike the other ensure methods, this one creates the fragment only once and needs
        // selectedRankTab to be set. If it is null, the field stays null and switchToCurrentTab
        // shows nothing new.
        if (fairyMasterFragment == null && selectedRankTab != null) {
            fairyMasterFragment =
                    ServiceHub.getInstance()
                            .getRadioModuleService()
                            .getFairyMasterFragment(
                                    this.isHost,
                                    this.selectedRankTab,
                                    LiveAnchorPanelDialog.this);
        }
    }

    /**
     * Hands the current FairyMaster fragment back to the radio module service, which performs the
     * refresh.
     */
    private void refreshFairyMaster() {
        ServiceHub.getInstance()
                .getRadioModuleService()
                .refreshFairyMasterPage(fairyMasterFragment);
    }

    private void ensureAnchorRankFragment() {
        if (this.anchorRankFragment == null) {
            this.anchorRankFragment = new LiveAnchorRankContainerFragment();
        }
        this.anchorRankFragment.setHourTabEnabled(
                LiveSwitchConfigData.isShowHourRank);
        this.anchorRankFragment.setContainerListener(LiveAnchorPanelDialog.this);
        this.anchorRankFragment.setShowUserCardClickListener(this.userCardClickListener);
        this.anchorRankFragment.setSupportListener(LiveAnchorPanelDialog.this);
        this.anchorRankFragment.setmIsHost(this.isHost);
        this.anchorRankFragment.setIsLiveRoom(this.isLiveRoom);
        this.anchorRankFragment.setmInitTabIndex(this.initTabIndex);
        this.anchorRankFragment.setmIsLiveroomClickable(this.liveRoomClickable);
        this.anchorRankFragment.setAnchorRankInfo(this.anchorRankInfo);
        this.anchorRankFragment.setPanelDismissListener(LiveAnchorPanelDialog.this);
    }

    @Override
    public void setData(@Nullable DataRankTabList dataTabList) {

        // Builds one tab item for each entry, with the medal tab last. The tab whose uiType
        // matches currentSelectTab is selected, or index 0 if none matches. For example, with
        // server tabs 101 and 105 and currentSelectTab 105, the list is [101, 105, -1] and index 1
        // is selected. With an empty server list and the default 101, only the medal tab exists,
        // so it is selected and currentSelectTab becomes -1.
        if (isDetached()) return;
        List<DataRankTabResp> tabRespList = buildTabList(dataTabList);
        int totalNumTabs = tabRespList.size();
        for (int i = 0; i < totalNumTabs; i++) {
            KilaTabLayout.TabItem tabItem = tabLayout.newTab();
            tabItem.setCustomView(
                    R.layout.live_dialog_rank_tab_item);
            DataRankTabResp tabData = tabRespList.get(i);
            // Null entries get no tab. If the fallback index 0 points at a null entry, no tab is
            // marked selected.
            if (tabData != null) {
                tabItem.setTag(tabData);
                boolean selected = i == findTabIndexByUiType(tabRespList);
                if (selected) {
                    currentSelectTab = tabData.getUiType();
                    selectedRankTab = tabData;
                }
                tabLayout.addTab(tabItem.setText(tabData.getName()), i, selected);
            }
        }
        tabLayout.updateTabViews();
    }

    /**
     * Passes the detached state so the jump helper can decide between jumping and showing a
     * notice. Its callback opens the room whatever the isLiving value is.
     */
    protected void RG(long uid, long roomId) {
        LiveJumpUtils.INSTANCE.jumpOrShowNotice(
                uid,
                roomId,
                isDetached(),
                true,
                new LiveJumpUtils.Callback2() {
                    @Override
                    public void onResult(long uid, long roomId, boolean isLiving) {
                        openAnchorLiveRoom(roomId);
                    }
                });
    }

    private void openAnchorLiveRoom(long roomId) {
        // The room is opened first and the panel is dismissed after that, so leaving the rank list
        // also closes the panel.
        JumpServiceLocator.getInstance().getLiveJumpService().jumpToLiveRoom(getContext(), "Android_HomeAnchorRankFragment", roomId, 15001L);
        dismissPanel();
    }

    @Override
    public void dismissPanel() {
        dismissAllowingStateLoss();
    }

    /**
     * Removes any earlier panel with the same tag in the same transaction, so only one instance is
     * attached. A null manager is ignored.
     */
    public void showAnchorPanel(FragmentManager fm) {
        if (null == fm) return;
        Fragment fragment = fm.findFragmentByTag("LiveAnchorPanelDialog");
        FragmentTransaction transaction = fm.beginTransaction();
        if (fragment != null) {
            transaction.remove(fragment);
        }
        transaction.add(this, "LiveAnchorPanelDialog");
        transaction.commitAllowingStateLoss();
    }

    @NonNull
    @Override
    public String getFragmentTag() {
        return "LiveAnchorPanelDialog";
    }

    public void setIsLiveRoom(boolean isLiveRoom) {
        this.isLiveRoom = isLiveRoom;
    }

    /**
     * The info is stored for the next ensureAnchorRankFragment call. It is pushed at once only if
     * the anchor child is already added.
     */
    public void setAnchorRankInfo(DataLiveAhchorRank anchorRankInfo) {
        this.anchorRankInfo = anchorRankInfo;
        if (this.anchorRankFragment != null && this.anchorRankFragment.isAdded()) {
            this.anchorRankFragment.setAnchorRankInfo(this.anchorRankInfo);
        }
    }

    @Override
    public void onSupportClicked(int level) {
        if (this.supportListener != null) {
            this.supportListener.onLiveAnchorRankSupportClicked(level);
        }
    }

    public void setmSupportClickedListener(SupportClickListener mSupportClickedListener) {
        this.supportListener = mSupportClickedListener;
    }

    public void setShowUserCardClickListener(
            UserCardClickListener mShowUserCardClickListener) {
        this.userCardClickListener = mShowUserCardClickListener;
    }

    public void setmInitTabIndex(int mInitTabIndex) {
        this.initTabIndex = mInitTabIndex;
    }

    public int getCurrentSelectTab() {
        return currentSelectTab;
    }

    @Override
    protected com.solrino.base.baseclass.BaseView getUI() {
        return this;
    }

    /**
     * Returns the index of the first non-null entry whose uiType equals currentSelectTab, or 0 for
     * a null list or no match.
     */
    private int findTabIndexByUiType(List<DataRankTabResp> dataRankTabResps) {
        if (dataRankTabResps != null) {
            int totalTab = dataRankTabResps.size();
            for (int i = 0; i < totalTab; i++) {
                DataRankTabResp item = dataRankTabResps.get(i);
                if (item != null && item.getUiType() == currentSelectTab) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Appends a medal tab with id and uiType TAB_MEDAL after the server tabs, so the result always
     * has at least one entry. A null response also leaves ruleUrl unchanged.
     */
    private List<DataRankTabResp> buildTabList(DataRankTabList allTabs) {
        List<DataRankTabResp> tabRespList = null;
        if (allTabs != null) {
            tabRespList = allTabs.getRankTabRespList();

            ruleUrl = allTabs.getRuleUrl();
        }

        if (tabRespList == null) {
            tabRespList = new ArrayList<>();
        }
        DataRankTabResp item = new DataRankTabResp();
        item.setName(ResourceUtils.getString(R.string.live_dialog_anchor_medal));
        item.setId(TAB_MEDAL);
        item.setUiType(TAB_MEDAL);

        tabRespList.add(item);

        return tabRespList;
    }

    public long getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(long anchorId) {
        this.anchorId = anchorId;
    }

    /**
     * Has the same effect as setAnchorId. It must run before the medal tab is first opened to
     * reach the medal fragment.
     */
    public void setAnchorMedalInfo(long anchorId) {
        this.anchorId = anchorId;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == (R.id.live_dialog_anchor_rank_refresh)) {
            // 刷新榜单
            refreshCurrentTab();
        } else if (viewId == (R.id.live_dialog_anchor_rank_rules)) {
            RouteUtils.open(getContext(), getRulesUrl());
        }
    }

    /**
     * Returns the rules URL for the selected tab. The 101 value can be null until a child reports
     * one, and the medal tab and unknown ids return null.
     */
    private String getRulesUrl() {
        switch (currentSelectTab) {
            // 主播榜
            case 101:
                return rankRulesUrl;
            // FairyMaster 榜
            case 105:
                // The fallback is written back into ruleUrl, so later calls return it directly.
                if (TextUtils.isEmpty(ruleUrl)) {
                    ruleUrl = "https://rules.example/rule/listdescription20221014";
                }
                return ruleUrl;
            // 音乐人榜
            case 103:
                return TextUtils.isEmpty(actRulesUrl)
                        ? "https://rules.example/configModule/actIndex?actId=45"
                        : actRulesUrl;
            // PK 榜
            case 106:
                return "https://pk.example/rule/pkmatch1.html";
            default:
                return null;
        }
    }

    /**
     * Without a listener the click is dropped.
     */
    @Override
    public void onShowUserCardClick(long uid, @Nullable String member) {
        if (this.userCardClickListener != null) {
            this.userCardClickListener.onShowUserCardClick(uid, member);
            return;
        }
    }

    @Override
    public void onKClick() {
    }

    @Override
    public void onMedalClick(Context context, DataLogin userRespInfo) {
        if (this.liveRoomClickable) {
            JumpServiceLocator.getInstance().getPersonJumpService().openLoginSuccess(getActivity(), userRespInfo);
        }
    }

    @Override
    public void onGuardianRankClicked(long[] mGuardianRankedUids, int mGuardianCount, boolean haveGuard) {
        if (this.liveRoomClickable) {
            GuardRankingActivity.start(getActivity(), 0, mGuardianRankedUids, mGuardianCount, haveGuard);
        }
    }

    @Override
    public void onGuardGroupClick(long anchorId) {
        if (this.liveRoomClickable) {
            RouteUtils.open(getActivity(), SchemeUrls.guardianGroupUrl(anchorId));
        }
    }

    /**
     * Unlike the other card actions, this one is not gated by liveRoomClickable.
     */
    @Override
    public void onLevelClick(long uid) {
        RouteUtils.open(getActivity(), SchemeUrls.userLevelCenterUrl(uid));
    }

    /**
     * The status card entries are gated by liveRoomClickable. The flag is logged whether or not
     * the jump happens.
     */
    @Override
    public void onClickCallingStatusCardView(long mAnchorId, long mLiveRoomId) {
        if (this.liveRoomClickable) {
            RG(mAnchorId, mLiveRoomId);
        }
        AppLogger.logWithTag(TAG, "mIsLiveroomClickable = " + liveRoomClickable);
    }

    @Override
    public void onClickLivingStatusCardView(long mAnchorId, long mLiveRoomId) {
        if (this.liveRoomClickable) {
            RG(mAnchorId, mLiveRoomId);
        }
        AppLogger.logWithTag(TAG, "mIsLiveroomClickable = " + liveRoomClickable);
    }

    public void setmIsLiveroomClickable(boolean liveRoomClickable) {
        this.liveRoomClickable = liveRoomClickable;
    }

    @Override
    public void onUserOtherClicked(long otherUid) {
    }

    /**
     * The animator is built once and reused. The delayed MSG_REFRESH then marks the minimum spin
     * as over and unlocks refreshing through RefreshHandler.
     */
    private void startRefreshAnimation() {
        if (refreshAnimator == null) {
            refreshAnimator =
                    ObjectAnimator.ofFloat(refreshButton, "rotation", 0f, 360f * 2f);
            refreshAnimator.setDuration(REFRESH_DELAY_MS);
            refreshAnimator.setInterpolator(new PathInterpolator(0.25f, 0.1f, 0.25f, 1f));
        }
        refreshAnimator.start();

        Message message = Message.obtain();
        message.what = MSG_REFRESH;
        refreshHandler.sendMessageDelayed(message, REFRESH_DELAY_MS);
    }

    @Override
    public void onStart() {
        super.onStart();
        startRefreshAnimation();
    }

    @Override
    public void onRulesUrlChanged(String liveRule, String rankRules) {
        this.rankRulesUrl = rankRules;
    }

    /**
     * Clearing refreshing lets the next tap start a new cycle.
     */
    private void stopRefreshAnimation() {
        this.refreshing = false;
        this.refreshButton.clearAnimation();
    }

    @Override
    public void onRefreshStart() {
        stopRefreshAnimation();
        this.pendingRefresh = false;
        this.refreshing = true;
        this.refreshHandler.removeCallbacksAndMessages(null);
        startRefreshAnimation();
    }

    @Override
    public void onRefreshStoped(int i) {
        finishPendingRefresh();
    }

    /**
     * Stops only after the delayed message has set pendingRefresh. For a tap at 0 ms and a child
     * stop at 500 ms, nothing happens at 500 ms and the stop comes at 2000 ms. A child stop at
     * 3000 ms stops it again, which has no further effect.
     */
    private void finishPendingRefresh() {
        if (this.pendingRefresh) {
            stopRefreshAnimation();
        }
    }

    /**
     * Only has an effect before setData runs or before the next tab switch. It does not move the
     * selected tab in the tab layout.
     */
    public void setCurrentSelectTab(int mCurrentSelectTab) {
        this.currentSelectTab = mCurrentSelectTab;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (refreshHandler != null) {
            refreshHandler.removeCallbacksAndMessages(null);
        }
    }

    private void removeCurrentFragment() {
        Fragment fragment = this.fragmentManager.findFragmentByTag(this.currentFragmentTag);
        if (fragment != null) {
            this.fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    public void setmIsHost(boolean mIsHost) {
        this.isHost = mIsHost;
    }

    public interface SupportClickListener {
        void onLiveAnchorRankSupportClicked(int i);
    }

    /**
     * Delivers the delayed unlock. The dialog is held only through a WeakReference, so a queued
     * message does not keep a closed dialog in memory, and a message for a collected dialog is
     * ignored.
     */
    private static class RefreshHandler extends Handler {
        private WeakReference<LiveAnchorPanelDialog> dialogRef;

        public void setDialog(LiveAnchorPanelDialog dialog) {
            dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (dialogRef == null || dialogRef.get() == null) {
                return;
            }
            LiveAnchorPanelDialog dialog = dialogRef.get();
            if (msg.what == MSG_REFRESH) {
                // Setting pendingRefresh before calling finishPendingRefresh is what makes that
                // call stop the spin.
                dialog.pendingRefresh = true;
                dialog.finishPendingRefresh();
            }
        }
    }

}
