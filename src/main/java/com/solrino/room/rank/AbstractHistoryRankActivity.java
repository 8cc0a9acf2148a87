/*
 * Builds a history ranking screen: a tab strip over a pager of pages supplied by subclasses, plus
 * a text view that shows the title a page reports. onCreateExecute inflates the layout and binds
 * the views. It then reads the starting tab id and tab list from the launching Intent and fills
 * the pager from getTabs() and createFragments(). Selecting a tab records its position, restyles
 * it and calls onRankTabSelected with the id from getSelectedTabId. onResume makes the same call,
 * so the current page is refreshed each time the screen comes back.
 */
package com.solrino.room.rank;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.BasePresenter;
import com.solrino.base.MvpView;
import com.solrino.data.rank.DataRankTabResp;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.ui.tablayout.KilaTabLayout;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.room.R;
import com.solrino.room.rank.musician.RankFragmentAdapter;
import com.solrino.skin.ColorUtils;

import java.util.List;

public abstract class AbstractHistoryRankActivity extends BaseMVPActivity<BasePresenter> implements MvpView,
        AbstractRankFragment.RankTitleListener {

    public static final String KEY_RANK_TAB_DATA = "key_rank_tab_data";

    public static final String KEY_RANK_TAB_ID = "key_rank_tab_id";

    public static final String KEY_SELECTED_SUB_TAB_POSITION = "key_selected_rank_sub_tab_position";

    private KilaTabLayout tabLayout;

    private ViewPager viewPager;

    protected TextView rankTimeView;

    protected List<DataRankTabResp> tabDataList;

    /**
     * Set during construction, so a subclass's getDefaultTabId override runs before that
     * subclass's own fields are initialised and must not depend on them. initTabs later overwrites
     * the value from the Intent.
     */
    protected int rankTabId = getDefaultTabId();

    /**
     * Starts at 0 unless a subclass sets it before initTabs. It picks the initial page and
     * highlighted tab, and the tab listener keeps it current.
     */
    protected int selectedTabPosition;

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.activity_history_rank_layout);
        // Must run before initTabs, which uses the tab layout and pager bound here.
        initViews();
        initTabs();
    }

    @Override
    protected BasePresenter createPresenter() {
        // Empty anonymous presenter, since this screen loads nothing through a presenter of its
        // own.
        return new BasePresenter() {};
    }

    @Override
    protected MvpView getUI() {
        return this;
    }

    private void initViews() {
        TitleBar titleBar = findViewById(R.id.title_bar);
        tabLayout = findViewById(R.id.rank_tabLayout);
        rankTimeView = findViewById(R.id.tv_rank_time);
        viewPager = findViewById(R.id.rank_viewpager);
        titleBar.getCenterTextView().setTypeface(Typeface.DEFAULT_BOLD);
        ColorUtils.setBackgroundColor(titleBar.bgLayout, R.color.color_background);
    }

    private void initTabs() {
        Intent intent = getIntent();
        // Falls back to the subclass default when the launcher passed no tab id.
        rankTabId = intent.getIntExtra(KEY_RANK_TAB_ID, getDefaultTabId());
        // Unchecked cast of the serialized extra; the result is null when the extra is absent. The
        // pager is filled from getTabs(), not from this field.
        tabDataList = (List<DataRankTabResp>) intent.getSerializableExtra(KEY_RANK_TAB_DATA);
        RankFragmentAdapter rankFragmentAdapter = new RankFragmentAdapter(
                getSupportFragmentManager(), getTabs(), createFragments());
        viewPager.setAdapter(rankFragmentAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Tabs exist only after setupWithViewPager has mirrored the adapter pages, so custom views
        // and initial colours are applied here.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            KilaTabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.base_rank_tab_text);
                updateTabStyle(tab, i == selectedTabPosition);
            }
        }
        // The listener is added only after this call, so the initial selection does not trigger
        // onRankTabSelected; the first refresh comes from onResume.
        viewPager.setCurrentItem(selectedTabPosition);
        tabLayout.refreshTabs();
        tabLayout.addOnTabSelectedListener(new KilaTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(KilaTabLayout.Tab tab) {
                selectedTabPosition = tab.getPosition();
                updateTabStyle(tab, true);
                onRankTabSelected(getSelectedTabId());
            }

            @Override
            public void onTabUnselected(KilaTabLayout.Tab tab) {
                updateTabStyle(tab, false);
            }

            @Override
            public void onTabReselected(KilaTabLayout.Tab tab) {
            }
        });

    }

    private void updateTabStyle(KilaTabLayout.Tab tab, boolean actived) {
        // Skips styling when there is no application context.
        if (getApplicationContext() == null) {
            return;
        }
        if (tab != null && tab.getCustomView() != null) {
            // The tab text is looked up as android.R.id.text1 inside the custom tab layout. The
            // active tab gets the theme colour and selected state; others get the grey skin
            // colour.
            TextView textView = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
            ColorUtils.setTextColor(textView, actived ? R.color.base_theme_color : R.color.color_skin_363636);
            textView.setSelected(actived);
        }
    }

    @Override
    public void onTitleChanged(String title) {
        // Null or empty titles are ignored and the previous text stays, e.g. before a page has
        // loaded its first title.
        if (!TextUtils.isEmpty(title)) {
            rankTimeView.setText(title);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on first display after onCreate, which gives the initial page its first load.
        onRankTabSelected(getSelectedTabId());
    }

    /**
     * 刷新当前选中的tab分页
     */
    protected abstract void onRankTabSelected(int rankTabId);

    /**
     * 获取当前被选中的tab的id
     */
    protected int getSelectedTabId() {
        // Example: with three tabs and position 1 this returns the second tab's id; with a null
        // list or position 3 it returns -1. getTabs() is called up to three times here, so it
        // should return the same list each time.
        if (getTabs() != null && selectedTabPosition >= 0 && selectedTabPosition < getTabs().size()) {
            return getTabs().get(selectedTabPosition).getId();
        } else {
            return -1;
        }

    }

    protected abstract int getDefaultTabId();

    protected abstract List<BaseFragment> createFragments();

    protected abstract List<DataRankTabResp> getTabs();

    @Override
    public boolean canShowMini() {
        return true;
    }

}
