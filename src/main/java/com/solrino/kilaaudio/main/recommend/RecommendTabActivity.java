/*
 * Shows the recommend tabs for one recommend entry as a tab strip over a ViewPager, with a sort
 * button that opens the radio category screen. The launcher passes the recommend id, and the
 * source page id when one is available; the id is read before the layout is set. After the views
 * are built the presenter loads the tabs and calls back showTabs, which builds the pager, styles
 * each tab and opens the tab the presenter picks for that id, or showEmpty.
 */
package com.solrino.kilaaudio.main.recommend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import uxa.UxaPageProvider;
import com.solrino.base.BasePresenter;
import com.solrino.base.BaseUI;
import com.solrino.data.recommend.DataRecommendTab;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.ui.tablayout.KilaTabLayout;
import com.solrino.base.view.tablayout.TabScaleTransformer;
import com.solrino.kilaaudio.R;
import com.solrino.radio.category.RadioCategoryTabActivity;

import java.util.List;

public class RecommendTabActivity extends BaseMVPActivity implements RecommendTabUI {
    public static final String EXTRA_RECOMMEND_ID = "recommend_id";
    private KilaTabLayout tabLayout;
    private ViewPager viewPager;
    private View emptyView;
    private TextView emptyText;
    private long recommendId;
    private RecommendTabPagerAdapter pagerAdapter;
    private TextView categorySortView;

    @Override
    public boolean canShowMini() {
        return true;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Returns the overridable getRecommendTabUI rather than this, so a subclass can supply a
     * different UI to the presenter.
     */
    @Override
    protected BaseUI getUI() {
        return getRecommendTabUI();
    }


    /**
     * The source page id is added only when the caller's context can supply one.
     */
    public static void start(Context context, long recommendlId) {
        Intent intent = new Intent(context, RecommendTabActivity.class);
        intent.putExtra(EXTRA_RECOMMEND_ID, recommendlId);
        if (context instanceof UxaPageProvider) {
            intent.putExtra("key_source_page",
                    ((UxaPageProvider) context).getUxaPageId());
        }
        context.startActivity(intent);
    }

    @Override
    protected void beforeSetContentView() {
        super.beforeSetContentView();
        Intent intent = getIntent();
        if (null != intent) {
            // A missing extra leaves the id at 0; the presenter's getDefaultTabIndex decides what
            // 0 selects.
            recommendId = intent.getLongExtra(EXTRA_RECOMMEND_ID, 0);
        }
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.activity_recommend_tab);
        initViews();
        ((RecommendTabPresenter) getPresenter()).loadTabs(getPageName());
    }

    protected RecommendTabPresenter newPresenter() {
        return new RecommendTabPresenter();
    }

    private void initViews() {
        tabLayout = (KilaTabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        emptyView = findViewById(R.id.empty_view);
        emptyText = (TextView) findViewById(R.id.empty_tv);
        categorySortView = (TextView) findViewById(R.id.tv_category_sort);

        emptyText.setText(getString(R.string.recommend_empty_text));
        tabLayout.setTabMode(0);
        tabLayout.setTabGravity(1);
        tabLayout.setNeedSwitchAnimation(true);
        tabLayout.setIndicatorWidthWrapContent(true);
        categorySortView.setOnClickListener(new com.solrino.library.view.NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                RadioCategoryTabActivity.launch(RecommendTabActivity.this);
            }
        });
    }

    @Override
    public void showTabs(List<DataRecommendTab> tabs) {
        // Each call builds a new adapter from the given tabs, replacing any previous pager
        // content.
        pagerAdapter = new RecommendTabPagerAdapter(getSupportFragmentManager(), tabs,getSourcePageId());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            KilaTabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                // Custom views are set after setupWithViewPager, which creates the tabs, and
                // updateTabViews then applies the tab styling to them.
                tab.setCustomView(R.layout.radio_tab_recommend_scale_text);
            }
        }
        //切换样式后 更新属性
        tabLayout.updateTabViews();
        //添加页面切换动画
        TabScaleTransformer pageChangeListener = new TabScaleTransformer(tabLayout, viewPager);
        pageChangeListener.setScale(0.2f);
        viewPager.setPageTransformer(false, pageChangeListener);
        //设置默认展示的Tab项
        int currentTabIndex = ((RecommendTabPresenter) getPresenter()).getDefaultTabIndex(recommendId, tabs);
        viewPager.setCurrentItem(currentTabIndex);
    }

    @Override
    public void showEmpty() {
        // Only reveals the empty view; the tab strip and pager are left as they are.
        emptyView.setVisibility(View.VISIBLE);
    }

    protected RecommendTabUI getRecommendTabUI() {
        return this;
    }

}
