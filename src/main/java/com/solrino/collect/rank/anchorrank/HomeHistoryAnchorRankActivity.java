/*
 * Builds a ranking screen in history mode. onCreate reads optional sub-tab data, a rank tab id and
 * a starting tab index from the launching intent. When no sub-tab data is given, it uses built-in
 * day and week tabs, plus an hour tab for most user types. initViews then passes the titles, ids
 * and this activity as listener to the AnchorRankContainerFragment declared in the layout. Tab
 * selection and onRankSelected share tabTitleCache, keyed by tab id, to keep the fragment's
 * right-hand tab text matched to the visible tab. Tab shows are reported on every selection and
 * resume, and list clicks go to JumpServiceLocator navigation services.
 */
package com.solrino.collect.rank.anchorrank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.collect.R;
import com.solrino.collect.rank.anchor.AnchorRankContainerFragment;
import com.solrino.collect.rank.OnRankSelectedListener;
import com.solrino.collect.rank.guard.GuardRankingActivity;
import com.solrino.collect.yocamediaplayer.utils.DisplayUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.rank.DataRankTabResp;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.utils.UserTypeChecker;
import com.solrino.ui.tablayout.KilaTabLayout;
import app.appinit.AppResources;
import app.live.listener.GuardianClickListener;
import skin.support.SkinCompat;
import uxa.UxaPageProvider;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class HomeHistoryAnchorRankActivity extends BaseActivity implements KilaTabLayout.OnTabChangeListener, OnRankSelectedListener, GuardianClickListener {
    private static final String TAB_INDEX_KEY = "tabIndex";
    private static final String SUB_RANK_TAB_DATA_KEY = "sub_rank_tab_data_key";
    private static final String RANK_TAB_ID_KEY = "rank_tab_id";
    // 默认的tabID
    private static final int DEFAULT_RANK_TAB_ID = 101;
    // 默认选中tab的下标
    private int defaultTabIndex = 0;
    /**
     * Tab ids in display order, filled in onCreate and always the same length as tabTitles;
     * onTabSelected and onRankSelected index it with currentTabIndex.
     */
    private int[] tabIds;
    // tab的固定title
    private String[] tabTitles;
    /**
     * Caches the title most recently reported through onRankSelected for each tab id, so switching
     * back to a tab restores its text without another callback.
     */
    private HashMap<Integer, String> tabTitleCache = new HashMap<>(4);
    protected TitleBar titleBar;
    // 榜单容器
    private AnchorRankContainerFragment rankFragment;
    private RelativeLayout tabContainer;
    protected TextView subTitleView;
    /**
     * Starts equal to the intent's tab index and afterwards follows the tab layout's selected
     * position; it indexes both tabIds and subRankTabs.
     */
    private int currentTabIndex;
    private List<DataRankTabResp> subRankTabs;
    /**
     * Passed to the container builder through setCount; it is overwritten from the intent, with
     * 101 used when the extra is absent.
     */
    private int subRankTabId = 101;

    /**
     * Launches without sub-tab data, so onCreate falls back to the built-in tabs; the "tabIndex"
     * literal is the same key as TAB_INDEX_KEY.
     */
    public static void startActivity(Context context, int tabIndex) {
        Intent intent = new Intent(context, HomeHistoryAnchorRankActivity.class);
        // The source page id is attached only when the caller provides one; otherwise the extra is
        // left out entirely.
        if (context instanceof UxaPageProvider) {
            intent.putExtra("key_source_page", ((UxaPageProvider) context).getUxaPageId());
        }
        intent.putExtra("tabIndex", tabIndex);
        context.startActivity(intent);
    }

    /**
     * Writes into the container fragment's right tab view rather than subTitleView; a null text
     * simply clears it, and nothing happens if the fragment has no such view.
     */
    private void setSubTitleText(String text) {
        TextView rightTabView = rankFragment.getRightTabView();
        if (rightTabView != null) {
            rightTabView.setText(text);
        }
    }

    /**
     * The tab's custom view must contain a TextView with id android.R.id.text1; tabs without a
     * custom view are left unstyled.
     */
    private void updateTabTextStyle(KilaTabLayout.TabItem tab, boolean select) {
        if (tab != null) {
            if (tab.getCustomView() != null) {
                TextView textView = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
                SkinCompat.setTextColor(textView, select ? R.color.base_theme_color : R.color.color_text);
                textView.setSelected(select);
            }
        }
    }

    /**
     * The list is cast to Serializable for the intent, so the caller must pass a serializable List
     * implementation such as ArrayList, or the cast throws ClassCastException.
     */
    public static void startWithSubTabs(Context context, int tabIndex,int tabId,List<DataRankTabResp> subRankTabs) {
        Intent intent = new Intent(context, HomeHistoryAnchorRankActivity.class);
        if (context instanceof UxaPageProvider) {
            intent.putExtra("key_source_page", ((UxaPageProvider) context).getUxaPageId());
        }
        intent.putExtra(TAB_INDEX_KEY, tabIndex);
        intent.putExtra(SUB_RANK_TAB_DATA_KEY, (Serializable) subRankTabs);
        intent.putExtra(RANK_TAB_ID_KEY, tabId);
        context.startActivity(intent);
    }

    /**
     * Must run after onCreate has filled tabTitles, tabIds, defaultTabIndex and subRankTabId,
     * because the builder below reads all of them.
     */
    private void initViews() {
        this.titleBar = (TitleBar)this.findViewById(R.id.title_bar_gr);
        this.titleBar.setShowRight(View.GONE);
        tabContainer = findViewById(R.id.tab_rl_content);

        this.rankFragment = (AnchorRankContainerFragment) this.getSupportFragmentManager().findFragmentById(R.id.home_anchor_rank_activity_rank_fragment);
        rankFragment.setContainerBackground(R.color.color_background);
        rankFragment.setCheckRulesSkin(R.color.color_fragment_anchor_check_rules);
        rankFragment.setTabContainerBackground(R.color.color_background);
        rankFragment.setTabPadding(R.color.color_text);
        rankFragment.hideCountdown();
        int index = SkinCompat.getColor(R.color.color_background);
        // Only these three user types get the alternative tab text colors and the text color
        // resource as the tab spacing value; all others keep the value read on the previous line.
        if (UserTypeChecker.getInstance().isCurrentCode12() || UserTypeChecker.getInstance().isCurrentCode11() || UserTypeChecker.getInstance().isCurrentCode666()) {
            index = R.color.color_text;
            rankFragment.setTabTextColors(R.color.color_skin_363636, R.color.base_theme_color);
        }

        // Registers this activity as both the rank listener and the value listener, and disables
        // pager swiping, so tabs change only through the tab layout.
        rankFragment.applyBuilder(AnchorRankContainerFragment.ContainerBuilder.create().setDefaultTab(this.defaultTabIndex).setHistory(true).setTabTitles(this.tabTitles).setRankListener(this).setValueListener(this).setTabSpacing(index).setTabTextSize(R.layout.rank_tab_text).setPadding(SkinCompat.getColor(R.color.color_text_2nd)).setTabPaddingTop(R.color.color_skin_E9E8E8).setTabMarginTop(R.drawable.live_icon_kila_rank_value_gray).setTabBackground(R.color.color_text).setTabTypes(this.tabIds).setTabMode(1).setPagerEnabled(false).setCount(this.subRankTabId));
        KilaTabLayout tabLayout = this.rankFragment.getTabLayout();
        // The listener is attached only if the fragment exposes a tab layout; without one, the
        // subtitle and tab styling callbacks never run.
        if (tabLayout != null) {
            tabLayout.addOnTabSelectedListener(this);
        }
        initTitleBar();
    }

    /**
     * Uses Android constants: -2 is WRAP_CONTENT, gravity 5 is RIGHT, and rules 11, 1 and 2 are
     * ALIGN_PARENT_RIGHT, RIGHT_OF and ABOVE. The view is placed at the right of the tab
     * container, beside the tab group and above the pager.
     */
    private void addSubTitleView() {
        subTitleView = new TextView(this);
        subTitleView.setCompoundDrawablePadding(DisplayUtils.dip2px(this, 2.0F));
        subTitleView.setTextSize(13.0F);
        subTitleView.setTextColor(this.getResources().getColor(R.color.color_989A9B));
        subTitleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        subTitleView.setGravity(5);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
        params.leftMargin = DisplayUtils.dip2px(this, 2.0F);
        params.rightMargin = DisplayUtils.dip2px(this, 12.0F);
        params.bottomMargin = DisplayUtils.dip2px(this, 10.0F);
        params.topMargin = DisplayUtils.dip2px(this, 14.0F);
        params.addRule(11);
        params.addRule(1, R.id.tb_rg);
        params.addRule(2, R.id.tb_viewPager);
        tabContainer.addView(subTitleView, params);
    }

    @Override
    public void onTabReselected(KilaTabLayout.TabItem tab) {

    }

    @Override
    public void onTabUnselected(KilaTabLayout.TabItem tab) {

        this.updateTabTextStyle(tab, false);
    }

    @Override
    public void onTabSelected(KilaTabLayout.TabItem tab) {
        // The position is stored before anything else because both the subtitle lookup and
        // getCurrentTabId depend on it.
        this.currentTabIndex = tab.getPosition();
        String title;
        // The bounds check guards against a position outside tabIds. A tab whose title has not
        // been reported yet gets null from the cache, which clears the text.
        if (this.tabTitleCache != null && this.tabIds != null && this.currentTabIndex >= 0 && this.currentTabIndex < this.tabIds.length) {
            title = this.tabTitleCache.get(this.tabIds[this.currentTabIndex]);
            this.setSubTitleText(title);
        }

        this.updateTabTextStyle(tab, true);
        this.reportTabShow(this.getCurrentTabId());
    }

    @Override
    public void onRankSelected(int tabId, String title) {
        // Any tab's title is cached, but the text shown is always the current tab's. For example,
        // with tabIds {1, 2, 3} and current index 1, a call with tabId 3 stores the title and then
        // reshows the cached title for id 2.
        if (this.tabTitleCache != null && this.tabIds != null) {
            this.tabTitleCache.put(tabId, title);
            if (this.currentTabIndex >= 0 && this.currentTabIndex < this.tabIds.length) {
                this.setSubTitleText(this.tabTitleCache.get(this.tabIds[this.currentTabIndex]));
            }
        }

    }

    @Override
    public String getUxaPageId() {
        return "listcenter_past";
    }

    /**
     * Sends one page event per call with the tab id as a string, so a launch followed by tab
     * changes produces one event for the resume and one for each selection.
     */
    public void reportTabShow(int tabId) {
        HashMap<String, String> map = new HashMap<>(2);
        map.put("rankType", "0");
        map.put("tabId", String.valueOf(tabId));
        AnalyticsManager.getInstance().createEventBuilderForPage(this, "default", "click_listcenter_past_show").setEventType("7").setExtraParams(map).report();
    }

    /**
     * Reads ids from subRankTabs, not tabIds, so it returns -1 whenever the screen was opened
     * without sub-tab data or the index is out of range.
     */
    protected int getCurrentTabId() {
        return this.subRankTabs != null && this.currentTabIndex < this.subRankTabs.size() && this.currentTabIndex >= 0 ? this.subRankTabs.get(this.currentTabIndex).getId() : -1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_home_anchor_rank);
        Intent intent = this.getIntent();
        if (intent != null) {
            // A missing extra yields null, which sends the code below to the built-in tab sets.
            this.subRankTabs = (List<DataRankTabResp>) intent.getSerializableExtra(SUB_RANK_TAB_DATA_KEY);
            this.subRankTabId = intent.getIntExtra(RANK_TAB_ID_KEY, 101);
            this.defaultTabIndex = intent.getIntExtra(TAB_INDEX_KEY, 0);
            this.currentTabIndex = this.defaultTabIndex;
        }
        int tabLength;
        // Each sub tab becomes one tab, in list order; its name becomes the title and its id
        // becomes the tab id.
        if (this.subRankTabs != null && this.subRankTabs.size() > 0) {
            this.tabTitles = new String[this.subRankTabs.size()];
            this.tabIds = new int[this.subRankTabs.size()];
            tabLength = this.subRankTabs.size();

            for (int i = 0; i < tabLength; ++i) {
                this.tabTitles[i] = this.subRankTabs.get(i).getName();
                this.tabIds[i] = this.subRankTabs.get(i).getId();
            }
        } else {
            // The fallback gives two tabs with ids {2, 3} for this user type and three tabs with
            // ids {1, 2, 3} for everyone else.
            if (UserTypeChecker.getInstance().isCurrentCode666()) {
                this.tabTitles = new String[]{this.getResources().getString(R.string.rank_anchor_history_rank_day), this.getResources().getString(R.string.rank_anchor_history_rank_week)};
                this.tabIds = new int[]{2, 3};

            } else {
                this.tabTitles = new String[]{ this.getResources().getString(R.string.rank_hour_list),this.getResources().getString(R.string.rank_anchor_rank_day), this.getResources().getString(R.string.rank_anchor_rank_week)};
                this.tabIds = new int[]{1, 2, 3};

            }
        }

        this.initViews();
    }

    @Override
    public void onGuardGroupClick(long roomId) {
        JumpServiceLocator.getInstance().getLiveJumpService().goToGuardGroup(this,roomId,5,-1);
    }

    @Override
    public void onGuardianRankClicked(long[] uids, int position, boolean isAnchor) {
       GuardRankingActivity.start(this,0,uids,position,isAnchor);
    }

    @Override
    public void onKClick() {
    }

    @Override
    public void onLevelClick(long userId) {
        // Opens the user detail page with the application context from AppResources rather than
        // this activity.
        JumpServiceLocator.getInstance().getPersonJumpService().openUserDetail(AppResources.getInstance().getContext(),userId);
    }

    @Override
    public void onMedalClick(Context context, DataLogin dataLogin) {
        JumpServiceLocator.getInstance().getPersonJumpService().openLoginSuccess(context, dataLogin);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports on every resume, including the first one after onCreate, as well as on returning
        // from pages opened by the click handlers.
        this.reportTabShow(this.getCurrentTabId());
    }

    @Override
    public void onUserOtherClicked(long uid) {
       JumpServiceLocator.getInstance().getPersonJumpService().openAccountInfo(this, uid);
    }

    public void initTitleBar() {
        this.titleBar.setShowLeft(View.VISIBLE);
        this.titleBar.setTiteTextView(this.getResources().getString(R.string.tv_home_anchor_rank_history));
        // The title bar colors are applied through SkinCompat, so they follow the active skin
        // resources.
        SkinCompat.setBackgroundColor(this.titleBar.bgLayout, R.color.color_background);
        SkinCompat.setTextColor(this.titleBar.centerTextView, R.color.color_text);
    }

    @Override
    public boolean canShowMini() {
        return true;
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }
}
