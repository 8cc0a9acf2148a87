/*
 * Hosts the history PK rank screen. The two static starters pack a tab index into the Intent, and
 * one of them also adds a serialized tab list and a rank tab id. onCreate turns these into
 * parallel tabNames and tabIds arrays, or a single fallback tab, and initViews hands the arrays to
 * the AnchorRankContainerFragment declared in the layout through its ContainerBuilder. Titles the
 * fragment reports through onRankSelected are cached per tab id in tabTitleMap and shown for
 * whichever tab onTabSelected last made current. Analytics fire on resume and on each tab
 * selection, and the GuardianClickListener callbacks open other screens.
 */
package com.solrino.collect.rank.pk;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import chat.JumpServiceLocator;

import app.config7.SchemeUrls;
import app.live.listener.GuardianClickListener;
import app.log.AppLogger;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.collect.R;
import com.solrino.collect.rank.OnRankSelectedListener;
import com.solrino.collect.rank.anchor.AnchorRankContainerFragment;
import com.solrino.collect.rank.guard.GuardRankingActivity;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.rank.DataRankTabResp;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.ui.tablayout.KilaTabLayout;
import uxa.UxaPageProvider;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class HistoryAnchorPkRankActivity extends BaseActivity
        implements KilaTabLayout.OnTabChangeListener, OnRankSelectedListener, GuardianClickListener {

    public static final String TAG = "HistoryAnchorPkRankActivity";
    /**
     * Extra keys written by the starters and read back in onCreate; a key that is absent makes
     * onCreate fall back to the default for that value.
     */
    private static final String tabIndexExtra = "tabIndex";
    private static final String subRankTabDataExtra = "sub_rank_tab_data_key";
    private static final String rankTabIdExtra = "rank_tab_id";
    /**
     * Used when the Intent carries no rank tab id, as with startWithTabIndex; the value is
     * forwarded to the builder's setCount.
     */
    private static final int DEFAULT_RANK_TAB_ID = 106;
    private AnchorRankContainerFragment rankFragment;
    private int defaultTabIndex = 0;
    /**
     * Index into tabIds and rankTabList of the tab now shown; onCreate seeds it from the launch
     * tab index and onTabSelected updates it.
     */
    private int currentTabIndex;
    private String[] tabNames;
    private int[] tabIds;
    protected TitleBar titleBar;
    protected TextView titleView;
    private List<DataRankTabResp> rankTabList;

    /**
     * Maps a tab id to the last title onRankSelected reported for it, so a title that arrives for
     * a tab not currently shown is kept until that tab is selected.
     */
    private HashMap<Integer, String> tabTitleMap = new HashMap<>(4);
    private int rankTabId = DEFAULT_RANK_TAB_ID;

    /**
     * The list is cast to Serializable when stored, so it must be a Serializable implementation
     * such as ArrayList or the cast throws ClassCastException; nameId becomes the default tab
     * index and type becomes the rank tab id.
     */
    public static void startWithTabList(Context context, int nameId, int type,
                                        List<DataRankTabResp> list) {
        Intent intent = new Intent(context, HistoryAnchorPkRankActivity.class);
        // Records the caller's page id only when the launching context is a UxaPageProvider.
        if (context instanceof UxaPageProvider) {
            intent.putExtra("key_source_page", ((UxaPageProvider) context).getUxaPageId());
        }
        intent.putExtra(tabIndexExtra, nameId);
        intent.putExtra(subRankTabDataExtra, (Serializable) list);
        intent.putExtra(rankTabIdExtra, type);
        context.startActivity(intent);
    }

    /**
     * Must run after onCreate has filled tabNames and tabIds, because the builder reads both. If
     * the fragment is missing from the layout, it returns before the builder is applied and before
     * setupTitleBar runs.
     */
    private void initViews() {
        titleBar = findViewById(R.id.title_bar_gr);
        skin.support.SkinCompat.setBackgroundColor(titleBar.bgLayout, R.color.color_background);
        rankFragment = (AnchorRankContainerFragment) getSupportFragmentManager()
                .findFragmentById(R.id.home_anchor_rank_activity_rank_fragment);
        if (rankFragment == null) {
            AppLogger.common(TAG, "could not find fragment");
            return;
        }
        rankFragment.setContainerBackground(R.color.color_background);
        rankFragment.setCheckRulesSkin(R.color.color_fragment_anchor_check_rules);
        rankFragment.setTabContainerBackground(R.color.color_background);
        rankFragment.setTabPadding(R.color.color_text);
        rankFragment.setTabTextColors(R.color.color_27292B, R.color.app_main_color);
        rankFragment.hideCountdown();

        AnchorRankContainerFragment.ContainerBuilder builder =
                AnchorRankContainerFragment.ContainerBuilder.create()
                                                            .setDefaultTab(defaultTabIndex)
                                                            .setHistory(true)
                                                            .setTabTitles(tabNames)
                                                            .setRankListener(this)
                                                            .setValueListener(this)
                                                            .setTabLayoutId(4)
                                                            .setTabSpacing(R.color.color_text)
                                                            .setTabTextSize(R.layout.rank_tab_text)
                                                            .setPadding(skin.support.SkinCompat.getColor(
                                                                    R.color.color_text))
                                                            .setTabPaddingTop(
                                                                    R.color.color_skin_e9e8e8)
                                                            .setTabMarginTop(
                                                                    R.drawable.live_icon_kila_rank_value_gray)
                                                            .setTabBackground(
                                                                    R.color.color_text)
                                                            .setTabTypes(tabIds)
                                                            .setTabMode(1)
                                                            // 是否支持滑动
                                                            .setPagerEnabled(false)
                                                            .setCount(rankTabId)
                                                            .setLive(true);

        rankFragment.applyBuilder(builder);
        setupTitleBar();
    }

    /**
     * Sends no tab list and no rank tab id, so onCreate falls back to the single tab with id 4 and
     * to DEFAULT_RANK_TAB_ID.
     */
    public static void startWithTabIndex(Context context, int nameId) {
        Intent intent = new Intent(context, HistoryAnchorPkRankActivity.class);
        if (context instanceof UxaPageProvider) {
            intent.putExtra("key_source_page", ((UxaPageProvider) context).getUxaPageId());
        }
        intent.putExtra(tabIndexExtra, nameId);
        context.startActivity(intent);
    }

    @Override
    public void onTabReselected(KilaTabLayout.TabItem tabItem) {

    }

    @Override
    public void onTabUnselected(KilaTabLayout.TabItem tabItem) {

    }

    @Override
    public void onTabSelected(KilaTabLayout.TabItem tabItem) {
        int index = tabItem.getPosition();
        currentTabIndex = index;
        // The bounds check keeps a position outside tabIds from indexing the array; a tab with no
        // cached title passes null to setFragmentTitle.
        if (tabTitleMap != null && tabIds != null && index >= 0 && index < tabIds.length) {
            setFragmentTitle(tabTitleMap.get(tabIds[index]));
        }
        trackPastRankShow(getCurrentTabId());
    }

    private void setFragmentTitle(String title) {
        // The right tab view may be absent, in which case the title is not shown.
        TextView textView = rankFragment.getRightTabView();
        if (textView != null) {
            textView.setText(title);
        }
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    @Override
    public boolean canShowMini() {
        return true;
    }

    @Override
    public void onKClick() {

    }

    @Override
    public void onLevelClick(long uid) {
        RouteUtils.openUri(this, SchemeUrls.userLevelCenterUrl(uid));
    }

    @Override
    public void onGuardGroupClick(long liveRoomId) {
        JumpServiceLocator.getInstance().getLiveJumpService().jumpGuardianGroupActivity(this, liveRoomId, 5, -1);
    }

    @Override
    public void onGuardianRankClicked(long[] userIds, int index, boolean showGuradianCount) {
        GuardRankingActivity.start(this, 0, userIds, index, showGuradianCount);
    }

    @Override
    public void onMedalClick(Context context, DataLogin medalDetail) {
        JumpServiceLocator.getInstance().getPersonJumpService().openLoginSuccess(this, medalDetail);
    }

    @Override
    public void onUserOtherClicked(long uid) {
        JumpServiceLocator.getInstance().getPersonJumpService().openAccountInfo(this, uid);
    }

    /**
     * Reports one page-show event per call with a fixed rankType of 4; the tab id is -1 whenever
     * getCurrentTabId cannot resolve it.
     */
    public void trackPastRankShow(int tabId) {

        HashMap<String, String> params = new HashMap<>(4);
        params.put("rankType", "4");
        params.put("tabId", String.valueOf(tabId));
        AnalyticsManager.getInstance()
                        .createEventBuilderForPage(this, "default", "click_listcenter_past_show")
                        .setEventType("7")
                        .setParams(params)
                        .report();
    }

    @Override
    public String getUxaPageId() {
        return "listcenter_past";
    }

    /**
     * Resolves the id through rankTabList rather than tabIds, so when the Intent carried no list
     * the fallback tab (id 4) still yields -1. An index outside the list also yields -1.
     */
    protected int getCurrentTabId() {
        if (rankTabList != null && currentTabIndex >= 0 && currentTabIndex < rankTabList.size()) {
            return rankTabList.get(currentTabIndex).getId();
        }
        return -1;
    }

    /**
     * Caches every reported title but refreshes the view only for the current tab. For example,
     * with tabIds {4, 7} and index 0 current, onRankSelected(7, "S2") stores the title, and it
     * appears once onTabSelected moves to index 1.
     */
    @Override
    public void onRankSelected(int tabId, String title) {
        if (tabTitleMap != null && tabIds != null) {
            tabTitleMap.put(tabId, title);
            if (currentTabIndex >= 0 && currentTabIndex < tabIds.length) {
                setFragmentTitle(tabTitleMap.get(tabIds[currentTabIndex]));
            }
        }
    }

    public void setupTitleBar() {
        titleBar.setShowLeft(0);
        titleBar.setTiteTextView(getResources().getString(R.string.rank_history));
        skin.support.SkinCompat.setTextColor(titleBar.centerTextView, R.color.color_text);
        titleBar.setShowRight(View.GONE);
        titleBar.getCenterTextView()
                .setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rank_activity_history_pk_rank);

        Intent intent = getIntent();
        if (intent != null) {
            // Unchecked cast; a missing extra leaves rankTabList null, which selects the fallback
            // branch below.
            rankTabList = (List<DataRankTabResp>) intent.getSerializableExtra(subRankTabDataExtra);
            rankTabId = intent.getIntExtra(rankTabIdExtra, DEFAULT_RANK_TAB_ID);
            // currentTabIndex starts equal to the launch tab, so getCurrentTabId works in onResume
            // before any tab has been selected.
            defaultTabIndex = intent.getIntExtra(tabIndexExtra, defaultTabIndex);
            currentTabIndex = defaultTabIndex;
        }
        // Fills both arrays in list order so that index i of each matches rankTabList.get(i); a
        // two-entry list, for example, gives two tabs whose positions map back to those entries.
        if (rankTabList != null && rankTabList.size() > 0) {
            tabNames = new String[rankTabList.size()];
            tabIds = new int[rankTabList.size()];
            int index = 0;
            for (int end = rankTabList.size(); index < end; index++) {
                tabIds[index] = rankTabList.get(index).getId();
                tabNames[index] = rankTabList.get(index).getName();
            }
        } else {
            // With no list, a single tab named from a string resource is shown with id 4, the same
            // value as PKRankFragment.TYPE_PK_SEASON.
            tabNames = new String[]{
                    getResources().getString(R.string.live_rank_pk_season)
            };

            tabIds = new int[]{
                    4
            };
        }
        // initViews reads the arrays just built, so it has to come after them.
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the page-level show event and then the per-tab event for the current tab on
        // every resume, including the first one.
        AnalyticsManager.getInstance()
                        .createEventBuilderForPage(this, "consume", "PKlist_past_show")
                        .setEventType("7")
                        .report();
        trackPastRankShow(getCurrentTabId());
    }
}
