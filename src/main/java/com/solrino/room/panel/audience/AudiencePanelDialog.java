/*
 * Shows a bottom-sheet panel with guard-group and fans-ranking tabs, plus an auditorium tab when
 * enabled. Each tab builds its child fragment once and swaps it into a single container through
 * the child fragment manager. Requests from the child fragments come back to this dialog, which
 * usually dismisses itself and passes them to a host PanelCallback. The order is show(), which
 * sets the starting tab and the auditorium flag, then view creation, which reads the room
 * arguments and tab titles, then onResume, which rebuilds the tabs and marks the tab at tabType as
 * selected. A debounced refresh button spins an icon and asks the visible fragment to reload.
 */
package com.solrino.room.panel.audience;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.rank.guard.GuardRankingContainerFragment;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.room.R;
import com.solrino.room.panel.audience.auditorium.AuditoriumFragment;
import com.solrino.room.panel.audience.guard.GuardianGroupHomeFragment;
import com.solrino.room.panel.audience.guard.GuardianPanelCallback;
import com.solrino.sharedbox.guard.utils.GuardUtils;
import com.solrino.ui.dialog.BaseMVPLandBottomSheetDialog;
import com.solrino.ui.recycleview.AppBarOffsetListener;
import com.solrino.ui.tablayout.KilaTabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.appinit.AppConfig;

import skin.support.widget.SkinCompatTextView;

import account.ServiceHub;

import app.gift.model.OptionalMessage;

import app.eventbus.EventBusHelper;

import hj.UserCardClickListener;

/**
 * Implements the callback interfaces of the three child fragments so they can talk to the dialog,
 * which relays most requests to panelCallback.
 */
public class AudiencePanelDialog extends BaseMVPLandBottomSheetDialog<AudiencePresenter>
        implements View.OnClickListener, GuardianPanelCallback, GuardRankingContainerFragment.GuardPanelCallback, AuditoriumFragment.PanelDismissListener {

    public static final String TAG = "AudiencePanelDialog";

    /**
     * These values are also tab positions in tabLayout, matching the order of tabTitles. AUDIENCE
     * exists only when hasAuditorium adds a third title.
     */
    public static final int GUARD = 0;
    public static final int FANS = 1;
    public static final int AUDIENCE = 2;

    private static final String KEY_DATA_LIVE_ROOM_INFO = "dataLiveRoomInfo";
    private static final String KEY_FROM_PAGE_TYPE = "fromPageType";
    private static final String KEY_IS_PLAYBACK = "isPlayback";

    /**
     * In dp, converted to pixels in initView.
     */
    private static final int TAB_INDICATOR_WIDTH = 32;
    private static final long CLICK_INTERVAL_MS = 1000;
    private static final float MAX_HEIGHT_RATIO = 0.38f;

    /**
     * Holds the guard and fans titles in that order from readArguments, and refreshTabs appends or
     * removes the auditorium title.
     */
    private List<String> tabTitles = new ArrayList<>();
    private String auditoriumTabName;
    private FragmentManager fragmentManager;

    /**
     * Holds the position of the selected tab. It is set by show() and onTabSelected, and
     * refreshTabs reads it to choose which rebuilt tab starts selected.
     */
    private int tabType;
    private boolean hasAuditorium;
    private boolean playback;
    /**
     * Holds the tag of the last committed tab fragment. refreshCurrentFragment and openMorePage
     * use it to find the visible fragment. It stays null until a tab fragment is shown.
     */
    private String currentPageName;
    private ImageView moreIcon;
    private ImageView refreshIcon;
    private FrameLayout mainContainer;
    private KilaTabLayout tabLayout;
    /**
     * sourcePageType comes from the arguments and entryPageType from show(), and both go to the
     * guard fragment.
     */
    private int sourcePageType;
    private int entryPageType;
    private DataLiveRoomInfo liveRoomInfo;

    private GuardianGroupHomeFragment guardHomeFragment;
    private GuardRankingContainerFragment rankingFragment;
    private AuditoriumFragment auditoriumFragment;

    private ObjectAnimator rotateAnimator;
    private PanelCallback panelCallback;
    private UserCardClickListener userCardClickListener;

    /**
     * Starts at 0, so the first click always passes the interval check.
     */
    private long lastClickTime;

    /**
     * Leaves out the playback flag, so readArguments falls back to false.
     */
    public static AudiencePanelDialog newInstance(DataLiveRoomInfo liveRoomInfo, int pageType) {
        AudiencePanelDialog dialog = new AudiencePanelDialog();
        Bundle args = new Bundle();
        args.putSerializable(KEY_DATA_LIVE_ROOM_INFO, liveRoomInfo);
        args.putInt(KEY_FROM_PAGE_TYPE, pageType);
        dialog.setArguments(args);
        return dialog;
    }

    public static AudiencePanelDialog newInstance(DataLiveRoomInfo liveRoomInfo, int pageType, boolean isPlayBack) {
        AudiencePanelDialog dialog = new AudiencePanelDialog();
        Bundle args = new Bundle();
        args.putSerializable(KEY_DATA_LIVE_ROOM_INFO, liveRoomInfo);
        args.putInt(KEY_FROM_PAGE_TYPE, pageType);
        args.putBoolean(KEY_IS_PLAYBACK, isPlayBack);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fixes the sheet content to getMaxHeight() instead of letting it wrap its children.
        int height = getMaxHeight();
        contentView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    @Override
    public void onClick(View v) {
        // Ignore repeated clicks within the interval
        long currentTime = System.currentTimeMillis();
        // Measured from the last accepted click. Clicks at 5000 ms and 5600 ms drop the second
        // (600 < 1000), and a click at 6100 ms is accepted.
        if (currentTime - lastClickTime < CLICK_INTERVAL_MS) {
            return;
        }
        lastClickTime = currentTime;

        int viewId = v.getId();
        // A refresh click both spins the icon and reloads the current fragment, unless the spin is
        // already running.
        if (viewId == R.id.fl_refresh) {
            startRefreshAnimation(true);
        } else if (viewId == R.id.iv_more) {
            openMorePage();
        }
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.live_dialog_audience_panel, container, false);
        // readArguments runs after initView and fills tabTitles. The tabs are built later in
        // onResume, so the titles are ready by then.
        initData();
        initView(view);
        readArguments();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the rotation so it no longer drives the icon view once the dialog is gone.
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }

        // Removes the child fragments before their fields are cleared. The listener resets below
        // drop the fragments' references back to this dialog and to the host listeners.
        clearChildFragments();

        if (auditoriumFragment != null) {
            auditoriumFragment.setUserCardListener(null);
            auditoriumFragment.showNobleInfo(null);
            auditoriumFragment.setPanelDismissListener(null);
            auditoriumFragment = null;
        }
        if (rankingFragment != null) {
            rankingFragment.setPanelCallback(null);
            rankingFragment.setFansCallback(null);
            rankingFragment = null;
        }
        if (guardHomeFragment != null) {
            guardHomeFragment.setPanelListener(null);
            guardHomeFragment.setExternalListener(null);
            guardHomeFragment = null;
        }
        if (panelCallback != null) {
            panelCallback = null;
        }
        if (userCardClickListener != null) {
            userCardClickListener = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the sticky OptionalMessage(true) posted in show(), so subscribers see the
        // panel as closed.
        EventBusHelper.postSticky(new OptionalMessage(false));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the tabs on every resume so a changed hasAuditorium flag is applied, then syncs
        // the more icon to the saved tab.
        refreshTabs();
        updateMoreIcon(tabType);
    }

    @Override
    public void openSendArea() {
        if (panelCallback != null) {
            panelCallback.openSendArea();
        }
    }

    @Override
    public void refreshPanelData() {
        refreshCurrentFragment();
    }

    public void setPanelCallback(PanelCallback callback) {
        this.panelCallback = callback;
    }

    public void setShowUserCardClickListener(UserCardClickListener listener) {
        this.userCardClickListener = listener;
    }

    /**
     * Returns without showing when the manager is null, when this dialog is already added, or when
     * a fragment with TAG already exists. This keeps one panel at a time.
     */
    public void show(FragmentManager manager, int tabIndex, boolean hasAuditorium, int pageType) {
        if (null == manager) {
            return;
        }

        Fragment existing = manager.findFragmentByTag(TAG);
        manager.executePendingTransactions();
        if (isAdded() || null != existing) {
            return;
        }

        this.tabType = tabIndex;
        this.hasAuditorium = hasAuditorium;
        this.entryPageType = pageType;
        // Without an auditorium tab, fall back to the guard tab
        if (!hasAuditorium && tabType == AUDIENCE) {
            this.tabType = GUARD;
        }

        // Only resets a ranking fragment that this instance already holds, and only when opening
        // on the fans tab.
        refreshRankingTab();
        show(manager, TAG);
        EventBusHelper.postSticky(new OptionalMessage(true));
    }

    @Override
    public void showDefaultGiftPanel(int resid, int count) {
        // Each show request closes this panel first, through dismissAllowingStateLoss, and then
        // hands the request to the host.
        dismissPanel();
        if (panelCallback != null) {
            panelCallback.showGiftPanel(3, resid, count);
        }
    }

    @Override
    public void showDrawCard(DataGoods goods) {
        dismissPanel();
        if (panelCallback != null) {
            panelCallback.showDrawCard(goods);
        }
    }

    @Override
    public void showGiftPanel(int tabType, int giftCount, int focusGiftId) {
        dismissPanel();
        if (panelCallback != null) {
            panelCallback.showGiftPanel(tabType, giftCount, focusGiftId);
        }
    }

    @Override
    public void showGuardSealDialog(String url) {
        dismissPanel();
        if (panelCallback != null) {
            panelCallback.showGuardSealDialog(url);
        }
    }

    @Override
    public void showGuardTab() {
        // Relies on the tabs that refreshTabs built in onResume.
        tabLayout.getTabAt(GUARD).select();
    }

    @Override
    public void switchFansPage() {
        tabLayout.getTabAt(FANS).select();
        // The ranking fragment's inner guard tab is selected 50 ms after the fans tab selection.
        // The null check skips this when no ranking fragment exists at that point.
        tabLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (rankingFragment != null) {
                    rankingFragment.selectGuardTab();
                }
            }
        }, 50);
    }

    @Override
    public void updatePanelData(DataGoods goods, String guardName) {
        // The ranking refresh runs even without a callback. Marking the room's guard state and
        // notifying the host happen only when a callback is set.
        refreshRankingData();
        if (panelCallback != null) {
            GuardUtils.getInstance().updateGuardState(liveRoomInfo.getRoomId(), true);
            panelCallback.onPanelDataUpdated(goods, guardName);
        }
    }

    @Override
    protected AudiencePresenter createPresenter() {
        return new AudiencePresenter();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    public void guardGiftToUrl(String url) {
        if (panelCallback != null) {
            panelCallback.guardGiftToUrl(url);
        }
    }

    public boolean isGroupShow() {
        return tabType == GUARD;
    }

    @Override
    public void dismissPanel() {
        dismissAllowingStateLoss();
    }

    @Override
    public void showGuardTabAndOpenBuyPanel() {
    }

    private void initData() {
        fragmentManager = getChildFragmentManager();
    }

    private void initView(View view) {
        moreIcon = view.findViewById(R.id.iv_more);
        refreshIcon = view.findViewById(R.id.iv_refresh);
        mainContainer = view.findViewById(R.id.mainContainer);

        tabLayout = view.findViewById(R.id.tab_layout);
        tabLayout.setTabMode(0);
        tabLayout.setTabGravity(1);
        tabLayout.setNeedSwitchAnimation(true);
        tabLayout.setIndicatorWidthWrapContent(false);
        tabLayout.setSelectedTabIndicatorWidth(DensityUtils.dp2px(getContext(), TAB_INDICATOR_WIDTH));
        tabLayout.setSelectedTabIndicatorColor(Color.WHITE);
        tabLayout.setOnTabChangeListener(new KilaTabLayout.OnTabChangeListener() {
            @Override
            public void onTabReselected(KilaTabLayout.TabItem tab) {
            }

            @Override
            public void onTabUnselected(KilaTabLayout.TabItem tab) {
            }

            // Records the tab, updates the more icon and swaps in its fragment. The exposure event
            // is sent only on the guard tab, for a guest who has not joined, when room info is
            // present.
            @Override
            public void onTabSelected(KilaTabLayout.TabItem tab) {
                int position;
                position = tab.getPosition();
                tabType = position;
                updateMoreIcon(position);
                showTabFragment(position);
                // Report fans group join exposure when the guard tab is shown
                if (position == GUARD && guardHomeFragment != null
                        && guardHomeFragment.isGuestNotJoined()
                        && liveRoomInfo != null) {
                    HashMap<String, String> map = new HashMap<>(2);
                    map.put("anchor_uid", String.valueOf(liveRoomInfo.getUid()));
                    // Membership is sent as the string "1" or "0".
                    map.put("is_join", String.valueOf(guardHomeFragment.isFansGroupJoined() ? 1 : 0));
                    Analytics.getInstance().createEventBuilderForPage(getContext(), "default", "fans_group_join_exposure")
                            .setEventType("3")
                            .setExtras(map)
                            .send();
                }
            }
        });

        View refreshLayout = view.findViewById(R.id.fl_refresh);
        refreshLayout.setOnClickListener(this);
        moreIcon.setOnClickListener(this);
        // Starts the spin at creation without asking any fragment to reload.
        startRefreshAnimation(false);
    }

    /**
     * Returns early without arguments or room info. tabTitles then stays empty, so refreshTabs
     * builds at most the auditorium tab.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        playback = args.getBoolean(KEY_IS_PLAYBACK, false);
        liveRoomInfo = (DataLiveRoomInfo) args.getSerializable(KEY_DATA_LIVE_ROOM_INFO);
        if (liveRoomInfo == null) {
            return;
        }

        // Guard then fans, matching GUARD = 0 and FANS = 1.
        tabTitles.addAll(Arrays.asList(getString(R.string.guard_group), getString(R.string.title_fans_rank)));
        sourcePageType = args.getInt(KEY_FROM_PAGE_TYPE);
        auditoriumTabName = getString(R.string.auditorium);
    }

    /**
     * All current child fragments are removed in one transaction. Committing with state loss lets
     * this run even after state has been saved.
     */
    private void clearChildFragments() {
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments.size() > 0) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (Fragment fragment : fragments) {
                transaction.remove(fragment);
            }
            transaction.commitAllowingStateLoss();
        }
    }

    private void refreshRankingTab() {
        if (tabType == FANS && rankingFragment != null) {
            rankingFragment.resetInit();
        }
    }

    private void restartRefresh() {
        cancelRefreshAnimation();
        startRefreshAnimation(true);
    }

    /**
     * The contains check keeps repeated resumes from adding the auditorium title twice, and
     * removing an absent title does nothing. With the auditorium, titles are [guard, fans,
     * auditorium], and tabType 2 selects the third.
     */
    private void refreshTabs() {
        if (hasAuditorium) {
            if (!tabTitles.contains(auditoriumTabName)) {
                tabTitles.add(auditoriumTabName);
            }
        } else {
            tabTitles.remove(auditoriumTabName);
        }

        if (tabLayout.getTabCount() > 0) {
            tabLayout.clearTabs();
        }

        for (int i = 0; i < tabTitles.size(); i++) {
            KilaTabLayout.TabItem tabItem = tabLayout.newTab();
            tabItem.setCustomView(R.layout.live_layout_audience_dialog_tab);
            TextView textView = tabItem.getCustomView().findViewById(android.R.id.text1);
            textView.setTextColor(Color.WHITE);
            // Turns off skinning for skinnable labels so a skin change does not override the white
            // text.
            if (textView instanceof SkinCompatTextView) {
                ((SkinCompatTextView) textView).setApplySkinEnable(false);
            }
            tabLayout.addTab(tabItem.setText(tabTitles.get(i)), i, i == tabType);
        }
        tabLayout.notifyTabsChanged();
    }

    /**
     * Dragging is switched on first, and only the guard tab turns it off. Each fragment is built
     * on its first visit, and its listeners are attached again on every visit.
     */
    private void showTabFragment(int index) {
        BottomSheetBehavior behavior = getBottomSheetBehavior();
        if (behavior != null) {
            behavior.setDraggable(true);
        }

        BaseFragment targetFragment = null;
        switch (index) {
            case GUARD:
                if (guardHomeFragment == null) {
                    guardHomeFragment = GuardianGroupHomeFragment.newInstance(getContext(), liveRoomInfo, sourcePageType, playback, entryPageType);
                    guardHomeFragment.setRecyclerAdapter(createAppBarListener());
                }
                // Dragging is driven by the app bar state on this tab
                if (behavior != null) {
                    behavior.setDraggable(false);
                }
                guardHomeFragment.setPanelListener(this);
                guardHomeFragment.setExternalListener(userCardClickListener);
                guardHomeFragment.setBuriedType(entryPageType);
                targetFragment = guardHomeFragment;
                break;
            case FANS:
                // True when the signed-in account is the room's owner.
                boolean isAnchor = liveRoomInfo.getUid() == ServiceHub.getInstance().getAccountService().getAccountId();
                if (rankingFragment == null) {
                    // In playback the id array holds the owner uid twice. Live, it holds the room
                    // id and then the uid twice. The other playback-dependent arguments switch
                    // between 2/1 and 1/0.
                    rankingFragment = GuardRankingContainerFragment.newInstanceWithRoom(
                            getContext(),
                            playback ? 2 : 1,
                            playback ? new long[]{liveRoomInfo.getUid(), liveRoomInfo.getUid()}
                                    : new long[]{liveRoomInfo.getRoomId(), liveRoomInfo.getUid(), liveRoomInfo.getUid()},
                            0,
                            isAnchor,
                            liveRoomInfo.getUid(),
                            liveRoomInfo.getNickName(),
                            liveRoomInfo.isInRestModeInLive(),
                            playback ? 1 : 0);
                }
                rankingFragment.setPanelCallback(this);
                rankingFragment.setFansCallback(userCardClickListener);
                targetFragment = rankingFragment;
                break;
            case AUDIENCE:
                if (auditoriumFragment == null) {
                    auditoriumFragment = AuditoriumFragment.newInstance(
                            liveRoomInfo.getRoomId(),
                            liveRoomInfo.getUserResp() != null ? liveRoomInfo.getUserResp().getNickname() : "",
                            liveRoomInfo.getUid());
                }
                auditoriumFragment.setPanelDismissListener(this);
                auditoriumFragment.setUserCardListener(userCardClickListener);
                targetFragment = auditoriumFragment;
                break;
            default:
                break;
        }

        // Replaces whatever the container holds, using the page name as tag so later lookups by
        // currentPageName find it. Each switch also adds a back-stack entry.
        if (targetFragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            currentPageName = targetFragment.getPageName();
            transaction.replace(mainContainer.getId(), targetFragment, currentPageName).addToBackStack(null);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * On the guard tab this opens the fragment's menu. On the fans tab it opens the fans-group web
     * page, using the test host in debug builds. The auditorium tab has no action, and its icon is
     * hidden.
     */
    private void openMorePage() {
        BaseFragment currentFragment = (BaseFragment) fragmentManager.findFragmentByTag(currentPageName);
        if (currentFragment instanceof GuardianGroupHomeFragment) {
            ((GuardianGroupHomeFragment) currentFragment).showMenuDialog();
        } else if (currentFragment instanceof GuardRankingContainerFragment) {
            StringBuilder url = new StringBuilder();
            if (AppConfig.isDebug()) {
                url.append("http://test.example/forapp/group_fans");
            } else {
                url.append("https://www.example/forapp/group_fans");
            }
            RouteUtils.openUrl(getContext(), url.toString(), false);
        }
    }

    private void refreshRankingData() {
        if (rankingFragment != null) {
            rankingFragment.refreshIntimacyRanking();
        }
    }

    /**
     * The animator is created once and reused: two full turns (0 to 720 degrees) over 2000 ms. A
     * call made while it runs returns before refreshing anything.
     */
    private void startRefreshAnimation(boolean shouldAnimate) {
        if (rotateAnimator == null) {
            rotateAnimator = ObjectAnimator.ofFloat(refreshIcon, "rotation", 0, 720);
            rotateAnimator.setDuration(2000);
            rotateAnimator.setInterpolator(new PathInterpolator(0.25f, 0.1f, 0.25f, 1.0f));
        }
        if (rotateAnimator.isRunning()) {
            return;
        }
        rotateAnimator.start();
        if (shouldAnimate) {
            refreshCurrentFragment();
        }
    }

    /**
     * Any other index leaves the icon as it was.
     */
    private void updateMoreIcon(int tabIndex) {
        if (tabIndex == GUARD) {
            moreIcon.setVisibility(View.VISIBLE);
            moreIcon.setImageResource(R.drawable.live_icon_more);
        } else if (tabIndex == FANS) {
            moreIcon.setVisibility(View.VISIBLE);
            moreIcon.setImageResource(R.drawable.base_icon_problem);
        } else if (tabIndex == AUDIENCE) {
            moreIcon.setVisibility(View.GONE);
        }
    }

    private void cancelRefreshAnimation() {
        if (rotateAnimator != null && rotateAnimator.isRunning()) {
            rotateAnimator.cancel();
        }
    }

    @NonNull
    private AppBarOffsetListener createAppBarListener() {
        return new AppBarOffsetListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, AppBarState state) {
                BottomSheetBehavior behavior = getBottomSheetBehavior();
                if (behavior != null) {
                    behavior.setDraggable(state == AppBarState.EXPANDED);
                }
            }
        };
    }

    /**
     * Does nothing until a tab fragment has been committed, or when the visible fragment is not a
     * BaseMVPFragment.
     */
    private void refreshCurrentFragment() {
        if (fragmentManager == null || TextUtils.isEmpty(currentPageName)) {
            return;
        }
        BaseFragment currentFragment = (BaseFragment) fragmentManager.findFragmentByTag(currentPageName);
        if (currentFragment instanceof BaseMVPFragment) {
            ((BaseMVPFragment) currentFragment).autoRefresh();
        }
    }

    /**
     * Implemented by the host, which receives the requests the panel hands off after it dismisses
     * itself.
     */
    public interface PanelCallback {
        void onPanelDataUpdated(DataGoods goods, String guardName);

        void guardGiftToUrl(String url);

        void openSendArea();

        void showDrawCard(DataGoods goods);

        void showGiftPanel(int type, int count, int focusId);

        void showGuardSealDialog(String url);
    }
}
