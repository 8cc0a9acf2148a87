/*
 * Builds a live ranking screen: a title bar, a tab strip over a pager, and a history button.
 * Subclasses supply the title, tabs, page fragments, share URL and history action. onCreateExecute
 * inflates the layout and calls initViews, which binds views and builds the tabs. bindListeners
 * then wires the title bar's right text to route to getShareUrl() and the history button to
 * onHistoryClicked. Unlike the history screen, the first tab always starts highlighted, and tab
 * selection only restyles tabs without calling back into the subclass.
 */
package com.solrino.room.rank;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.BasePresenter;
import com.solrino.base.MvpView;
import com.solrino.data.rank.DataRankTabResp;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.utils.RouterUtils;
import com.solrino.ui.tablayout.KilaTabLayout;
import com.solrino.library.view.SafeClickListener;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.room.R;
import com.solrino.room.rank.musician.RankFragmentAdapter;
import com.solrino.skin.ColorUtils;

import java.util.List;

public abstract class AbstractRankActivity<P extends BasePresenter> extends BaseMVPActivity<P> implements MvpView {

    private TitleBar titleBar;
    private TextView historyButton;
    private KilaTabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.activity_rank_layout);
        initViews();
        // Runs after initViews because both listeners attach to views bound there.
        bindListeners();
    }

    private void initViews() {
        titleBar = findViewById(R.id.title_bar);
        tabLayout = findViewById(R.id.rank_tabLayout);
        historyButton = findViewById(R.id.tv_rank_history);
        viewPager = findViewById(R.id.rank_viewpager);
        ColorUtils.setBackgroundColor(titleBar.bgLayout, R.color.color_background);
        // getTitleResId must return a string resource id, since it goes straight to setText.
        titleBar.centerTextView.setText(getTitleResId());
        titleBar.getCenterTextView().setTypeface(Typeface.DEFAULT_BOLD);
        // Called last because it needs the pager and tab layout found just above.
        setupTabs();
    }

    private void bindListeners() {
        titleBar.rightTextView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // getShareUrl is asked at click time, so its result may change while the screen is
                // open.
                RouterUtils.route(AbstractRankActivity.this, getShareUrl());
            }
        });

        historyButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                onHistoryClicked();
            }
        });
    }

    private void setupTabs() {
        RankFragmentAdapter rankFragmentAdapter = new RankFragmentAdapter(
                getSupportFragmentManager(), getTabs(), createFragments());
        viewPager.setAdapter(rankFragmentAdapter);
        tabLayout.setupWithViewPager(viewPager);

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            KilaTabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.base_rank_tab_text);
                // Only index 0 starts highlighted, matching the pager's default first page,
                // because setCurrentItem is never called.
                updateTabStyle(tab, i == 0);
            }
        }
        // Called after every tab has its custom view and colours.
        tabLayout.refreshTabs();
        tabLayout.addOnTabSelectedListener(new KilaTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(KilaTabLayout.Tab tab) {
                // Selection only changes colours; the pages load their own data.
                updateTabStyle(tab, true);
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
        if (getApplicationContext() == null) {
            return;
        }
        if (tab != null && tab.getCustomView() != null) {
            // The label is android.R.id.text1 inside the custom tab layout. Active tabs use the
            // theme colour and selected state; others use the grey skin colour.
            TextView textView = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
            ColorUtils.setTextColor(textView, actived ? R.color.base_theme_color : R.color.color_skin_363636);
            textView.setSelected(actived);

        }
    }

    protected abstract int getTitleResId();

    protected abstract List<DataRankTabResp> getTabs();

    protected abstract List<BaseFragment> createFragments();

    /**
     * Read each time the title bar's right text is tapped.
     */
    protected abstract String getShareUrl();

    protected abstract void onHistoryClicked();

    @Override
    public boolean canShowMini() {
        return true;
    }

    @Override
    protected MvpView getUI() {
        return this;
    }
}
