/*
 * Hosts a tabbed history ranking screen in which each tab comes from the subclass's getTabs() list
 * and is paired with a page from createFragments() inside a ViewPager. onCreateExecute inflates
 * the layout, finds the views and only then reads the intent extras and builds the tabs, since
 * initData needs the views. The current tab lives in selectedTabIndex, which the tab listener
 * updates and getSelectedTabId() turns into an id for onTabIdSelected, both on tab change and on
 * every onResume. As a TitleListener the activity shows non-empty titles in timeText, and
 * updateSubtitle is left for subclasses to implement.
 */
package com.solrino.collect.rank;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.BasePresenter;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.collect.R;
import com.solrino.collect.rank.musician.RankTabPagerAdapter;
import com.solrino.data.rank.DataRankTabResp;
import com.solrino.ui.tablayout.KilaTabLayout;

import java.util.List;

public abstract class AbstractHistoryRankActivity extends BaseMVPActivity<BasePresenter2>
        implements BaseView, AbstractRankFragment.TitleListener {

    public static final String keySelectedSubTabPosition = "key_selected_rank_sub_tab_position";
    /**
     * Read by initData; a missing extra falls back to getDefaultTabId().
     */
    public static final String keyRankTabId = "key_rank_tab_id";
    /**
     * Read by initData as a serializable list; a missing extra leaves rankTabs null.
     */
    public static final String keyRankTabData = "key_rank_tab_data";

    protected int rankTabId = getDefaultTabId();
    protected List<DataRankTabResp> rankTabs;
    protected TextView timeText;
    /**
     * Index of the highlighted tab; starts at 0 unless a subclass sets it before onCreateExecute,
     * and is rewritten by the tab listener on each selection.
     */
    protected int selectedTabIndex;

    private KilaTabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Colours the tab's text1 view through the skin library, using app_main_color when selected
     * and color_skin_363636 otherwise, and sets its selected state. Tabs without a custom view are
     * skipped, which is why initData sets the custom layout before calling this.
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

    private void initData() {
        Intent intent = getIntent();
        rankTabId = intent.getIntExtra(keyRankTabId, getDefaultTabId());
        // The cast is unchecked. The pager is built from getTabs(), not from rankTabs.
        rankTabs = (List<DataRankTabResp>) intent.getSerializableExtra(keyRankTabData);
        RankTabPagerAdapter rankTabPagerAdapter =
                new RankTabPagerAdapter(
                        getSupportFragmentManager(), getTabs(), createFragments());
        viewPager.setAdapter(rankTabPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Each tab gets the rank_tab_text layout and is styled as selected only when its index
        // equals selectedTabIndex. For example, with three tabs and selectedTabIndex 1, only the
        // middle tab gets the main colour.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            KilaTabLayout.TabItem tabItem = tabLayout.getTabAt(i);
            if (tabItem != null) {
                tabItem.setCustomView(R.layout.rank_tab_text);
                updateTabStyle(tabItem, i == selectedTabIndex);
            }
        }
        // Moves the pager to the same index so the shown page matches the highlighted tab. The
        // listener is added afterwards, so this first selection reaches onTabIdSelected only
        // through onResume.
        viewPager.setCurrentItem(selectedTabIndex);
        tabLayout.refreshTabs();
        tabLayout.addOnTabChangeListener(new KilaTabLayout.OnTabChangeListener() {
            @Override
            public void onTabReselected(KilaTabLayout.TabItem tabItem) {}

            @Override
            public void onTabUnselected(KilaTabLayout.TabItem tabItem) {
                setTabSelected(AbstractHistoryRankActivity.this, tabItem, false);
            }

            @Override
            public void onTabSelected(KilaTabLayout.TabItem tabItem) {
                // Stores the position first so that getSelectedTabId() below resolves the id of
                // the tab just chosen.
                selectedTabIndex = tabItem.getPosition();
                setTabSelected(AbstractHistoryRankActivity.this, tabItem, true);
                onTabIdSelected(getSelectedTabId());
            }
        });
    }

    private void initView() {
        TitleBar titleBar = findViewById(R.id.title_bar);
        tabLayout = (KilaTabLayout) findViewById(R.id.rank_tabLayout);
        timeText = findViewById(R.id.tv_rank_time);
        viewPager = (ViewPager) findViewById(R.id.rank_viewpager);
        titleBar.getCenterTextView().setTypeface(Typeface.DEFAULT_BOLD);
        skin.support.SkinCompat.setBackgroundColor(
                titleBar.bgLayout,
                R.color.color_background);
    }

    @Override
    protected BasePresenter2 createPresenter() {
        // An anonymous BasePresenter with no overrides.
        return new BasePresenter() {
        };
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.rank_activity_history_rank_layout);
        initView();
        initData();
    }

    /**
     * Maps selectedTabIndex to that entry's id in getTabs(). Returns -1 when the list is null or
     * the index is out of range, e.g. index 3 on a three-entry list.
     */
    protected int getSelectedTabId() {
        if (getTabs() != null && selectedTabIndex >= 0 && selectedTabIndex < getTabs().size()) {
            return getTabs().get(selectedTabIndex).getId();
        }
        return -1;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-announces the current tab id each time the screen resumes, including the first resume
        // after creation.
        onTabIdSelected(getSelectedTabId());
    }

    protected abstract int getDefaultTabId();

    protected abstract List<DataRankTabResp> getTabs();

    protected abstract List<BaseFragment> createFragments();

    protected abstract void onTabIdSelected(int rankId);

    @Override
    public void updateTitle(String title) {
        // Only non-empty titles overwrite timeText, so a null title keeps the previous text.
        if (!TextUtils.isEmpty(title)) {
            timeText.setText(title);
        }
    }

    /**
     * Lets the anonymous tab listener restyle a tab through the given activity's private
     * updateTabStyle.
     */
    static void setTabSelected(
            AbstractHistoryRankActivity holder, KilaTabLayout.TabItem tab, boolean isSelected) {
        holder.updateTabStyle(tab, isSelected);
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
