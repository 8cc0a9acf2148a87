/*
 * Hosts the radio drama categories as tabs over a ViewPager fed by CategoryPagerAdapter. On create
 * it shows a waiting dialog and asks the presenter, built from the intent's category and label
 * ids, to load the categories. The presenter answers with showCategories or showEmpty, and both
 * dismiss the dialog and switch between the tabs and the empty view. Custom tab views are styled
 * when built and restyled through the tab change callbacks. Child pages push report params through
 * ParamsCallback, and those params are merged into the page data used for analytics.
 */
package com.solrino.radio.category;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import chat.JumpServiceLocator;
import ui.click.DebouncedClickListener;
import app.fragment.contract.ParamsCallback;
import analytics3.AnalyticsUtil;
import app.diff.TabTextStyler;
import uxa.UxaPageProvider;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.utils.DensityUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.radio.R;
import com.solrino.radio.network.data.DataRadioCategoryBean;
import com.solrino.radio.network.data.DataRadioCategoryList;
import com.solrino.radio.recommend.RecommendTabActivity;
import com.solrino.sharedbox.analytics.radio.RadioReportParams;
import com.solrino.sharedbox.utils.UserTypeChecker;
import com.solrino.ui.tablayout.KilaTabLayout;
import com.solrino.ui.tablayout.TabScaleListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RadioCategoryTabActivity
        extends BaseMVPActivity<RadioCategoryPresenter>
        implements RadioCategoryTabView, ParamsCallback, KilaTabLayout.OnTabChangeListener {

    /**
     * Intent keys read by createPresenter and written by the static start methods.
     */
    private static final String EXTRA_KEY_CATEGORY_ID = "extra_key_category_id";
    private static final String EXTRA_KEY_LABEL_ID = "extra_key_label_id";

    private TitleBar titleBar;
    private KilaTabLayout tabLayout;
    private ViewPager viewPager;
    private CategoryPagerAdapter pagerAdapter;
    private View lineView;
    private View emptyView;
    /**
     * Stays null until the first submitParams call; afterwards it holds the merged result of every
     * call.
     */
    private HashMap<String, String> pageExtraData;

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }


    @Override
    protected RadioCategoryPresenter createPresenter() {
        // If the caller gave no ids, as with launch, the category id defaults to 0 and the label
        // id to -1.
        return new RadioCategoryPresenter(getIntent().getIntExtra(EXTRA_KEY_CATEGORY_ID, 0),
                getIntent().getIntExtra(EXTRA_KEY_LABEL_ID, -1));
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.radio_activity_category);
        initView();
        // The dialog opens before the load starts, and both presenter outcomes, showCategories and
        // showEmpty, close it.
        showWaitingDialog();
        getPresenter().loadCategories();
        // The page show is reported once per creation, whatever the load returns.
        trackPageShow();
    }

    private void initView() {
        titleBar = findViewById(R.id.titleBar);
        titleBar.setTitleBold();
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        lineView = findViewById(R.id.line);
        emptyView = findViewById(R.id.empty_view);
        TextView emptyTv = findViewById(R.id.empty_tv);
        emptyTv.setText(R.string.radio_category_empty_text);

        tabLayout.setTabMode(0);
        tabLayout.setTabGravity(1);
        tabLayout.setNeedSwitchAnimation(true);
        tabLayout.addOnTabChangeListener(this);
        tabLayout.setIndicatorWidthWrapContent(false);
        // Because wrap-content is turned off, the indicator keeps a fixed 25dp width under every
        // tab.
        tabLayout.setSelectedTabIndicatorWidth(DensityUtils.dip2px(this, 25.0F));
        findViewById(R.id.iv_search).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                JumpServiceLocator.getInstance().getPersonJumpService().openUserName(RadioCategoryTabActivity.this, "");
            }
        });
        findViewById(R.id.tv_recommend).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Opens RecommendTabActivity with 0L as its long argument.
                RecommendTabActivity.start(RadioCategoryTabActivity.this, 0L);
            }
        });
    }

    /**
     * The tab bar, its line and the pager are shown or hidden together, and the empty view always
     * takes the opposite state.
     */
    private void setContentVisible(boolean visible) {
        lineView.setVisibility(visible ? View.VISIBLE : View.GONE);
        tabLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        viewPager.setVisibility(visible ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showCategories(DataRadioCategoryList categoryList, int selectIndex) {
        dismissWaitingDialogIfShowing();
        setContentVisible(true);
        List<DataRadioCategoryBean> categories = categoryList.getData();
        // 释放旧的 adapter 资源
        if (pagerAdapter != null) {
            pagerAdapter.unregisterEvents();
        }
        // A single timestamp taken here is given to the adapter, together with the presenter's
        // category positions.
        pagerAdapter = new CategoryPagerAdapter(getSupportFragmentManager(),
                categories,
                System.currentTimeMillis(),
                getPresenter().getCategoryPositions());
        viewPager.setAdapter(pagerAdapter);
        // The tabs are rebuilt from the new pager adapter, so the custom views below must be
        // attached after this call.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            KilaTabLayout.TabItem tabItem = tabLayout.getTabAt(i);
            if (tabItem != null) {
                View tabView = LayoutInflater.from(RadioCategoryTabActivity.this)
                        .inflate(R.layout.radio_tab_recommend_scale_text, tabLayout, false);
                TextView tabText = tabView.findViewById(android.R.id.text1);
                tabText.setTextColor(buildTabTextColors());
                // The tab views are new, so the first look is set here by index; later changes go
                // through onTabSelected and onTabUnselected.
                if (i == selectIndex) {
                    TabTextStyler.applySelectedStyle(tabText,
                            tabText.getContext(),
                            UserTypeChecker.getInstance().isCurrentCode14(),
                            null);
                } else {
                    TabTextStyler.applyNormalStyle(tabText,
                            tabText.getContext(),
                            UserTypeChecker.getInstance().isCurrentCode14(),
                            null);
                }
                tabItem.setCustomView(tabView);
            }
        }
        tabLayout.updateTabViews();
        TabScaleListener transformer = new TabScaleListener(tabLayout, viewPager);
        // TabScaleListener acts both as the tab scale effect and as the page transformer, with a
        // scale factor of 0.2.
        transformer.setTabScale(0.2f);
        viewPager.setPageTransformer(false, transformer);

        // A ViewPager starts at page 0 after setAdapter, so only a positive index needs a jump;
        // for example, selectIndex 2 moves to the third tab.
        if (selectIndex > 0) {
            viewPager.setCurrentItem(selectIndex);
        }
    }

    /**
     * 构建 tab 文字颜色：选中 radio_color_915af6，默认 color_text
     */
    private ColorStateList buildTabTextColors() {
        // ColorStateList uses the first state set that matches, and the empty set matches any
        // state, so the selected entry must come first.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_selected},
                new int[]{}
        };
        int selectedColor = skin.support.res.SkinCompatResources.getColor(this, R.color.radio_color_915af6);
        int normalColor = skin.support.res.SkinCompatResources.getColor(this, R.color.color_text);
        return new ColorStateList(states, new int[]{selectedColor, normalColor});
    }

    @Override
    public void showEmpty() {
        dismissWaitingDialogIfShowing();
        setContentVisible(false);
    }

    /**
     * When the caller is a UxaPageProvider, its page id is sent as key_source_page; the same
     * applies to the two methods below.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, RadioCategoryTabActivity.class);
        if (context instanceof UxaPageProvider) {
            intent.putExtra("key_source_page", ((UxaPageProvider) context).getUxaPageId());
        }
        context.startActivity(intent);
    }

    public static void startWithCategory(Context context, int categoryId) {
        Intent intent = new Intent(context, RadioCategoryTabActivity.class);
        intent.putExtra(EXTRA_KEY_CATEGORY_ID, categoryId);
        if (context instanceof UxaPageProvider) {
            intent.putExtra("key_source_page", ((UxaPageProvider) context).getUxaPageId());
        }
        context.startActivity(intent);
    }

    /**
     * Passes both ids to the presenter through the intent; startWithCategory leaves the label at
     * its default of -1.
     */
    public static void startWithCategoryAndLabel(Context context, int categoryId, int labelId) {
        Intent intent = new Intent(context, RadioCategoryTabActivity.class);
        intent.putExtra(EXTRA_KEY_CATEGORY_ID, categoryId);
        intent.putExtra(EXTRA_KEY_LABEL_ID, labelId);
        if (context instanceof UxaPageProvider) {
            intent.putExtra("key_source_page", ((UxaPageProvider) context).getUxaPageId());
        }
        context.startActivity(intent);
    }

    /**
     * 上报分区页面曝光事件
     */
    private void trackPageShow() {
        // Sends one event through AnalyticsManager and one through AnalyticsUtil.
        AnalyticsManager.getInstance().createEventBuilder(
                        "consume",
                        "recommend_genre_show")
                .setType("7")
                .setCurrentPage(getCurrentPageId())
                .setSourcePage(getSourcePageId())
                .commit();
        AnalyticsUtil.logEventSimple(this, "Um_Event_genre_show");
    }

    @Override
    public String getCurrentPageId() {
        return "recommend_genre";
    }

    @Override
    public boolean canShowMini() {
        return true;
    }


    /**
     * Called by child fragments such as RadioCategoryListFragment on a drama click; the merged map
     * replaces pageExtraData.
     */
    @Override
    public void submitParams(HashMap<String, String> reportParams) {
        pageExtraData = RadioReportParams.mergeParams(pageExtraData, reportParams);
    }

    /**
     * Merges the stored extras with the base page data and returns the result as a new HashMap.
     */
    @Override
    public HashMap<String, String> getUxaPageData() {
        Map<String, String> pageData = RadioReportParams.mergeParams(pageExtraData,
                super.getUxaPageData());
        return new HashMap<>(pageData);
    }

    @Override
    public void onTabUnselected(KilaTabLayout.TabItem tab) {
        // Tabs without a custom view are skipped; only tabs built in showCategories have one.
        View view = tab.getCustomView();
        if (view == null) {
            return;
        }
        TextView tabText = view.findViewById(android.R.id.text1);
        TabTextStyler.applyNormalStyle(tabText,
                RadioCategoryTabActivity.this,
                UserTypeChecker.getInstance().isCurrentCode14(),
                null);
    }

    /**
     * Reselecting a tab changes nothing.
     */
    @Override
    public void onTabReselected(KilaTabLayout.TabItem p0) {
    }

    @Override
    public void onTabSelected(KilaTabLayout.TabItem tab) {
        View view = tab.getCustomView();
        if (view == null) {
            return;
        }
        TextView tabText = view.findViewById(android.R.id.text1);
        TabTextStyler.applySelectedStyle(tabText,
                RadioCategoryTabActivity.this,
                UserTypeChecker.getInstance().isCurrentCode14(),
                null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 确保释放 adapter 资源
        if (pagerAdapter != null) {
            pagerAdapter.unregisterEvents();
        }
    }
}
