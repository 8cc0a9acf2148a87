/*
 * Hosts the recommend blocks as pager tabs, starting on the tab that matches the requested id.
 * start packs the id, plus the caller's page id when the context provides one.
 * beforeSetContentView reads the id, onCreateExecute builds the views and asks the presenter for
 * tabs, and showRecommendTabs builds the pager, custom tab views and scaling. Tab change callbacks
 * restyle the tab text. Child fragments push tracking params through submitParams, and
 * getUxaPageData merges them with the base page data.
 */
package com.solrino.radio.recommend;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.recommend.DataRecommendTab;
import com.solrino.radio.R;
import com.solrino.radio.category.RadioCategoryTabActivity;
import com.solrino.radio.recommend.adpter.RecommendTabPagerAdapter;
import com.solrino.radio.recommend.presenter.RecommendTabPresenter;
import com.solrino.sharedbox.analytics.radio.RadioReportParams;
import com.solrino.sharedbox.utils.UserTypeChecker;
import com.solrino.ui.tablayout.KilaTabLayout;
import com.solrino.ui.tablayout.TabScaleListener;

import java.util.HashMap;
import java.util.List;

import app.diff.TabTextStyler;
import app.fragment.contract.ParamsCallback;
import app.recommend.view.RecommendTabView;
import ui.click.DebouncedClickListener;
import uxa.UxaPageProvider;

/**
 * Description 推荐tab页面
 */
public class RecommendTabActivity extends BaseMVPActivity<RecommendTabPresenter> implements
        RecommendTabView, ParamsCallback, KilaTabLayout.OnTabChangeListener {
    private KilaTabLayout tabLayout;
    private ViewPager viewPager;
    private View emptyView;
    private TextView emptyTextView;
    private RecommendTabPagerAdapter pagerAdapter;
    /**
     * Read from the intent before the layout is set; 0 when absent. It picks the initially
     * selected tab.
     */
    private long recommendId;
    private TextView categorySortView;
    public static final String EXTRA_RECOMMEND_ID = "recommend_id";
    /**
     * Built up by submitParams; null until the first submission.
     */
    private HashMap<String, String> uxaParams;

    /**
     * 去听列表tab
     *
     * @param context     源页面
     * @param recommendId id
     */
    public static void start(Context context, long recommendId) {
        Intent intent = new Intent(context, RecommendTabActivity.class);
        intent.putExtra(EXTRA_RECOMMEND_ID, recommendId);
        // The source page is added only when the caller provides a page id.
        if (context instanceof UxaPageProvider) {
            UxaPageProvider pageProvider = (UxaPageProvider) context;
            intent.putExtra("key_source_page", pageProvider.getUxaPageId());
        }
        context.startActivity(intent);
    }

    private void initView() {
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        emptyView = findViewById(R.id.empty_view);
        emptyTextView = findViewById(R.id.empty_tv);
        categorySortView = findViewById(R.id.tv_category_sort);
        emptyTextView.setText(getString(R.string.radio_recommend_empty_text));

        tabLayout.setTabMode(0);
        tabLayout.setTabGravity(1);
        tabLayout.setNeedSwitchAnimation(true);
        tabLayout.addOnTabChangeListener(this);
        tabLayout.setIndicatorWidthWrapContent(false);
        // Fixed 25dp indicator, since wrap-content width is turned off above.
        tabLayout.setSelectedTabIndicatorWidth(DensityUtils.dp2px(this, 25.0F));

        categorySortView.setVisibility(View.VISIBLE);
        categorySortView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Opens the category tab screen.
                RadioCategoryTabActivity.launch(RecommendTabActivity.this);
            }
        });
    }

    /**
     * Selected tabs use the accent color and all other tabs the text color, both read through the
     * skin resources. The empty state set must stay last, because a ColorStateList uses the first
     * matching entry and an empty set matches every state.
     */
    private ColorStateList createTabTextColors() {
        return new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_selected},
                        new int[]{}
                },
                new int[]{
                        skin.support.res.SkinCompatResources.getColor(this, R.color.radio_color_915af6),
                        skin.support.res.SkinCompatResources.getColor(this, R.color.color_text)
                }
        );
    }


    @Override
    public void onTabReselected(KilaTabLayout.TabItem tabItem) {

    }

    @Override
    public void onTabUnselected(KilaTabLayout.TabItem tab) {
        // Tabs without a custom view are skipped; custom views exist only after showRecommendTabs.
        View tabView = tab.getCustomView();
        if (tabView == null) {
            return;
        }
        TextView textView = tabView.findViewById(android.R.id.text1);
        boolean isShortTeam = UserTypeChecker.getInstance().isCurrentCode14();
        TabTextStyler.applyNormalStyle(textView, this, isShortTeam, null);
    }

    @Override
    public void onTabSelected(KilaTabLayout.TabItem tab) {
        View tabView = tab.getCustomView();
        if (tabView == null) {
            return;
        }
        TextView textView = tabView.findViewById(android.R.id.text1);
        boolean isShortTeam = UserTypeChecker.getInstance().isCurrentCode14();
        TabTextStyler.applySelectedStyle(textView, this, isShortTeam, null);
    }

    @Override
    public void submitParams(HashMap<String, String> map) {
        // Each child submission is merged into the accumulated params.
        uxaParams = RadioReportParams.mergeParams(uxaParams, map);
    }

    @Override
    protected void beforeSetContentView() {
        // The id is read before the content view, so it is set before the presenter can deliver
        // tabs.
        super.beforeSetContentView();
        Intent intent = getIntent();
        if (intent != null) {
            recommendId = intent.getLongExtra(EXTRA_RECOMMEND_ID, 0);
        }
    }

    @Override
    public HashMap<String, String> getUxaPageData() {
        // Returns a new map on each call, merging child params with the base page data.
        return new HashMap<>(RadioReportParams.mergeParams(uxaParams, super.getUxaPageData()));
    }

    @Override
    protected RecommendTabPresenter createPresenter() {
        return new RecommendTabPresenter();
    }

    @Override
    public void showRecommendTabs(List<DataRecommendTab> tabList) {
        // setupWithViewPager creates the tab items from the adapter, so custom views can be
        // attached only after it.
        pagerAdapter = new RecommendTabPagerAdapter(getSupportFragmentManager(), tabList, getSourcePageId());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // The presenter's match for recommendId decides which tab starts styled as selected and
        // which page is shown.
        int currentTabIndex = getPresenter().findTabIndexById(recommendId, tabList);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            KilaTabLayout.TabItem tab = tabLayout.getTabAt(i);
            if (tab != null) {
                View tabView = LayoutInflater.from(this).inflate(R.layout.radio_tab_recommend_scale_text, tabLayout, false);
                TextView textView = tabView.findViewById(android.R.id.text1);
                textView.setTextColor(createTabTextColors());
                if (i == currentTabIndex) {
                    TabTextStyler.applySelectedStyle(textView, textView.getContext(), UserTypeChecker.getInstance().isCurrentCode14(), null);
                } else {
                    TabTextStyler.applyNormalStyle(textView, textView.getContext(), UserTypeChecker.getInstance().isCurrentCode14(), null);
                }
                tab.setCustomView(tabView);
            }
        }
        // Redraws the tabs after their custom views are replaced.
        tabLayout.refreshTabViews();

        TabScaleListener tabScaleListener = new TabScaleListener(tabLayout, viewPager);
        // A page transformer scales tab text by 0.2 while swiping.
        tabScaleListener.setTabScale(0.2f);
        viewPager.setPageTransformer(false, tabScaleListener);

        // Selects the starting page last, after the adapter, tab views and transformer are set up.
        viewPager.setCurrentItem(currentTabIndex);

    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.radio_activity_recommend_tab);
        initView();
        // Tabs are requested only after initView, because showRecommendTabs uses the tab layout
        // and pager.
        getPresenter().loadRecommendTabs(getPageName());
    }


    @Override
    public void showEmptyView() {
        // Shows the empty view; nothing here hides it again.
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    protected RecommendTabView getUI() {
        return this;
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
