/*
 * Hosts the radio rank centre: a vertical category list on the left and, on the right, one rank
 * fragment per category. On create, the launch extras set rankType, subRankType and rankSource.
 * The presenter is then asked for tabs and answers through showRankTabs or showEmpty. showRankTabs
 * fills the category list, picks the starting position and calls showLeaderBoard. That method
 * creates fragments lazily through RankFragmentFactory, caches them by position and swaps them
 * with hide/show transactions. rankSource chooses the title, page id, analytics events and
 * fallback rule page: 2 means the radio list and other values the rank centre.
 */
package com.solrino.radio.rank;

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

import com.solrino.analytics.AnalyticsTracker;
import uxa.UxaPageProvider;
import com.solrino.analytics.page.UxaDataProvider;
import com.solrino.analytics.util.UxaDataMerger;
import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.BasePresenter;
import com.solrino.base.MvpView;
import com.solrino.base.account.AccountManager;
import com.solrino.data.rank.DataRankTabResp;
import com.solrino.base.log.Logger;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.utils.AnalyticsUtils;
import com.solrino.base.utils.RouterUtils;
import decoration.SpaceItemDecoration;
import com.solrino.base.utils.DensityUtils;
import com.solrino.library.view.SafeClickListener;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.radio.R;
import com.solrino.radio.rank.adapter.RadioLeaderboardCategoryAdapter;
import com.solrino.radio.rank.presenter.RadioLeaderboardPresenter;
import com.solrino.radio.rank.ui.IRadioLeaderboardUI;
import com.solrino.skin.ColorUtils;
import com.solrino.utils.ResourceUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 广播剧排行榜
 *
 */
public class RadioLeaderboardActivity
        extends BaseMVPActivity implements
        UxaDataProvider,
        RadioLeaderboardCategoryAdapter.OnCategoryClickListener,
        IRadioLeaderboardUI {
    private static final String TAG = RadioLeaderboardActivity.class.getSimpleName();
    private static final String KEY_RANK_TYPE = "rankType";
    private static final String KEY_DEFAULT_SUB_RANK_TYPE = "default_sub_rank_type";
    private static final String KEY_DEFAULT_RANK_SOURCE = "default_rank_source";
    /**
     * Kept as a long because the launchers store the rank type as a long extra; it is narrowed to
     * int when stored in rankType.
     */
    private static final long DEFAULT_RANK_TYPE = 0;

    // 左侧某个item间的间距
    private static final int ITEM_SPACE_DP = 5;
    private static final int ITEM_TOP_SPACE_DP = 12;
    private static final int ITEM_GAP_DP = 3;

    protected TitleBar titleBar;
    private RadioLeaderboardCategoryAdapter categoryAdapter;
    private View emptyView;
    private int rankType = (int) DEFAULT_RANK_TYPE;
    private int subRankType = 0;
    /**
     * 2 is the radio-play source and the default of every launcher; trackPageShow also handles 1,
     * and any other value reports no page-show event.
     */
    private int rankSource = 2;
    // 当前展示的fragment
    private BaseFragment currentFragment;
    private List<DataRankTabResp> rankTabs;
    /**
     * One slot per tab, null until that tab is first shown; the whole array is rebuilt whenever
     * showRankTabs accepts a new tab list.
     */
    private BaseFragment[] fragments;
    RankFragmentFactory fragmentFactory;
    private String ruleUrl;
    private HashMap<String, String> analyticsData;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    public static void start(Context context) {
        // The launchers chain their defaults: rank type 0, then sub rank type 0, then rank source
        // 2.
        startWithRankType(context, DEFAULT_RANK_TYPE);
    }

    public static void startWithRankType(Context context, long rankType) {
        startWithSubRankType(context, rankType, 0);
    }

    public static void startWithSubRankType(Context context, long rankType, long subRankType) {
        startWithRankSource(context, rankType, subRankType, 2);
    }

    public static void startWithRankSource(Context context, long rankType, long subRankType, int rankSource) {
        Intent intent = new Intent(context, RadioLeaderboardActivity.class);
        // Rank and sub rank types go in as long and the source as int; initFromIntent must read
        // them with the matching getLongExtra/getIntExtra, because a type mismatch makes Bundle
        // return the default.
        intent.putExtra(KEY_RANK_TYPE, rankType);
        intent.putExtra(KEY_DEFAULT_SUB_RANK_TYPE, subRankType);
        intent.putExtra(KEY_DEFAULT_RANK_SOURCE, rankSource);
        if (context instanceof UxaPageProvider) {
            UxaPageProvider pageIdProvider = (UxaPageProvider) context;
            intent.putExtra("key_source_page", pageIdProvider.getUxaPageId());
            intent.putExtra("key_source_data", pageIdProvider.getUxaPageData());
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.radio_activity_rank);
        // Extras are read before initViews because updateTitle depends on rankSource, and the
        // views exist before the tab request so showRankTabs can find categoryAdapter.
        initFromIntent(getIntent());
        initViews();
        ((RadioLeaderboardPresenter) getPresenter()).requestRankTabs(getRequestPage(), rankSource);

    }

    private void initFromIntent(Intent intent) {
        if (intent != null) {
            // The long extras are narrowed to int; a missing intent leaves the field defaults of
            // 0, 0 and 2.
            rankType = (int) intent.getLongExtra(KEY_RANK_TYPE, DEFAULT_RANK_TYPE);
            subRankType = (int) intent.getLongExtra(KEY_DEFAULT_SUB_RANK_TYPE, 0);
            rankSource = intent.getIntExtra(KEY_DEFAULT_RANK_SOURCE, 2);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reported on every resume, not only on first creation.
        trackPageShow(getCurrentPageId());
    }

    private void trackPageShow(String currentPageId) {
        if (rankSource == 2) {

            // Rank type 1 skips this custom event but still gets the Umeng event below.
            if (rankType != 1) {
                HashMap<String, String> analyticsData = new HashMap<>(2);
                analyticsData.put("radioplay_list_type", String.valueOf(rankType));
                AnalyticsTracker.getInstance().newEvent(this, "consume", "radioplay_list_show")
                        .setType("7")
                        .setUxaData(analyticsData)
                        .setCurrentPage(currentPageId)
                        .setPageData(analyticsData)
                        .report();
            }

            // 友盟统计
            HashMap<String, String> analyticsDataUmeng = new HashMap<>(2);
            // This uses the activity's own page id rather than the currentPageId argument, so
            // after a category click the two events can carry different page ids.
            analyticsDataUmeng.put("Um_Key_NowPage", getCurrentPageId());
            analyticsDataUmeng.put("Um_Key_radioplay_list_type", String.valueOf(rankType));
            AnalyticsUtils.onEvent(this, "Um_Event_radioplay_list_show", analyticsDataUmeng);
        } else if (rankSource == 1) {
            AnalyticsTracker.getInstance().newEvent(this, "default", "rank_center_show")
                    .setType("7")
                    .setCurrentPage(currentPageId)
                    .report();
        }
    }

    protected RadioLeaderboardPresenter newPresenter() {
        return new RadioLeaderboardPresenter();
    }

    private void initViews() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        RecyclerView categoryRv = (RecyclerView) findViewById(R.id.radio_leaderboard_category_list);

        int underLineHeight = DensityUtils.dip2px(this, ITEM_GAP_DP);
        int itemSpace = DensityUtils.dip2px(this, ITEM_SPACE_DP);
        int topSpace = DensityUtils.dip2px(this, ITEM_TOP_SPACE_DP);

        // The sizes are converted to pixels first. At density 3 the sixth argument works out to 9
        // + 36 + 300 = 345, where the 300 is added unscaled.
        categoryRv.addItemDecoration(
                new SpaceItemDecoration(0, 0, 0, itemSpace, 0, underLineHeight + topSpace + 300));
        categoryAdapter = new RadioLeaderboardCategoryAdapter(this);
        categoryAdapter.setPageId(getCurrentPageId());
        categoryAdapter.setOnCategoryClickListener(this);
        categoryRv.setAdapter(categoryAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(RadioLeaderboardActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        categoryRv.setLayoutManager(layoutManager);
        emptyView = findViewById(R.id.empty_view);
        TextView emptyTv = (TextView) findViewById(R.id.empty_tv);
        emptyTv.setText(getString(R.string.radio_leaderboard_empty_text));

        updateTitle();
    }

    public void updateTitle() {
        // Source 2 gets the radio leaderboard title; every other source gets the other leaderboard
        // title.
        String title = getString(rankSource == 2 ? R.string.radio_leaderboard_title : R.string.radio_kila_leaderboard_title);
        titleBar.setTiteTextView(title);
        titleBar.setShowRight(View.VISIBLE);
        titleBar.setShowLeft(View.VISIBLE);
        titleBar.setRightTextView(getResources().getString(R.string.radio_leaderboard_rules));
        ColorUtils.setTextColor(titleBar.centerTextView, R.color.color_text);
        titleBar.centerTextView.setTextColor(ColorUtils.getColor(R.color.color_text));
        titleBar.centerTextView.setTextSize(18);
        titleBar.centerTextView.setTypeface(Typeface.DEFAULT_BOLD);
        titleBar.leftTextView.setTextColor(ResourceUtil.getColor(R.color.radio_color_59595E));
        ColorUtils.setTextColor(titleBar.rightTextView, R.color.color_text);
        titleBar.rightTextView.setTextSize(16);
        titleBar.rightTextView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                // ruleUrl is read at click time, so it reflects the latest value stored by
                // showRankTabs, which may still be null.
                openRulePage(ruleUrl);
            }
        });
    }

    private void openRulePage(String ruleUrl) {
        // When the server gave no rule URL, a built-in page is chosen. Source 2 picks between two
        // hosts according to isPrimaryHost, and any other source uses a single fixed page.
        if (TextUtils.isEmpty(ruleUrl)) {
            // 这里如果没找到默认给熟的
            if (rankSource == 2) {
                ruleUrl = AccountManager.getInstance().getServerConfig().isPrimaryHost()
                        ? "http://app.example/viewsh5rule/rankdescription.html"
                        : "https://app-mirror.example/viewsh5rule/rankdescription.html";
            } else {
                ruleUrl = "https://live.example/rule/listdescription20221014";
            }
        }
        RouterUtils.open(this, ruleUrl);
    }

    @Override
    public String getRequestPage() {
        return "Android_" + getPageName();
    }

    @Override
    public void showRankTabs(List<DataRankTabResp> rankTabs, String url) {
        // The rule URL is saved before validation, so it is kept even when the tab list is
        // rejected.
        ruleUrl = url;

        // Rejected or null tabs change nothing else here; the category list and fragments keep
        // their previous state, and no empty view is shown from this path.
        if (!((RadioLeaderboardPresenter) getPresenter()).hasValidTabs(rankTabs) || rankTabs == null) {
            return;
        }
        categoryAdapter.setData(rankTabs);
        this.rankTabs = rankTabs;
        setFragmentSlots(rankTabs);
        // An exact id match wins and stops the scan. Without one, the last tab whose id is 0 is
        // used, and failing that position 0. For ids [5, 0, 7], rankType 7 gives 2, rankType 9
        // gives 1.
        int position = 0;
        for (int i = 0; i < rankTabs.size(); i++) {
            if (rankTabs.get(i).getId() == rankType) {
                position = i;
                break;
            } else if (rankTabs.get(i).getId() == DEFAULT_RANK_TYPE) {
                position = i;
            }
        }
        showLeaderBoard(position);
    }

    @Override
    public void showEmpty() {
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public String getCurrentPageId() {
        return rankSource == 2 ? "radioplay_list" : "rank_center";
    }

    @Override
    public void onCategoryClick(int position, int adapterPosition) {
        DataRankTabResp d = categoryAdapter.getItem(position);
        // uiType 999 marks a banner entry: it opens its link, reports a click with the list
        // position, and leaves rankType and the displayed fragment unchanged.
        if (d.getUiType() == 999) {
            RouterUtils.open(this, d.getBannerLink());

            HashMap<String, String> analyticsData = new HashMap<>(2);
            analyticsData.put("banner_id", String.valueOf(d.getBannerId()));
            analyticsData.put("location", String.valueOf(position));
            AnalyticsTracker.getInstance().newEvent(this, "consume", "click_banner")
                    .setType("1")
                    .setEventData(analyticsData)
                    .report();
            return;
        }
        rankType = (int) d.getId();
        // Resetting subRankType here means a newly created fragment starts at sub type 0 unless
        // createFragment sets it to 1.
        subRankType = 0;
        showLeaderBoard(position);
        this.trackPageShow(currentFragment.getCurrentPageId());
    }

    /**
     * Every call drops references to fragments created for the previous tab list; all slots start
     * empty again.
     */
    private void setFragmentSlots(List<DataRankTabResp> rankTabs) {
        if (rankTabs == null) {
            fragments = null;
            return;
        }
        fragments = new BaseFragment[rankTabs.size()];
    }

    private void showLeaderBoard(int position) {
        // The category highlight moves before any check, so it still changes when no fragment can
        // be shown.
        categoryAdapter.setSelectedPosition(position);
        if (fragments == null) {
            return;
        }
        if (position < 0 || position >= fragments.length) {
            Logger.error(TAG, "showLeaderBoard error position=[" + position + "] mFragments.size()=" + fragments.length);
            return;
        }
        BaseFragment fragment = fragments[position];
        // A failed creation leaves the slot null, so the next visit to this position tries again.
        if (fragment == null) {
            fragment = createFragment(rankTabs.get(position));
            if (fragment == null) {
                return;
            }
            fragments[position] = fragment;
        }
        // Hides the previous fragment and adds or re-shows the target, so cached fragments keep
        // their state instead of being recreated.
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            trans.hide(currentFragment);
        }
        if (fragment.isAdded()) {
            trans.show(fragment);
        } else {
            trans.add(R.id.radio_leaderboard_content, fragment).show(fragment);
        }
        // commitAllowingStateLoss lets a switch made after onSaveInstanceState go through instead
        // of throwing, at the cost of that change possibly not being restored.
        trans.commitAllowingStateLoss();
        currentFragment = fragment;
        ((RadioLeaderboardPresenter) getPresenter()).onTabShown(rankTabs, rankSource, position);

    }

    private BaseFragment createFragment(DataRankTabResp rankTab) {
        if (rankTab == null) {
            return null;
        }
        int uiType = rankTab.getUiType();

        // The factory is created on first use and reused for every later tab.
        if (fragmentFactory == null) {
            fragmentFactory = new RankFragmentFactory();
        }
        RankFragmentFactory.RankFragmentCreator rankListFragment = fragmentFactory.getCreator(uiType);
        // Once a sub-tab creator is seen, subRankType stays 1 for later creations until
        // onCategoryClick resets it.
        if (rankListFragment instanceof RankFragmentFactory.SubTabFragmentCreator) {
            subRankType = 1;
        }
        return rankListFragment.createFragment(rankTab, subRankType);
    }

    @Override
    public void addUxaPageData(HashMap<String, String> analyticsData) {
        this.analyticsData = UxaDataMerger.merge(this.analyticsData, analyticsData);
    }

    @Override
    public HashMap<String, String> getUxaPageData() {
        // Page data collected through addUxaPageData is merged with the source page data and
        // returned in a fresh HashMap.
        return new HashMap<>(UxaDataMerger.merge(analyticsData, getSourcePageData()));
    }

    @Override
    public void applySkin() {
        super.applySkin();
        if (fragments == null) {
            return;
        }
        // Only fragments already created are refreshed; empty slots fail both instanceof checks
        // and are skipped.
        for (int i = 0; i < fragments.length; i++) {
            BaseFragment fragment = fragments[i];
            if (fragment instanceof RadioRankListFragment) {
                ((RadioRankListFragment) fragment).refreshAdapter();
            } else if (fragment instanceof RadioFeedRankListFragment) {
                ((RadioFeedRankListFragment) fragment).refreshRankLists();
            }
        }

    }

    @Override
    public boolean canShowMini() {
        return true;
    }

    @Override
    protected MvpView getUI() {
        return this;
    }
}
