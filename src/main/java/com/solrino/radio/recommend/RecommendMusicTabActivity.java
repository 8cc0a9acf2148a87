/*
 * Shows music recommendation lists as swipeable tabs. start puts the recommendation id and source
 * page into the Intent, and beforeSetContentView reads the id back before the layout is built.
 * onCreateExecute sets up the tab layout and asks the presenter to load the lists and report the
 * page view. The presenter answers with showMusicItems, which builds the pager and a styled custom
 * view for each tab, or with showEmptyView. Tab change callbacks then restyle the text as the
 * selection moves.
 */
package com.solrino.radio.recommend;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ethanhua.skeleton.SkeletonParams;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.radio.R;
import com.solrino.radio.network.data.DataMusicItem;
import com.solrino.radio.recommend.adpter.MusicTabPagerAdapter;
import com.solrino.radio.recommend.presenter.MusicRecommendPresenter;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.sharedbox.utils.UserTypeChecker;
import com.solrino.ui.tablayout.KilaTabLayout;
import com.solrino.ui.tablayout.TabScaleListener;

import app.recommend.view.MusicListView;
import app.diff.TabTextStyler;
import uxa.UxaPageProvider;

import java.util.List;

public class RecommendMusicTabActivity extends BaseMVPActivity<MusicRecommendPresenter>
        implements MusicListView, KilaTabLayout.OnTabChangeListener {
    public static final String RECOMMEND_ID_KEY = "recommend_id";
    private long recommendId;
    private KilaTabLayout tabLayout;
    private ViewPager viewPager;
    private ViewStub emptyViewStub;
    private View emptyView;
    /**
     * Indicator width is 25dp, converted to pixels once when the class loads.
     */
    private static final int indicatorWidth = DisplayUtils.dpToPxInt(25);

    public static void start(Context context, long id) {
        Intent intent = new Intent(context, RecommendMusicTabActivity.class);
        intent.putExtra(RECOMMEND_ID_KEY, id);
        if (context instanceof UxaPageProvider) {
            intent.putExtra("key_source_page", ((UxaPageProvider) context).getUxaPageId());
        }
        context.startActivity(intent);
    }

    private void initView() {
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        emptyViewStub = findViewById(R.id.vs_empty_view);
        tabLayout.setTabMode(0);
        tabLayout.setTabGravity(1);
        tabLayout.setNeedSwitchAnimation(true);
        tabLayout.addOnTabChangeListener(this);
        tabLayout.setIndicatorWidthWrapContent(false);
        tabLayout.setSelectedTabIndicatorWidth(indicatorWidth);
    }

    /**
     * The first state that matches wins, so the selected color comes first and the empty state
     * array, which matches any state, supplies the default color. Both colors are resolved through
     * the skin resources each time this is called.
     */
    private ColorStateList createTabTextColors() {
        int[] colors = {skin.support.res.SkinCompatResources.getColor(this, R.color.radio_color_915af6),
                skin.support.res.SkinCompatResources.getColor(this, R.color.color_text)};

        int[][] states = {{android.R.attr.state_selected}, new int[0]};

        return new ColorStateList(states, colors);
    }

    /**
     * Applies the selected text style and ignores tabs without a custom view; onTabUnselected
     * undoes it the same way.
     */
    @Override
    public void onTabSelected(KilaTabLayout.TabItem tab) {
        View customView = tab.getCustomView();
        if (customView == null) {
            return;
        }
        TextView textView = customView.findViewById(android.R.id.text1);
        TabTextStyler.applySelectedStyle(
                textView,
                this,
                UserTypeChecker.getInstance().isCurrentCode14(),
                null);
    }

    @Override
    public void onTabUnselected(KilaTabLayout.TabItem tab) {
        View customView = tab.getCustomView();
        if (customView == null) {
            return;
        }
        TextView textView = customView.findViewById(android.R.id.text1);
        TabTextStyler.applyNormalStyle(
                textView,
                this,
                UserTypeChecker.getInstance().isCurrentCode14(),
                null);
    }

    @Override
    public void onTabReselected(KilaTabLayout.TabItem tab) {

    }

    /**
     * Reads the recommendation id before the layout is built, so it is ready for onCreateExecute;
     * a missing extra gives 0.
     */
    @Override
    protected void beforeSetContentView() {
        super.beforeSetContentView();
        Intent intent = getIntent();
        if (intent != null) {
            recommendId = intent.getLongExtra(RECOMMEND_ID_KEY, 0l);
        }
    }

    @Override
    public String getCurrentPageId() {
        return "music_recommend_details";
    }

    /**
     * Falls back to the music recommend index page when no source page is known.
     */
    @Override
    public String getSourcePageId() {
        return super.getSourcePageId() == null ? "index_music_recommend" : super.getSourcePageId();
    }

    @Override
    protected SkeletonParams initSkeletonParams() {
        SkeletonParams builder = new SkeletonParams.a_2()
                .j(findViewById(R.id.cl_container))
                .i(R.layout.radio_skeleton_layout_recommend_music_tab)
                .d();
        return builder;
    }

    /**
     * A ViewStub can be inflated only once, so emptyView keeps the result and later calls only
     * make it visible again.
     */
    @Override
    public void showEmptyView() {
        if (emptyView == null && emptyViewStub != null) {
            emptyView = emptyViewStub.inflate();
            TextView emptyTv = findViewById(R.id.empty_tv);
            emptyTv.setText(getString(R.string.radio_leaderboard_empty_text));
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected MusicRecommendPresenter createPresenter() {
        return new MusicRecommendPresenter();
    }

    @Override
    protected MusicListView getUI() {
        return this;
    }

    /**
     * setupWithViewPager creates one tab per page, and each tab's view is then replaced by a
     * scaled text view. The starting tab is styled directly here, because the change listener only
     * fires on later selection changes.
     */
    @Override
    public void showMusicItems(List<DataMusicItem> itemList) {
        MusicTabPagerAdapter pagerAdapter = new MusicTabPagerAdapter(getSupportFragmentManager(),
                itemList, getSourcePageId());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        int index = getPresenter().findItemIndexById(recommendId, itemList);
        for (int i = 0, count = tabLayout.getTabCount(); i < count; i++) {
            KilaTabLayout.TabItem tab = tabLayout.getTabAt(i);
            if (tab != null) {
                View view = LayoutInflater.from(this)
                        .inflate(R.layout.radio_tab_recommend_scale_text, tabLayout, false);
                TextView textView = view.findViewById(android.R.id.text1);
                textView.setTextColor(createTabTextColors());
                if (i == index) {
                    TabTextStyler.applySelectedStyle(
                            textView,
                            textView.getContext(),
                            UserTypeChecker.getInstance().isCurrentCode14(),
                            null);
                } else {
                    TabTextStyler.applyNormalStyle(
                            textView,
                            textView.getContext(),
                            UserTypeChecker.getInstance().isCurrentCode14(),
                            null);
                }
                tab.setCustomView(view);
            }
        }
        // The tabs are refreshed after the custom views are set; then the scale transformer is
        // attached, and the pager moves to the index the presenter found for the requested id.
        tabLayout.refreshTabs();
        TabScaleListener tabListener = new TabScaleListener(tabLayout, viewPager);
        tabListener.setTabScale(0.20f);
        viewPager.setPageTransformer(false, tabListener);
        viewPager.setCurrentItem(index);
    }

    /**
     * recommendId is already set in beforeSetContentView, so the page-show report gets it along
     * with the page ids.
     */
    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.radio_activity_recommend_music_tab);
        initView();
        getPresenter().loadMusicRecommend(getPageName());
        getPresenter().reportDetailShow(recommendId, getCurrentPageId(), getSourcePageId());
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
