/*
 * Shows an anchor ranking with three tabs by configuring the rank container fragment declared in
 * its layout. start writes the tab index into the intent, plus the caller's page id when the
 * caller can report one. onCreateExecute reads the index and calls initViews, which styles the
 * fragment and applies a builder. initViews then always adds the history entry, inserts a guide
 * banner above the list and sets up the title bar. Row callbacks open guardian, level, medal and
 * account screens, the history entry opens the history screen, and every resume builds a show
 * event.
 */
package com.solrino.kilaaudio.home.anchor;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.collect.rank.anchor.AnchorRankContainerFragment;
import com.solrino.collect.rank.anchorrank.HomeHistoryAnchorRankActivity;
import com.solrino.collect.rank.OnRankSelectedListener;
import com.solrino.collect.rank.guard.GuardRankingActivity;
import com.solrino.collect.yocamediaplayer.utils.DisplayUtils;
import com.solrino.common.activity.ContainerActivity;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.kilaaudio.R;
import com.solrino.kilaaudio.view.HomeRankTopGuideView;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.sub.level.LevelCenterFragment;
import com.solrino.person.sub.usermedal.UserMedalListActivity;
import com.solrino.room.guard.GuardianGroupActivity;
import com.solrino.kilaaudio.app.AppInitializer;
import app.live.listener.GuardianClickListener;
import ui.click.DebouncedClickListener;
import uxa.UxaPageProvider;

public class HomeAnchorRankActivity extends BaseMVPActivity<HomeAnchorPresenter>
        implements View.OnClickListener, HomeAnchorView, OnRankSelectedListener,
        GuardianClickListener {
    private RelativeLayout tabContentLayout;
    private AnchorRankContainerFragment rankFragment;
    /**
     * Tab opened first; it stays 0 when the intent carries no extra.
     */
    private int tabIndex = 0;
    private String[] tabTitles;
    protected TitleBar titleBar;

    public static void start(Context context, int tabIndex) {
        Intent intent = new Intent(context, HomeAnchorRankActivity.class);
        // This literal key must match the one read in onCreateExecute.
        intent.putExtra("tabIndex", tabIndex);
        if (context instanceof UxaPageProvider) {
            intent.putExtra("key_source_page", ((UxaPageProvider) context).getUxaPageId());
        }
        context.startActivity(intent);
    }

    private void setupHistoryEntry() {
        // The fragment's right-hand tab view becomes the history link with text and a trailing
        // arrow. Its clicks reach onClick, which acts only on the id tv_tab_right.
        TextView arrowTextView = rankFragment.getRightTabView();
        arrowTextView.setText(R.string.tv_home_anchor_rank_history);
        arrowTextView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                getResources().getDrawable(R.drawable.icon_go_to_history_arrow_right), null);
        arrowTextView.setCompoundDrawablePadding(DisplayUtils.dip2px(this, 2f));
        arrowTextView.setOnClickListener(this);
    }

    private void trackListShow() {
        // Called from onResume, so each return to the screen builds the event again.
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(this, "default", "listcenter_kelalist_show")
                .setEventType("7")
                .build();
    }

    @Override
    public void onRankSelected(int rankType, String tab) {

    }

    private void initViews() {
        titleBar = (TitleBar) findViewById(R.id.title_bar_gr);
        // The title bar background is set through SkinCompat with a color resource rather than
        // directly on the view.
        skin.support.SkinCompat.setBackgroundColor(titleBar.bgLayout, R.color.color_background);
        tabContentLayout = (RelativeLayout) findViewById(R.id.tab_rl_content);
        // Three titles, paired by position with the three tab types below; both arrays go to the
        // builder side by side.
        tabTitles = new String[]{
                getResources().getString(R.string.rank_hour_list),
                getResources().getString(R.string.rank_anchor_rank_day),
                getResources().getString(R.string.rank_anchor_rank_week)};
        int[] tabTypes = new int[]{1, 2, 3};

        // Found in the layout set in onCreateExecute, so this lookup must run after
        // setContentView.
        rankFragment = (AnchorRankContainerFragment) getSupportFragmentManager().findFragmentById(R.id.home_anchor_rank_activity_rank_fragment);
        rankFragment.setContainerBackground(R.color.color_background);
        rankFragment.setCheckRulesSkin(R.color.color_fragment_anchor_check_rules);
        rankFragment.setTabContainerBackground(R.color.color_background);
        rankFragment.setTabPadding(R.color.color_FF000000);
        // Text colors for the tab states, given as two color resources.
        rankFragment.setTabTextColors(R.color.color_skin_363636,R.color.base_theme_color);


        Resources resources = getResources();
        // Nothing here takes effect until applyBuilder runs. tabIndex was read from the intent
        // before this point and becomes the default tab.
        AnchorRankContainerFragment.ContainerBuilder builder
                = AnchorRankContainerFragment.ContainerBuilder.create()
                .setDefaultTab(tabIndex)
                .setHistory(false)
                .setTabTitles(tabTitles)
                .setRankListener(this)
                .setValueListener(this)
                .setTabLayoutId(1)
                .setTabSpacing(R.color.color_text)
                .setTabTextSize(R.layout.rank_tab_text)
                .setPadding(resources.getColor(R.color.color_FF989A9B))
                .setTabPaddingTop(R.color.color_skin_E9E8E8)
                .setTabMarginTop(R.drawable.live_icon_kila_rank_value_gray)
                .setTabBackground(R.color.color_text)
                .setTabTypes(tabTypes)
                .setRankType(1);

        rankFragment.applyBuilder(builder);

        // Both the history entry and the banner work on the fragment's views, so they follow
        // applyBuilder. addTopGuideView reads rankFragment.getView(), which the layout-declared
        // fragment has once setContentView has run.
        setupHistoryEntry();
        addTopGuideView();
        setupTitleBar();
    }

    /**
     * 设置历史榜入口文字.
     *
     * @param text 文字
     */
    private void setHistoryTabText(String text) {
        rankFragment.getRightTabView().setText(text);
    }

    private void addTopGuideView() {
        // The banner gets a fixed id so that the ranking view can be placed below it with a
        // RelativeLayout rule.
        HomeRankTopGuideView homeRankTopGuideView = new HomeRankTopGuideView(this);
        homeRankTopGuideView.setId(R.id.home_rank_top_guide_view);
        homeRankTopGuideView.setData(R.drawable.pic_ranking_list_gift,
                getString(R.string.tv_home_rank_top_guide_title),
                getString(R.string.tv_home_rank_top_guide_introduce),
                getString(R.string.tv_home_rank_top_guide_btn));
        homeRankTopGuideView.setBackgroundResource(R.drawable.rect_f2f2f3_c9);
        // Full width, 68dp tall, with 12dp margins on the top, left and right.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                DisplayUtils.dip2px(this, 68));
        layoutParams.topMargin = DisplayUtils.dip2px(this, 12);
        layoutParams.leftMargin = DisplayUtils.dip2px(this, 12);
        layoutParams.rightMargin = DisplayUtils.dip2px(this, 12);

        // The banner's inner text block gets an 8dp left margin. The cast expects that block to be
        // laid out inside a RelativeLayout.
        View layoutContent = homeRankTopGuideView.findViewById(R.id.ll_txt_content);
        RelativeLayout.LayoutParams lineParams = (RelativeLayout.LayoutParams) layoutContent.getLayoutParams();
        lineParams.leftMargin = DisplayUtils.dip2px(this, 8);
        layoutContent.setLayoutParams(lineParams);

        homeRankTopGuideView.setOnClickJumpListener(new HomeRankTopGuideView.OnJumpClickListener() {
            @Override
            public void onJump() {
                // Tapping the banner hands a fixed web address to RouteUtils.navigate.
                RouteUtils.navigate(HomeAnchorRankActivity.this, "https://app.example/Forapp/listward");
            }
        });
        // The BELOW rule added below only works if the fragment's view is a sibling of the banner
        // in this same RelativeLayout, which the LayoutParams cast also expects.
        tabContentLayout.addView(homeRankTopGuideView, layoutParams);
        View rankView = rankFragment.getView();
        RelativeLayout.LayoutParams rankParams = (RelativeLayout.LayoutParams) rankView.getLayoutParams();
        // Placing the ranking view below the banner keeps the two from overlapping at the top of
        // the content area.
        rankParams.addRule(RelativeLayout.BELOW, R.id.home_rank_top_guide_view);
        rankView.setLayoutParams(rankParams);
    }

    @Override
    public String getUxaPageId() {
        return "listcenter_kelalist";
    }

    @Override
    protected HomeAnchorPresenter createPresenter() {
        return new HomeAnchorPresenter();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    public boolean isOpenEdgeToEdge() { return true; }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_tab_right) {
            // The history screen always opens at index 0 here, whatever tab this screen started
            // on, and then the click event is built.
            HomeHistoryAnchorRankActivity.startActivity(this, 0);
            AnalyticsManager.getInstance().createEventBuilderForPage(this, "default", "click_listcenter_past")
                    .setEventType("1")
                    .build();
        }
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.activity_home_anchor_rank);
        // The index is read before initViews because the builder uses it as the default tab.
        if (getIntent() != null) {
            tabIndex = getIntent().getIntExtra("tabIndex", 0);
        }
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
    public void onGuardGroupClick(long anchorId) {
        // The numeric arguments are passed through unchanged to GuardianGroupActivity.start.
        GuardianGroupActivity.start(this, anchorId, 5, -1);
    }

    @Override
    public void onGuardianRankClicked(long[] candidateRoomIds, int guardOnlyStatus, boolean isNormalRank) {
        GuardRankingActivity.start(this, 0, candidateRoomIds, guardOnlyStatus, isNormalRank);
    }

    @Override
    public void onLevelClick(long uid) {
        // Opens the level center inside ContainerActivity from the application context, with the
        // user id and the mini-showing flag set to false.
        Bundle bundle = new Bundle();
        bundle.putLong("uid", uid);
        bundle.putBoolean("fragment_is_mini_showing", false);
        ContainerActivity.start(AppInitializer.getInstance().getContext(), LevelCenterFragment.class, bundle);
    }

    @Override
    public void onMedalClick(Context context, DataLogin userInfo) {
        // The context parameter is not used; this activity starts the medal list.
        UserMedalListActivity.startFromLogin(this, userInfo);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after super.onResume so the show event is built on every visit.
        trackListShow();
    }

    @Override
    public void onUserOtherClicked(long uid) {
        JumpServiceLocator.getInstance().getPersonJumpService().openAccountInfo(this, uid);
    }

    /**
     * Shows both sides of the title bar. The rules label gets its color through SkinCompat, and
     * tapping it routes to the rules page through RouteUtils from a DebouncedClickListener.
     */
    public void setupTitleBar() {
        titleBar.setShowRight(View.VISIBLE);
        titleBar.setShowLeft(View.VISIBLE);
        titleBar.setRightTextView(getResources().getString(R.string.home_anchor_rank_rules));
        titleBar.setTiteTextView(getResources().getString(R.string.home_anchor_rank_title));
        skin.support.SkinCompat.setTextColor(titleBar.rightTextView, R.color.color_text);
        titleBar.rightTextView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                RouteUtils.navigate(HomeAnchorRankActivity.this, "https://app.example/rule/kilarule");
            }
        });
    }
}
