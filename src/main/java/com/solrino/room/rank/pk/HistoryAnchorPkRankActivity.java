/*
 * Shows the historical PK ranking screen. It hosts an AnchorRankContainerFragment declared in its
 * layout, styles it for the history view, and registers itself as the fragment's listener for tab,
 * content and click events. onCreate turns the launch extras (tab index, an optional serialized
 * tab list and a rank tab id) into parallel tabNames/tabIds arrays. Without a tab list it falls
 * back to a single season tab with id 4. Content loaded per tab is cached by tab id and written
 * into the fragment's title view for the selected tab. Resuming the screen and selecting a tab
 * each report a show event carrying the current tab id.
 */
package com.solrino.room.rank.pk;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import uxa.UxaPageProvider;
import com.solrino.analytics.AnalyticsTracker;
import com.solrino.base.baseclass.BaseActivity;
import com.solrino.data.rank.DataRankTabResp;
import com.solrino.base.router.RouteManager;
import com.solrino.base.module.listener.OnSubFragmentCreatedListener;
import com.solrino.base.log.Logger;
import com.solrino.base.account.AccountManager;
import com.solrino.base.utils.RouterUtils;
import com.solrino.ui.tablayout.KilaTabLayout;
import com.solrino.skin.ColorUtils;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.res.NumberUtils;
import com.solrino.room.R;
import com.solrino.room.guard.GuardianGroupActivity;
import com.solrino.collect.rank.guard.GuardRankingActivity;
import com.solrino.room.rank.RankEventListener;
import com.solrino.room.rank.anchor.AnchorRankContainerFragment;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class HistoryAnchorPkRankActivity extends BaseActivity implements
        OnSubFragmentCreatedListener, KilaTabLayout.OnTabSelectedListener, RankEventListener {
    private static final String TAB_INDEX_KEY = "tabIndex";
    private static final String SUB_RANK_TAB_DATA_KEY = "sub_rank_tab_data_key";
    private static final String RANK_TAB_ID_KEY = "rank_tab_id";
    /**
     * Used when the launch intent carries no rank tab id, for example when the screen is opened
     * through start().
     */
    private static final int DEFAULT_RANK_TAB_ID = 106;
    protected TitleBar titleBar;
    protected TextView titleTextView;
    private AnchorRankContainerFragment rankFragment;
    public static final String TAG = "HistoryAnchorPkRankActivity";
    private int selectedTabIndex;                               // 当前选择的tabIndex
    private int initialTabIndex = 0;                         // 初始的tabIndex
    /**
     * Stays null when the screen is launched through start(). In that case getCurrentTabId reports
     * -1.
     */
    private List<DataRankTabResp> rankTabs;
    /**
     * tabNames and tabIds are parallel arrays of equal length, and tab position i maps to
     * tabIds[i].
     */
    private String[] tabNames;
    private int[] tabIds;
    /**
     * Cache of loaded tab content keyed by tab id, filled by onTabContentLoaded and read when the
     * title is refreshed.
     */
    private HashMap<Integer, String> tabContents = new HashMap<>(4);
    private int rankTabId = DEFAULT_RANK_TAB_ID;

    /**
     * Launches without a tab list, so onCreate builds the single fallback season tab. The source
     * page id is added only when the caller implements UxaPageProvider.
     */
    public static void start(Context context, int tabIndex) {
        Intent intent = new Intent(context, HistoryAnchorPkRankActivity.class);
        if (context instanceof UxaPageProvider) {
            intent.putExtra("key_source_page", ((UxaPageProvider) context).getUxaPageId());
        }
        intent.putExtra(TAB_INDEX_KEY, tabIndex);
        context.startActivity(intent);
    }

    /**
     * The cast to Serializable throws ClassCastException if the list's runtime class does not
     * implement Serializable. A null list passes the cast and leads to the fallback tab in
     * onCreate.
     */
    public static void startWithTabs(Context context, int tabIndex, int rankTabId, List<DataRankTabResp> rankTabData) {
        Intent intent = new Intent(context, HistoryAnchorPkRankActivity.class);
        if (context instanceof UxaPageProvider) {
            intent.putExtra("key_source_page", ((UxaPageProvider) context).getUxaPageId());
        }
        intent.putExtra(TAB_INDEX_KEY, tabIndex);
        intent.putExtra(SUB_RANK_TAB_DATA_KEY, (Serializable) rankTabData);
        intent.putExtra(RANK_TAB_ID_KEY, rankTabId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_history_pk_rank);

        Intent intent = getIntent();
        if (intent != null) {
            // Unchecked cast; the result is null when the extra is absent.
            rankTabs = (List<DataRankTabResp>) intent.getSerializableExtra(SUB_RANK_TAB_DATA_KEY);
            rankTabId = intent.getIntExtra(RANK_TAB_ID_KEY, DEFAULT_RANK_TAB_ID);
            // The tab index extra sets initialTabIndex; it falls back to 0 when absent.
            initialTabIndex = intent.getIntExtra(TAB_INDEX_KEY, 0);
            // The selection starts at the initial tab so the first onResume reports that tab's id.
            selectedTabIndex = initialTabIndex;
        }

        // Copies ids and names in list order, so tab positions in the fragment line up with tabIds
        // indexes.
        if (null != rankTabs && rankTabs.size() > 0) {
            tabNames = new String[rankTabs.size()];
            tabIds = new int[rankTabs.size()];
            for (int i = 0, j = rankTabs.size(); i < j; i++) {
                tabIds[i] = rankTabs.get(i).getId();
                tabNames[i] = rankTabs.get(i).getName();
            }
        } else {
            tabNames = new String[]{getResources().getString(R.string.live_rank_pk_season)};
            // The fallback tab has id 4, but rankTabs stays null, so getCurrentTabId still returns
            // -1 for it.
            tabIds = new int[]{4};
        }
        // Must run after the tab arrays are built, because the builder passes tabNames and tabIds
        // to the fragment.
        initRankFragment();
    }

    @Override
    protected boolean canShowMini() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the page show first, then a tab show for the currently selected tab.
        AnalyticsTracker.getInstance()
                .newEvent(this, "consume", "PKlist_past_show")
                .setType("7")
                .report();
        trackTabShow(getCurrentTabId());
    }

    private void initRankFragment() {
        titleBar = (TitleBar) findViewById(R.id.title_bar_gr);
        ColorUtils.setBackgroundColorRes(titleBar.bgLayout, R.color.color_background);
        rankFragment = (AnchorRankContainerFragment) getSupportFragmentManager()
                .findFragmentById(R.id.home_anchor_rank_activity_rank_fragment);
        // If the fragment is missing, the method returns before the builder setup and
        // setupTitleBar, so the title bar keeps its layout defaults.
        if (rankFragment == null) {
            Logger.error(TAG, "could not find fragment");
            return;
        }

        // 设置fragment样式
        rankFragment.setBackgroundColorRes(R.color.color_background);
        rankFragment.setRulesColorRes(R.color.color_fragment_anchor_check_rules);
        rankFragment.setTabBackgroundColorRes(R.color.color_background);
        rankFragment.setTitleColorRes(R.color.color_text);
        rankFragment.setTabTextColors(R.color.color_27292B, R.color.base_theme_color);
        rankFragment.applyStyle();

        // 创建fragment参数
        AnchorRankContainerFragment.Builder builder = AnchorRankContainerFragment.Builder.create()
                .setSelectedTab(initialTabIndex).setHistoryPage(true)
                .setTabTitles(tabNames).setRankEventListener((RankEventListener) this)
                .setOnSubFragmentCreatedListener((OnSubFragmentCreatedListener) this)
                .setRankType(4).setNameColorRes(R.color.color_text)
                .setTabLayoutRes(R.layout.base_rank_tab_text).setValueTextColor(ColorUtils.getColor(R.color.color_text))
                .setDividerColorRes(R.color.color_skin_e9e8e8).setRankValueIconRes(R.drawable.live_icon_kila_rank_value_gray)
                .setValueColorRes(R.color.color_text).setTabIds(tabIds).setFromType(1)
                .setUseSkinStyle(false).setRankTabId(rankTabId).setShowRankValueIcon(true);
        // Registers this activity as the rank event listener and sub-fragment listener, which is
        // what routes the click and content callbacks below back here.
        rankFragment.setup(builder);
        setupTitleBar();
    }

    /**
     * 设置标题栏
     */
    public void setupTitleBar() {
        // Relies on titleBar having been looked up in initRankFragment.
        titleBar.setShowLeft(View.VISIBLE);
        titleBar.setTiteTextView(getResources().getString(R.string.base_rank_history));
        ColorUtils.setTextColorRes(titleBar.centerTextView, R.color.color_text);
        titleBar.setShowRight(View.GONE);
        titleBar.getCenterTextView().setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onTabContentLoaded(int rankTabId, String content) {
        // Stores the content under its tab id, then refreshes the title from the selected tab's
        // id. The bound check uses the cache size, not the tab count. Example: with tab 1
        // selected, the first load (tab 0) gives size 1, so 1 < 1 fails and the title is
        // unchanged. The second load gives size 2 and reads tabContents.get(tabIds[1]). If that id
        // is still absent, setText receives null.
        if (null != tabContents) {
            tabContents.put(rankTabId, content);
            if (selectedTabIndex >= 0 && selectedTabIndex < tabContents.size()) {
                setTitleText(tabContents.get(tabIds[selectedTabIndex]));
            }
        }
    }

    @Override
    public void onTabSelected(KilaTabLayout.Tab tab) {
        // Updates the stored selection and the local index in one step, so the title lookup and
        // the analytics event both use the new position.
        int index = selectedTabIndex = tab.getPosition();
        if (null != tabContents) {
            if (index >= 0 && index < tabContents.size()) {
                setTitleText(tabContents.get(tabIds[selectedTabIndex]));
            }
        }
        // Every selection, including the initial one if the tab layout reports it, sends a tab
        // show event.
        trackTabShow(getCurrentTabId());
    }

    @Override
    public void onTabUnselected(KilaTabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(KilaTabLayout.Tab tab) {

    }

    @Override
    public void onUserClick(long uid) {
        RouterUtils.openUserPage(this, NumberUtils.formatUid(uid));
    }

    @Override
    public void onGuardianGroupClick(long roomId) {
        GuardianGroupActivity.start(this, roomId, 5, -1);
    }

    @Override
    public void onUserCardClick(Context context, DataLogin resp) {
        // Passes this activity as the context rather than the context argument.
        AccountManager.getInstance().getUserService().showUserCard((Context) this, resp);
    }

    @Override
    public void onRoomClick(long roomId) {
        RouteManager.getInstance().getRoomService().enterRoom(this, roomId);
    }

    @Override
    public void onGuardRankingClick(long[] ruids, int type, boolean isRoomOnline) {
        GuardRankingActivity.start(this, 0, ruids, type, isRoomOnline);
    }

    private void setTitleText(String content) {
        // Does nothing when the fragment exposes no title view.
        TextView tvTitle = rankFragment.getTitleView();
        if (null != tvTitle) tvTitle.setText(content);
    }

    protected int getCurrentTabId() {
        // Reads ids from rankTabs, not tabIds. Example: with the fallback tab, rankTabs is null,
        // so the result is -1 rather than 4.
        if (null != rankTabs && selectedTabIndex >= 0 && selectedTabIndex < rankTabs.size()) {
            return rankTabs.get(selectedTabIndex).getId();
        }
        return -1;
    }

    public void trackTabShow(int tabId) {
        HashMap<String, String> map = new HashMap<>(4);
        // The rank type is fixed to "4", matching the setRankType(4) passed to the fragment
        // builder.
        map.put("rankType", "4");
        map.put("tabId", String.valueOf(tabId));
        AnalyticsTracker.getInstance().newEvent(this, "default", "click_listcenter_past_show")
                .setType("7")
                .setExtras(map)
                .report();
    }

    @Override
    public String getUxaPageId() {
        return "listcenter_past";
    }

    @Override
    public void onSubFragmentCreated() {

    }
}
