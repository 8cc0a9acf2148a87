/*
 * Hosts a ranking screen: a vertical list of ranking categories beside a content area that shows
 * one fragment per category. The launch helpers put the rank type, sub rank type, rank source and
 * calling page into the Intent, and onCreateExecute reads them back before building the views and
 * asking the presenter for the tab list. The presenter answers through showRankTabs, which resizes
 * the fragment array to the tabs and picks the starting tab. Category clicks go through
 * onCategoryClick and showTabAt, which create fragments on first use and swap them with hide/show
 * transactions. rankSource decides the page id, the title, the analytics events and the default
 * rules page.
 */
package com.solrino.collect.rank;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.SkeletonParams;
import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.collect.R;
import com.solrino.collect.rank.adapter.RankLeaderboardAdapter;
import com.solrino.collect.rank.presenter.RankTabPresenter;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.rank.DataRankTabResp;
import com.solrino.sharedbox.analytics.radio.RadioReportParams;

import app.log.AppLogger;
import ui.click.DebouncedClickListener;
import analytics3.AnalyticsUtil;
import decoration.SpaceItemDecoration;
import app.fragment.contract.ParamsCallback;
import ui.view.RankTabView;
import account.ServiceHub;
import uxa.UxaPageProvider;

import java.util.HashMap;
import java.util.List;

public class RadioLeaderboardActivity extends BaseMVPActivity<RankTabPresenter> implements
        RankTabView, RankLeaderboardAdapter.OnCategoryClickListener,
        ParamsCallback {
    /**
     * Used only as the log tag when showTabAt gets a position outside the fragment array.
     */
    private static final String TAG = RadioLeaderboardActivity.class.getSimpleName();
    private static final String KEY_DEFAULT_SUB_RANK_TYPE = "default_sub_rank_type";
    private static final String KEY_DEFAULT_RANK_SOURCE = "default_rank_source";
    /**
     * Shared default: it is the default rank type and also the default sub rank type in the launch
     * helpers and in onCreateExecute.
     */
    private static final long DEFAULT_RANK_TYPE = 0;
    /**
     * The only rankSource value for which showRankTabs also searches each tab's sub list for
     * rankType, and for which updateTitleBar hides the rules button.
     */
    private static final int SPECIAL_RANK_SOURCE = 5;
    private static final int ITEM_SPACING_DP_LARGE = 12;
    private static final int ITEM_SPACING_DP_SMALL = 3;
    private static final String KEY_RANK_TYPE = "rankType";

    /**
     * Sub-ranking id passed to each fragment as it is created. showRankTabs may overwrite it,
     * onCategoryClick resets it to 0, and createFragmentForTab forces it to 1 for live rank tabs.
     */
    int subRankType;
    protected TitleBar titleBar;
    /**
     * Defaults to 2, the same value launch(Context, long, long) sends and onCreateExecute falls
     * back to when the extra is missing.
     */
    int rankSource = 2;
    int rankType = 0;
    private RankLeaderboardAdapter tabAdapter;
    private List<DataRankTabResp> tabList;
    private String source;
    private View emptyView;
    /**
     * Kept index for index with tabList; a slot stays null until showTabAt first opens that tab.
     */
    private BaseFragment[] fragments;
    private BaseFragment currentFragment;
    /**
     * Reporting params gathered from child fragments through submitParams and merged into
     * getUxaPageData.
     */
    private HashMap<String, String> pageData;
    RankFragmentFactory fragmentFactory;

    /**
     * Opens rank type 0 with sub rank type 0 and rank source 2.
     */
    public static void launch(Context context) {
        launchWithRankType(context, DEFAULT_RANK_TYPE);
    }

    public static void launchWithRankType(Context context, long rankType) {
        launch(context, rankType, 0);
    }

    public static void launch(Context context, long rankType, long subRankType) {
        launchWithParams(context, rankType, subRankType, 2);
    }

    /**
     * All launch helpers end here. Rank types are stored as long extras and cast back to int in
     * onCreateExecute.
     */
    public static void launchWithParams(Context context, long rankType, long subRankType, int rankSource) {
        Intent intent = new Intent(context, RadioLeaderboardActivity.class);
        intent.putExtra(KEY_RANK_TYPE, rankType);
        intent.putExtra(KEY_DEFAULT_SUB_RANK_TYPE, subRankType);
        intent.putExtra(KEY_DEFAULT_RANK_SOURCE, rankSource);

        // When the caller can describe its own page, that page's id and data travel along so later
        // reports can name the source page.
        if (context instanceof UxaPageProvider) {
            UxaPageProvider provider = ((UxaPageProvider) context);
            intent.putExtra("key_source_page", provider.getUxaPageId());
            intent.putExtra("key_source_data", provider.getUxaPageData());
        }
        context.startActivity(intent);
    }

    /**
     * Same as launch(Context, long), but with rank source 4 and sub rank type 0.
     */
    public static void launchWithSource(Context context, long rankType) {
        launchWithParams(context, rankType, DEFAULT_RANK_TYPE, 4);
    }

    @Override
    protected RankTabPresenter createPresenter() {
        return new RankTabPresenter();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected SkeletonParams initSkeletonParams() {
        return new SkeletonParams.a_2()
                .i(R.layout.rank_skeleton_layout_leader_board_outer)
                .j(findViewById(com.solrino.collect.R.id.cl_container))
                .d();
    }

    @Override
    public String getCurrentPageId() {
        // Rank source 2 maps to "radioplay_list"; every other source, including 1, 4 and 5, maps
        // to "rank_center".
        return rankSource == 2 ? "radioplay_list" : "rank_center";
    }

    @Override
    public boolean canShowMini() {
        return true;
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    @Override
    public String getRequestPage() {
        return "Android_" + getPageName();
    }

    @Override
    public HashMap<String, String> getUxaPageData() {
        // Merges the fragment-submitted pageData with the source page data and wraps the result in
        // a new HashMap before returning it.
        return new HashMap<>(RadioReportParams.mergeParams(pageData, getSourcePageData()));
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.rank_activity_rank);

        Intent intent = getIntent();
        if (intent != null) {
            // The rank fields must be read before initViews, because the adapter's analytics
            // source and the title bar both depend on rankSource.
            rankType = (int)intent.getLongExtra(KEY_RANK_TYPE, DEFAULT_RANK_TYPE);
            subRankType = (int)intent.getLongExtra(KEY_DEFAULT_SUB_RANK_TYPE, DEFAULT_RANK_TYPE);
            rankSource = intent.getIntExtra(KEY_DEFAULT_RANK_SOURCE, 2);
        }

        initViews();
        // The tab list comes back asynchronously through showRankTabs; until then fragments is
        // null and showTabAt only moves the highlight.
        getPresenter().queryRankTabList(getRequestPage(), rankSource);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from another screen reports the page show again.
        reportShowEvent(getCurrentPageId());
    }

    /**
     * For rank source 2, the page analytics event is skipped when rankType is 1, but the Um event
     * is always sent. Rank source 1 sends only "rank_center_show", and other sources send nothing.
     */
    private void reportShowEvent(String pageId) {
        if (rankSource == 2) {
            if(rankType != 1) {
                HashMap<String, String> params = new HashMap<>(2);
                params.put("radioplay_list_type", String.valueOf(rankType));
                AnalyticsManager.getInstance().createEventBuilderForPage(this, "consume", "radioplay_list_show")
                        .setModuleId("7")
                        .setPageParams(params)
                        .setPageId(pageId)
                        .setCommonParams(params)
                        .report();
            }
            HashMap<String, String> params = new HashMap<>(2);
            params.put("Um_Key_NowPage", getCurrentPageId());
            params.put("Um_Key_radioplay_list_type", String.valueOf(rankType));
            AnalyticsUtil.logEventWithMap(this, "Um_Event_radioplay_list_show", params);

        } else if (rankSource == 1) {
            AnalyticsManager.getInstance().createEventBuilderForPage(this, "default", "rank_center_show")
                    .setModuleId("7")
                    .setPageId(pageId)
                    .report();
        }

    }

    @Override
    public void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRankTabs(List<DataRankTabResp> rankTabList, String source) {
        // The source string is kept even when the list is unchanged; the rules button later uses
        // it as the URL.
        this.source = source;
        // The presenter decides whether the list differs from the one already shown; if it
        // doesn't, the current tabs and fragments are left as they are.
        boolean isTabListChanged = getPresenter().isTabListChanged(rankTabList);
        if (!isTabListChanged) {
            return;
        }
        if (null == rankTabList) {
            return;
        }

        tabAdapter.setItems(rankTabList);
        tabList = rankTabList;

        // A new array drops the cached fragments and removes them from the fragment manager, and
        // currentFragment is cleared.
        allocateFragments(tabList);

        // Example: tab ids [0, 3, 7] with rankType 7 gives position 2. rankType 9 is missing, so
        // the tab with id 0 is used, which is position 0. If no tab has id 0, defaultPosition
        // stays 0 and the first tab is used.
        int position = -1;
        int defaultPosition = 0;
        for (int i = 0; i < rankTabList.size(); i++) {
            DataRankTabResp tabResp = rankTabList.get(i);
            if (tabResp.getId() == rankType) {
                position = i;
                break;
            }

            // Only tabs before a match are checked for id 0; this does not matter, because a match
            // makes defaultPosition unused.
            if (tabResp.getId() == 0) {
                defaultPosition = i;
            }
        }
        if (position == -1) {
            // For source 5 the requested id may name a second-level ranking. Example: tab 1 has a
            // sub-tab with id 9 and rankType is 9, so position becomes 1 and subRankType becomes
            // 9. The fragment for tab 1 then opens on that sub-ranking.
            if (rankSource == SPECIAL_RANK_SOURCE) {
                for (int i = 0; i < rankTabList.size(); i++) {
                    DataRankTabResp tabResp = rankTabList.get(i);

                    List<DataRankTabResp> subList = tabResp.getSubList();
                    for (int j = 0; j < subList.size(); j++) {
                        DataRankTabResp subTabResp = subList.get(j);
                        if (subTabResp.getId() == rankType) {
                            position = i;
                            subRankType = rankType; //将二级榜单的 id 赋给 subRankType
                            break;
                        }
                    }
                }
            }
            if (position == -1) {
                position = defaultPosition;
            }
        }
        showTabAt(position);
    }

    @Override
    public void onCategoryClick(int position, int dataRankType) {
        DataRankTabResp tabResp = tabAdapter.getItem(position);
        if (tabResp.getUiType() == 999) {
            RouteUtils.openUrl(this, tabResp.getBannerLink());
            // banner 点击埋点
            HashMap<String, String> params = new HashMap<>(2);
            params.put("banner_id", String.valueOf(tabResp.getBannerId()));
            params.put("location", String.valueOf(position));
            AnalyticsManager.getInstance().createEventBuilderForPage(this, "consume", "click_banner")
                    .setModuleId("1")
                    .setContentParams(params)
                    .report();
            return;
        }

        // Clicking a real category replaces rankType and clears subRankType, so a fragment created
        // from now on starts at sub-ranking 0.
        rankType = dataRankType;
        subRankType = 0;
        showTabAt(position);

        // The show event is reported with the page id of the fragment now shown, not the
        // activity's page id.
        String currentPageId = currentFragment.getCurrentPageId();
        reportShowEvent(currentPageId);
    }

    @SuppressLint("DefaultLocale")
    private void showTabAt(int position) {
        tabAdapter.setSelectedPosition(position);
        if (fragments == null) {
            return;
        }
        if (position < 0 || position >= fragments.length) {
            AppLogger.radioInfo(TAG, "showLeaderBoard error position=[" + position + "] mFragments.size()=" + fragments.length);
            return;
        }
        BaseFragment nextFragment = fragments[position];
        if (nextFragment == null) {
            // Fragments are created on first selection and cached in the array slot, so going back
            // to a tab reuses its fragment and state.
            nextFragment = createFragmentForTab(tabList.get(position));
            if (nextFragment == null) {
                return;
            }
            fragments[position] = nextFragment;
        }
        // Hide/show instead of replace keeps earlier tabs' fragments attached to the fragment
        // manager; only allocateFragments removes them.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (null != currentFragment) {
            fragmentTransaction.hide(currentFragment);
        }
        if (nextFragment.isAdded()) {
            fragmentTransaction.show(nextFragment);
        } else {
            fragmentTransaction.add(R.id.radio_leaderboard_content, nextFragment)
                    .show(nextFragment);
        }
        // commitAllowingStateLoss lets a tab switch from a late network callback go through after
        // the activity's state has been saved, instead of throwing.
        fragmentTransaction.commitAllowingStateLoss();
        currentFragment = nextFragment;

        getPresenter().trackTabItemClick(tabList, rankSource, position);
    }

    /**
     * Must run whenever tabList is replaced, so that array indices keep matching the new tabs.
     */
    private void allocateFragments(List<DataRankTabResp> rankTabList) {
        if (fragments != null) {
            FragmentTransaction removeTransaction = getSupportFragmentManager().beginTransaction();
            for (BaseFragment oldFragment : fragments) {
                if (oldFragment != null) {
                    removeTransaction.remove(oldFragment);
                }
            }
            removeTransaction.commitAllowingStateLoss();
            currentFragment = null;
        }
        if (rankTabList == null) {
            fragments = null;
            return;
        }
        fragments = new BaseFragment[rankTabList.size()];
    }

    private BaseFragment createFragmentForTab(DataRankTabResp tabResp) {
        if (tabResp == null) {
            return null;
        }

        int uiType = tabResp.getUiType();
        // The factory is built on first use; the tab's ui type picks the creator.
        if (fragmentFactory == null) {
            fragmentFactory = new RankFragmentFactory();
        }
        RankFragmentFactory.RankTabCreator creator = fragmentFactory.getCreator(uiType);

        if (creator instanceof RankFragmentFactory.RadioLiveRankListCreator) {
            // Live rank tabs always receive sub rank type 1. This also overwrites the field, so
            // later-created fragments receive 1 as well until the next category click resets it.
            subRankType = 1;
        }
        return creator.createFragment(tabResp, subRankType);
    }

    private void openRuleDescription(String url) {
        // An empty URL, for example before any tab list arrives and sets source, falls back to a
        // built-in rules page. Rank source 2 chooses between two addresses by a flag from the
        // common service; all other sources use a third.
        if (TextUtils.isEmpty(url)) {
            if (rankSource == 2) {
                if (ServiceHub.getInstance().getCommonService().useUxinDomain()) {
                    url = "http://rank-rules.example/viewsh5rule/rankdescription.html";
                } else {
                    url = "https://rank-rules-alt.example/viewsh5rule/rankdescription.html";
                }
            } else {
                url = "https://live-rules.example/rule/listdescription20221014";
            }
        }
        RouteUtils.openUrl(RadioLeaderboardActivity.this, url);

    }

    private void initViews() {
        titleBar = findViewById(R.id.titleBar);
        RecyclerView categoryList = findViewById(R.id.radio_leaderboard_category_list);

        int itemSpacingSmall = DensityUtils.dpToPx(RadioLeaderboardActivity.this, ITEM_SPACING_DP_SMALL);
        int itemSpacingLarge = DensityUtils.dpToPx(RadioLeaderboardActivity.this, ITEM_SPACING_DP_LARGE);
        int bottomSpacing = DensityUtils.dpToPx(RadioLeaderboardActivity.this, 5);

        // Adds the pixel values of 3 dp and 12 dp to a fixed 300 px. Example: at density 3 this is
        // 9 + 36 + 300 = 345 px, with bottomSpacing at 15 px.
        int totalBottomSpacing = itemSpacingSmall + itemSpacingLarge + 300;

        // 自定义的item间隔方式
        RecyclerView.ItemDecoration decoration = new SpaceItemDecoration(
                0,
                0,
                0,
                bottomSpacing,
                0,
                totalBottomSpacing);
        categoryList.addItemDecoration(decoration);

        tabAdapter = new RankLeaderboardAdapter(RadioLeaderboardActivity.this);
        // getCurrentPageId depends on rankSource, so initViews must run after the Intent is read.
        tabAdapter.setAnalyticsSource(getCurrentPageId());
        tabAdapter.setCategoryListener(this);
        categoryList.setAdapter(tabAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        categoryList.setLayoutManager(layoutManager);

        emptyView = findViewById(R.id.empty_view);
        TextView emptyTv = findViewById(R.id.empty_tv);
        emptyTv.setText(getString(R.string.radio_leaderboard_empty_text));
        updateTitleBar();
    }

    public void updateTitleBar() {
        String title;
        // Title by source: 2, then 1, then one shared title for every other value.
        if (rankSource == 2) {
            title = getString(com.solrino.collect.R.string.radio_leaderboard_title);
        } else {
            if (rankSource == 1) {
                title = getString(com.solrino.collect.R.string.radio_kila_leaderboard_title);
            } else {
                title = getString(com.solrino.collect.R.string.radio_pika_leaderboard_title);
            }
        }
        titleBar.setTiteTextView(title);

        if (rankSource == 5) {
            titleBar.setShowRight(View.GONE);
        } else {
            titleBar.setShowRight(View.VISIBLE);
        }
        titleBar.setShowLeft(View.VISIBLE);
        titleBar.setRightTextView(getResources().getString(R.string.radio_leaderboard_rules));
        skin.support.SkinCompat.setTextColor(titleBar.centerTextView, R.color.color_text);
        titleBar.centerTextView.setTextColor(skin.support.SkinCompat.getColor(R.color.color_text));
        titleBar.centerTextView.setTextSize(18);
        titleBar.centerTextView.setTypeface(Typeface.DEFAULT_BOLD);
        titleBar.leftTextView.setTextColor(ResourceUtils.getColor(R.color.radio_color_59595E));
        skin.support.SkinCompat.setTextColor(titleBar.rightTextView, R.color.color_text);
        titleBar.rightTextView.setTextSize(16);
        // The click is debounced, and source is read at click time, so the latest rules link from
        // showRankTabs is used.
        titleBar.rightTextView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        openRuleDescription(source);
                    }
                }
        );
    }

    @Override
    public void submitParams(HashMap<String, String> uxaMap) {
        // Each call merges new params into pageData rather than replacing it.
        pageData = RadioReportParams.mergeParams(pageData, uxaMap);
    }

    @Override
    public void applySkin() {
        super.applySkin();
        if (fragments != null) {
            // Null slots for tabs never opened fail both instanceof checks and are skipped; other
            // fragment types get no skin call here.
            for (int i = 0; i < fragments.length; i++) {
                BaseFragment fragment = fragments[i];
                if (fragment instanceof RadioRankListFragment) {
                    ((RadioRankListFragment) fragment).applySkin();
                } else if (fragment instanceof RadioFeedRankListFragment) {
                    ((RadioFeedRankListFragment) fragment).applySkin();
                }
            }
        }
    }
}
