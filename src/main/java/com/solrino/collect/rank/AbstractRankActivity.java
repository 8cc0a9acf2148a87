/*
 * Builds a tabbed ranking screen with a bold title, a share action and a history link.
 * onCreateExecute inflates the layout; initView then finds the views, sets the title from
 * getTitleRes() and builds the pager and tabs from getTabs() and createFragments(). Only after
 * that does initListener attach clicks to the title bar's right text and the history text. The
 * first tab starts out selected, and tab changes only restyle tabs without notifying subclasses.
 */
package com.solrino.collect.rank;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.collect.R;
import com.solrino.collect.rank.musician.RankTabPagerAdapter;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.rank.DataRankTabResp;
import com.solrino.ui.tablayout.KilaTabLayout;

import ui.click.DebouncedClickListener;

import java.util.List;

public abstract class AbstractRankActivity<P extends BasePresenter2> extends BaseMVPActivity<P> implements BaseView {

    private TitleBar titleBar;
    private KilaTabLayout tabLayout;
    private TextView historyText;
    private ViewPager viewPager;

    /**
     * The adapter pairs tab data with pages, and setupWithViewPager makes the tab layout follow
     * that pager. Each tab's custom view is set before styling because updateTabStyle skips tabs
     * that have none.
     */
    private void initTabs() {
        RankTabPagerAdapter rankTabPagerAdapter =
                new RankTabPagerAdapter(
                        getSupportFragmentManager(), getTabs(), createFragments());
        viewPager.setAdapter(rankTabPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            KilaTabLayout.TabItem tabItem = tabLayout.getTabAt(i);
            if (tabItem != null) {
                tabItem.setCustomView(R.layout.rank_tab_text);
                // Only index 0 is styled as selected, matching a pager that starts on its first
                // page.
                updateTabStyle(tabItem, i == 0);
            }
        }
        tabLayout.refreshTabs();
        // Restyling only: the unselected tab loses the main colour and the newly selected one
        // gains it.
        tabLayout.addOnTabChangeListener(new KilaTabLayout.OnTabChangeListener() {
            @Override
            public void onTabReselected(KilaTabLayout.TabItem tabItem) {}

            @Override
            public void onTabUnselected(KilaTabLayout.TabItem tabItem) {
                setTabSelected(AbstractRankActivity.this, tabItem, false);
            }

            @Override
            public void onTabSelected(KilaTabLayout.TabItem tabItem) {
                setTabSelected(AbstractRankActivity.this, tabItem, true);
            }
        });

    }

    protected abstract int getTitleRes();

    protected abstract String getShareUrl();

    /**
     * Colours the tab's text1 view through the skin library, main colour when selected and
     * color_skin_363636 otherwise, then sets its selected state. Returns quietly for a null tab or
     * one without a custom view.
     */
    private void updateTabStyle(KilaTabLayout.TabItem tabItem, boolean isSelect) {
        if (getApplicationContext() == null) {
            return;
        }
        if (tabItem == null || tabItem.getCustomView() == null) {
            return;
        }
        TextView textView = tabItem.getCustomView().findViewById(android.R.id.text1);
        if (isSelect) {
            skin.support.SkinCompat.setTextColor(textView, R.color.app_main_color);
        } else {
            skin.support.SkinCompat.setTextColor(textView, R.color.color_skin_363636);
        }
        textView.setSelected(isSelect);
    }

    private void initListener() {
        // Both clicks are debounced. The right title text opens whatever URL getShareUrl() returns
        // at click time.
        titleBar.rightTextView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                RouteUtils.open(AbstractRankActivity.this, getShareUrl());
            }
        });
        historyText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                onHistoryClick();
            }
        });
    }

    private void initView() {
        titleBar = findViewById(R.id.title_bar);
        tabLayout = (KilaTabLayout) findViewById(R.id.rank_tabLayout);
        historyText = findViewById(R.id.tv_rank_history);
        viewPager = (ViewPager) findViewById(R.id.rank_viewpager);

        skin.support.SkinCompat.setBackgroundColor(titleBar.bgLayout, R.color.color_background);
        titleBar.centerTextView.setText(getTitleRes());
        titleBar.getCenterTextView().setTypeface(Typeface.DEFAULT_BOLD);
        // Tabs are built here, after the lookups, because initTabs uses viewPager and tabLayout.
        initTabs();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.rank_activity_rank_layout);
        initView();
        // Listeners are attached after initView because they use titleBar and historyText, which
        // are null until then.
        initListener();
    }

    protected abstract List<DataRankTabResp> getTabs();

    protected abstract List<BaseFragment> createFragments();

    protected abstract void onHistoryClick();

    /**
     * Forwards a tab restyle from the anonymous listener to the given activity's private
     * updateTabStyle.
     */
    static void setTabSelected(AbstractRankActivity<?> holder, KilaTabLayout.TabItem tab, boolean isSelected) {
        holder.updateTabStyle(tab, isSelected);
    }

    @Override
    public boolean canShowMini() {
        return true;
    }
}
