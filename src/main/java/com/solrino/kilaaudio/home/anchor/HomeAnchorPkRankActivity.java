/*
 * Shows a single-tab PK ranking by configuring the rank container fragment declared in its layout.
 * start packs the requested tab index into the intent, plus the caller's page id when the caller
 * can report one. onCreateExecute reads the index, builds the one title and calls initViews.
 * initViews styles the fragment, hands it a builder, adds the history entry only when the login
 * data configuration allows it, and sets up the title bar. Callbacks from the ranking rows open
 * guardian, level, medal and account screens, and each resume builds a show event.
 */
package com.solrino.kilaaudio.home.anchor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.rank.anchor.AnchorRankContainerFragment;
import com.solrino.collect.rank.OnRankSelectedListener;
import com.solrino.collect.rank.guard.GuardRankingActivity;
import com.solrino.collect.rank.pk.HistoryAnchorPkRankActivity;
import com.solrino.collect.yocamediaplayer.utils.DisplayUtils;
import com.solrino.common.activity.ContainerActivity;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.config.DataConfiguration;
import com.solrino.kilaaudio.R;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.sub.level.LevelCenterFragment;
import com.solrino.person.sub.usermedal.UserMedalListActivity;
import com.solrino.room.guard.GuardianGroupActivity;
import com.solrino.kilaaudio.app.AppInitializer;
import app.live.listener.GuardianClickListener;
import ui.click.DebouncedClickListener;
import analytics3.AnalyticsUtil;
import uxa.UxaPageProvider;
import scheme.web.WebLauncher;

public class HomeAnchorPkRankActivity extends BaseMVPActivity<HomeAnchorPresenter>
        implements View.OnClickListener, OnRankSelectedListener, GuardianClickListener {

    /**
     * Intent extra key, written by start and read back in onCreateExecute.
     */
    public static final String tabIndexKey = "tabIndex";
    private RelativeLayout tabContentLayout;
    private AnchorRankContainerFragment rankFragment;
    /**
     * Tab to open first; it is 0 when the intent has no extra. The same value is forwarded to the
     * history screen in onClick.
     */
    private int tabIndex;
    private String[] tabTitles;
    protected TitleBar titleBar;

    public static void start(Context context, int tabIndex) {
        Intent intent = new Intent(context, HomeAnchorPkRankActivity.class);
        // The source page id is added only when the caller implements UxaPageProvider, so a plain
        // Context starts the screen without it.
        if (context instanceof UxaPageProvider) {
            intent.putExtra("key_source_page", ((UxaPageProvider) context).getUxaPageId());
        }
        intent.putExtra(tabIndexKey, tabIndex);
        context.startActivity(intent);
    }

    private void trackPkListShow() {
        // Built from onResume, so returning to this screen from another one builds the show event
        // again.
        AnalyticsManager.getInstance().createEventBuilderForPage(this, "default", "listcenter_PKlist_show")
                .setEventType("7")
                .build();
    }

    /**
     * Left empty: this screen takes no action on rank selection.
     */
    @Override
    public void onRankSelected(int rankType, String tab) {

    }

    /**
     * 设置历史榜入口文字.
     *
     * @param text 文字
     */
    private void setHistoryTabText(String text) {
        rankFragment.getRightTabView().setText(text);
    }

    private void initViews() {
        titleBar = (TitleBar) findViewById(R.id.title_bar_gr);
        tabContentLayout = (RelativeLayout) findViewById(R.id.tab_rl_content);
        // One tab type to match the single title set in onCreateExecute; the two arrays go to the
        // builder side by side.
        int[] tabTypes = new int[]{4};

        // The fragment comes from the layout set in onCreateExecute, so initViews must run after
        // setContentView or this lookup finds nothing.
        rankFragment = (AnchorRankContainerFragment) getSupportFragmentManager().findFragmentById(R.id.home_anchor_rank_activity_rank_fragment);
        rankFragment.setContainerBackground(R.color.white);
        rankFragment.setCheckRulesSkin(R.color.color_fragment_anchor_check_rules);
        rankFragment.setTabContainerBackground(R.color.white);
        rankFragment.setTabPadding(R.color.color_FF000000);

        // The builder's settings take effect only when applyBuilder runs below. tabIndex and
        // tabTitles therefore have to be filled in before initViews.
        AnchorRankContainerFragment.ContainerBuilder builder
                = AnchorRankContainerFragment.ContainerBuilder.create()
                .setDefaultTab(tabIndex)
                .setHistory(false)
                .setTabTitles(tabTitles)
                .setRankListener(this)
                .setValueListener(this)
                .setTabLayoutId(4)
                .setTabSpacing(R.color.color_text)
                .setTabTextSize(R.layout.live_item_rank_tab_item)
                .setPadding(getResources().getColor(R.color.color_FF989A9B))
                .setTabPaddingTop(R.color.color_E9E8E8)
                .setTabMarginTop(R.drawable.live_icon_kila_rank_value_gray)
                .setTabBackground(R.color.color_text)
                .setTabTypes(tabTypes)
                .setLive(true);

        rankFragment.applyBuilder(builder);

        rankFragment.hideCountdown();
        // Without a configuration, or when it turns the entry off, the right-hand tab view keeps
        // whatever the fragment gave it and gets no click listener from this screen.
        DataConfiguration mDataConfig = LoginInfoManager.getInstance().getDataConfiguration();
        //判断是否显示历史榜入口
        if (mDataConfig != null) {
            if (mDataConfig.isShowPkHistoryRankEntry()) {
                //显示历史榜入口
                addHistoryEntry();
            }
        }
        // Title bar setup comes last, after titleBar was looked up at the start of initViews.
        setupTitleBar();
    }

    private void addHistoryEntry() {
        // Reuses the fragment's right-hand tab view as the history link: text, a trailing arrow
        // with a 2dp gap, and this activity as click listener, so taps arrive in onClick.
        TextView arrowTextView = rankFragment.getRightTabView();
        arrowTextView.setText(R.string.tv_home_anchor_rank_history);
        arrowTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_go_to_history_arrow_right), null);
        arrowTextView.setCompoundDrawablePadding(DisplayUtils.dip2px(this, 2f));
        arrowTextView.setOnClickListener(this);
    }

    @Override
    public String getUxaPageId() {
        return "listcenter_PKlist";
    }

    @Override
    protected HomeAnchorPresenter createPresenter() {
        return new HomeAnchorPresenter();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    /**
     * Shows both sides of the title bar, with the rules label on the right and the PK title in the
     * middle.
     */
    public void setupTitleBar() {
        titleBar.setShowRight(View.VISIBLE);
        titleBar.setShowLeft(View.VISIBLE);
        titleBar.setRightTextView(getResources().getString(R.string.home_anchor_rank_rules));
        titleBar.setTiteTextView(getResources().getString(R.string.pk_rank_list_pk));
        titleBar.setTitleColor(R.color.color_27292B);
        titleBar.rightTextView.setTextColor(getResources().getColor(R.color.color_27292B));
        // The click logs a page start for the rules entry, then opens the rules page through
        // WebLauncher.
        titleBar.rightTextView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                AnalyticsUtil.logPageStart(HomeAnchorPkRankActivity.this, "click_rule_pk2");
                WebLauncher.openUrl(HomeAnchorPkRankActivity.this, "https://app.example/rule/pkmatch1.html");
            }
        });
    }

    @Override
    public boolean isOpenEdgeToEdge() { return true; }

    @Override
    public void onClick(View v) {
        // Only the id tv_tab_right is handled. The history screen opens with the same tab index
        // this screen was started with, and then the click event is built.
        if (v.getId() == R.id.tv_tab_right) {
            HistoryAnchorPkRankActivity.startWithTabIndex(this, tabIndex);
            AnalyticsManager.getInstance().createEventBuilderForPage(this, "default", "click_listcenter_past")
                    .setEventType("1")
                    .build();
        }
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.activity_home_anchor_rank);
        // Intent extras are read before initViews because the builder takes tabIndex as its
        // default tab.
        if (getIntent() != null) {
            tabIndex = getIntent().getIntExtra(tabIndexKey, 0);
        }
        // The single title must exist before initViews passes tabTitles to the builder.
        tabTitles = new String[]{getResources().getString(R.string.home_anchor_rank_pk_season)};
        initViews();
    }

    @Override
    public boolean canShowMini() {
        return true;
    }

    @Override
    public void onKClick() {

    }

    @Override
    public void onGuardGroupClick(long uid) {
        // The numeric arguments are passed through unchanged to GuardianGroupActivity.start.
        GuardianGroupActivity.start(this, uid, 5, -1);
    }

    @Override
    public void onGuardianRankClicked(long[] candidateRoomIds, int guardOnlyStatus, boolean isNormalRank) {
        GuardRankingActivity.start(this, 0, candidateRoomIds, guardOnlyStatus, isNormalRank);
    }

    @Override
    public void onLevelClick(long uid) {
        // The level center opens as a fragment inside ContainerActivity. It is started from the
        // application context with the user id and the mini-showing flag set to false.
        Bundle bundle = new Bundle();
        bundle.putLong("uid", uid);
        bundle.putBoolean("fragment_is_mini_showing", false);
        ContainerActivity.start(AppInitializer.getInstance().getContext(), LevelCenterFragment.class, bundle);
    }

    @Override
    public void onMedalClick(Context context, DataLogin userInfo) {
        // The context parameter is not used; this activity starts the medal list itself.
        UserMedalListActivity.startFromLogin(this, userInfo);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after super.onResume so the show event is built on every visit, not only on
        // creation.
        trackPkListShow();
    }

    @Override
    public void onUserOtherClicked(long uid) {
        JumpServiceLocator.getInstance().getPersonJumpService().openAccountInfo(this, uid);
    }
}
