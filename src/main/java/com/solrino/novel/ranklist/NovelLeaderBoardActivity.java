/*
 * Activity hosting the six-tab novel leaderboard in a SmartTabLayout over a ViewPager. initData
 * fills two parallel lists in which the title at index i belongs to the rank type at index i. It
 * then maps the launch tag from the intent to a rank type and a starting page, and it builds the
 * pager only when the tag is present. Tapping the tab that is already selected refreshes that
 * page, and gifts sent from the FEED_NOVEL page play an animation through a NovelGiftManager that
 * is created on first use. onPageSelected keeps currentPage in step so the reselect check works.
 */
package com.solrino.novel.ranklist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.gift.manager.NovelGiftManager;
import com.solrino.novel.R;
import com.solrino.ui.scrolltablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

public class NovelLeaderBoardActivity extends BaseMVPActivity<NovelLeaderBoardPresenter2>
        implements PageSelectionListener {
    private static final String LEADER_BOARD_TAG_KEY = "novel_leader_board_tag";
    private TitleBar titleBar;
    private SmartTabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Index of the selected tab; set from the launch tag in initData, then updated by
     * onPageSelected.
     */
    private int currentPage = 0;
    private RankListPagerAdapter adapter;
    private LinearLayout llayoutGiftContainer;
    private RelativeLayout root;
    /**
     * Created lazily by initGiftManager on the first gift, so screens that never show a gift do
     * not build it.
     */
    private NovelGiftManager giftManager;
    private int boardTag;

    @Override
    protected NovelLeaderBoardPresenter2 createPresenter() {
        return new NovelLeaderBoardPresenter2();
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.activity_novel_leader_board);
        initView();
        initData();
    }

    @Override
    public String getCurrentPageId() {
        return "rank_novel";
    }

    /**
     * Titles and rank types are parallel lists; adding a tab means appending to both at the same
     * index and extending getTabIndex to match.
     */
    private List<String> tabs = new ArrayList<>();
    private List<Integer> tabTypes = new ArrayList<>();

    private void initData() {
        tabs.add(getString(R.string.novel_leaderboard_second));
        tabs.add(getString(R.string.novel_leaderboard_hot));
        tabs.add(getString(R.string.novel_leaderboard_original));
        tabs.add(getString(R.string.novel_leaderboard_third));
        tabs.add(getString(R.string.novel_leaderboard_four));
        tabs.add(getString(R.string.novel_leaderboard_five));
        tabTypes.add(NovelRankType.NEW_NOVEL_WEEK.getValue());
        tabTypes.add(NovelRankType.HOT_NOVEL.getValue());
        tabTypes.add(NovelRankType.ORIGINAL_NOVEL.getValue());
        tabTypes.add(NovelRankType.FEED_NOVEL.getValue());
        tabTypes.add(NovelRankType.NEW_PERSON.getValue());
        tabTypes.add(NovelRankType.UPDATE_NOVEL.getValue());
        Intent intent = getIntent();
        if (null != intent) {
            // -1 marks a missing tag. start() always puts the extra, so launches made through it
            // always reach setupTabs.
            int intExtra = getIntent().getIntExtra(LEADER_BOARD_TAG_KEY, -1);
            boardTag = getIntent().getIntExtra(LEADER_BOARD_TAG_KEY, -1);
            NovelRankType novelRankType = findCurrentRankType();
            currentPage = getTabIndex(novelRankType);
            if (intExtra != -1) {
                setupTabs();
            }
        }
    }

    /**
     * A tag that matches no NovelRankType falls back to NEW_NOVEL_DAY. That type has no tab here,
     * so getTabIndex sends it through default to index 0.
     */
    private NovelRankType findCurrentRankType() {
        NovelRankType[] values = NovelRankType.values();
        for (NovelRankType item : values) {
            if (item.getValue() == boardTag) {
                return item;
            }
        }
        return NovelRankType.NEW_NOVEL_DAY;
    }

    /**
     * Must mirror the order of tabTypes in initData: for example, FEED_NOVEL is added fourth there
     * and maps to 3 here. Any unlisted type, including NEW_NOVEL_DAY, gives 0.
     */
    private int getTabIndex(NovelRankType novelRankType) {
        int index = 0;
        switch (novelRankType) {
            case NEW_NOVEL_WEEK:
                index = 0;
                break;
            case HOT_NOVEL:
                index = 1;
                break;
            case ORIGINAL_NOVEL:
                index = 2;
                break;
            case FEED_NOVEL:
                index = 3;
                break;
            case NEW_PERSON:
                index = 4;
                break;
            case UPDATE_NOVEL:
                index = 5;
                break;
            default:
        }
        return index;
    }

    private void setupTabs() {
        adapter = new RankListPagerAdapter(getSupportFragmentManager(), tabTypes, tabs, boardTag);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
        // An offscreen limit equal to the tab count keeps all six pages attached once they are
        // created.
        viewPager.setOffscreenPageLimit(tabs.size());
        tabLayout.setOnPageChangeListener(getPresenter());
        tabLayout.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {
            @Override
            public void onTabClick(int position) {
                // Comparing against currentPage tells a tap on the selected tab, which refreshes
                // that page in place, from a tap that changes pages, which only switches the
                // layout into click-tab mode.
                if (position == currentPage) {
                    Fragment leaderBoardFragment = adapter.getItem(position);
                    if (leaderBoardFragment instanceof NovelLeaderBoardFragment) {
                        ((NovelLeaderBoardFragment) leaderBoardFragment).autoRefresh();
                    }
                    if (leaderBoardFragment instanceof NewNovelRankListFragment) {
                        ((NewNovelRankListFragment) leaderBoardFragment).autoRefresh();
                    }
                } else {
                    tabLayout.setClickTabMode(true);
                }
            }
        });
        // Applies the starting page worked out from the launch tag in initData.
        viewPager.setCurrentItem(currentPage);

        int novelIndex = getTabIndex(NovelRankType.FEED_NOVEL);
        // With six tabs, FEED_NOVEL maps to index 3. Since 3 > 0 and 3 < 6, that page gets the
        // gift-sent listener, which plays the animation only while the activity is still alive.
        if (novelIndex > 0 && novelIndex < adapter.getCount()) {
            Fragment fragment = adapter.getItem(novelIndex);
            if (fragment instanceof NovelLeaderBoardFragment) {
                ((NovelLeaderBoardFragment) fragment).setOnGiftSentListener(new NovelLeaderBoardFragment.OnGiftSentListener() {
                    @Override
                    public void onGiftSent(DataGoods giftResp) {
                        if (!isActivityDestoryed()) {
                            showGiftAnimation(giftResp);
                        }
                    }
                });
            }
        }
    }

    public static void start(Context context, int boardTag) {
        Intent intent = new Intent(context, NovelLeaderBoardActivity.class);
        intent.putExtra(LEADER_BOARD_TAG_KEY, boardTag);
        context.startActivity(intent);
    }

    private void initView() {
        tabLayout = (SmartTabLayout) findViewById(R.id.hsv);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        titleBar = (TitleBar) findViewById(R.id.novel_leader_board_titleBar);
        titleBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRankRule();
            }
        });
        llayoutGiftContainer = (LinearLayout) findViewById(R.id.llayout_gift_container);
        root = (RelativeLayout) findViewById(R.id.root);
    }

    private void openRankRule() {
        // Opens a fixed external rules page through RouteUtils.
        RouteUtils.openUrl(this, "https://app.example/forapp/newrankrule");
    }


    private void initGiftManager() {
        if (null == giftManager) {
            giftManager = new NovelGiftManager(getSupportFragmentManager(), R.id.fl_gift_content);
            giftManager.setLlGiftContainer(llayoutGiftContainer);
            giftManager.setRootView(root);
        }
    }

    /**
     * A null gift is ignored. Otherwise the manager is created on demand, bound to the gift
     * container and the root layout, and then asked to play the sender animation.
     */
    public void showGiftAnimation(DataGoods g) {
        if (null == g) {
            return;
        }

        initGiftManager();
        giftManager.showUserSendGiftAnimation(g);
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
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
