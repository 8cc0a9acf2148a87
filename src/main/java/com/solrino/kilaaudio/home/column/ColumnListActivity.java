/*
 * Shows a pull-to-refresh list of featured columns with an ad banner carousel as its list header.
 * On create it inflates the layout, builds the banner header and adapter, and posts a refresh to
 * run after layout. The refresh asks the presenter for banners and the first page of columns,
 * which come back through showBanners and showColumnList; load more fetches further pages. The
 * refresh and load-more flags tie each request to the indicator that hideLoading must close. A
 * tapped column opens its detail screen, and a column id returned by the presenter leads to a live
 * room lookup and a jump into that room.
 */
package com.solrino.kilaaudio.home.column;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.adv.DataAdv;
import com.solrino.data.column.DataColumnInfo;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.kilaaudio.R;
import com.solrino.room.manager.LiveRoomUtil;
import com.solrino.ui.baseadapter.recyclerview.wrapper.HeaderWrapperAdapter;
import xrecyclerview.ArrowRefreshHeader;
import xrecyclerview.XRecyclerView;

import analytics3.AnalyticsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 专栏精选列表界面.
 */
public class ColumnListActivity extends BaseMVPActivity<ColumnListPresenter>
        implements ColumnListView, OnLoadMoreListener, SwipeRefreshListener, OnItemClickListener {

    /**
     * Evaluates to "Android_ColumnListActivity"; it is passed to every presenter call that loads
     * columns or room info.
     */
    public static final String PAGE_NAME = "Android_" + ColumnListActivity.class.getSimpleName();
    private TitleBar mTitleBar;
    private XRecyclerView mRecyclerView;
    private View mEmptyView;

    private LayoutInflater mLayoutInflater;
    private ColumnRecyclerAdapter mColumnAdapter;
    private HeaderWrapperAdapter mHeaderWrapperAdapter;
    /**
     * Set when a refresh or load more starts, so hideLoading ends only the indicator that is
     * actually running.
     */
    private boolean mRefreshProcessing;
    private boolean mLoadMoreProcessing;
    private ViewGroup mHeaderView;
    private View mBannerContainer;
    private ViewPager mViewPager;
    private ViewGroup mIndicators;
    private BannerPagerAdapter mBannerController;

    /**
     * Filled by initLetters with one-character strings for every char code from 'A' through 'z'
     * inclusive.
     */
    private List<String> mLetters = new ArrayList<>();

    private void initLetters() {
        for (int i = 'A'; i <= 'z'; i++) {
            mLetters.add("" + (char) i);
        }
    }

    private void initViews(ViewGroup viewGroup) {
        mEmptyView = viewGroup.findViewById(R.id.empty_view);
        mRecyclerView = viewGroup.findViewById(R.id.swipe_target);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setRefreshHeader(new ArrowRefreshHeader(this));
        // Routes the list's own pull and scroll-to-end events to this activity's onRefresh and
        // onLoadMore, so gesture-driven and programmatic loads share one path.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                ColumnListActivity.this.onRefresh();
            }

            @Override
            public void onLoadMore() {
                ColumnListActivity.this.onLoadMore();
            }
        });
        mColumnAdapter = new ColumnRecyclerAdapter(this, R.layout.item_special_column,
                new ArrayList<>());

        // Must run before addHeaderView, because initBanner is what creates mHeaderView.
        initBanner();
        mRecyclerView.addHeaderView(mHeaderView);

        mRecyclerView.setAdapter(mColumnAdapter);
        mColumnAdapter.setListener(this);

        // Posted so the refresh starts once the view has been attached and laid out. That refresh
        // reaches onRefresh through the loading listener above.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (mRecyclerView != null) {
                    mRecyclerView.refresh();
                }
            }
        });

        mTitleBar = findViewById(R.id.tb_my_column_bar);
        // Sets the title bar background through SkinCompat rather than directly, so the colour is
        // resolved by the skin library.
        skin.support.SkinCompat.setBackgroundColor(mTitleBar.bgLayout,
                R.color.color_background);
    }

    private void initBanner() {
        mHeaderView = (ViewGroup) mLayoutInflater.inflate(R.layout.layout_banner, null);
        mBannerContainer = mHeaderView.findViewById(R.id.rl_viewPager);
        mViewPager = mHeaderView.findViewById(R.id.home_viewPager);
        int deviceWidth = DensityUtils.getScreenWidth(this);
        ViewGroup.LayoutParams layoutParams = mViewPager.getLayoutParams();
        // Keeps a 375:130 aspect ratio based on screen width. For example, a 1080 px wide screen
        // gives 1080 * 130 / 375 = 374 px, with integer division dropping the fraction.
        layoutParams.height = deviceWidth * 130 / 375;
        mViewPager.setLayoutParams(layoutParams);
        mIndicators = mHeaderView.findViewById(R.id.home_indicators);
        // The same adapter object supplies the pages and also receives page-change callbacks, so
        // it sees every page switch.
        mBannerController = new BannerPagerAdapter(mViewPager, mIndicators, this);
        mViewPager.setAdapter(mBannerController);
        mViewPager.addOnPageChangeListener(mBannerController);
    }

    private void initListeners() {
    }

    private void initExtras() {

    }

    /**
     * Puts an empty bundle as extras; this screen reads no arguments.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, ColumnListActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * ***************************Presenter******************************
     */

    @Override
    protected ColumnListPresenter createPresenter() {
        return new ColumnListPresenter();
    }

    /**
     * ****************************getUI*********************************
     */

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        mLayoutInflater = LayoutInflater.from(this);
        ViewGroup viewGroup = (ViewGroup) mLayoutInflater.inflate(R.layout.activity_column_list,
                null);
        setContentView(viewGroup);

        initLetters();
        initViews(viewGroup);
        initListeners();
    }

    /**
     * A refresh reloads the banners and restarts the column list from its first page, tagged with
     * PAGE_NAME.
     */
    @Override
    public void onRefresh() {
        getPresenter().loadBanners();
        getPresenter().refreshColumnList(PAGE_NAME);
        mRefreshProcessing = true;
    }

    @Override
    public void onLoadMore() {
        getPresenter().loadColumnList(PAGE_NAME);
        mLoadMoreProcessing = true;
    }

    /**
     * Called when a request finishes. It returns early if the views are not set up, and clears
     * each flag after completing its indicator so a later call does nothing.
     */
    @Override
    public void hideLoading() {
        if (mRecyclerView == null) {
            return;
        }

        if (mRefreshProcessing) {
            mRecyclerView.refreshComplete();
            mRefreshProcessing = false;
        }

        if (mLoadMoreProcessing) {
            mRecyclerView.loadMoreComplete();
            mLoadMoreProcessing = false;
        }

    }

    /**
     * Lets the presenter turn off load more, for example once no further pages exist.
     */
    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        mRecyclerView.setLoadingMoreEnabledForBugfix(enabled);
    }

    /**
     * Replaces all rows on success. A null or empty list instead hides the whole recycler, which
     * also hides the banner header, and shows the empty view.
     */
    @Override
    public void showColumnList(ArrayList<DataColumnInfo> columnList) {
        if (columnList != null && columnList.size() > 0) {
            mColumnAdapter.replaceData(columnList);
            mEmptyView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the banner area when there are no ads. Otherwise it hands the ads to the pager adapter
     * and starts its auto scroll.
     */
    @Override
    public void showBanners(ArrayList<DataAdv> advs) {
        if (advs == null || advs.size() <= 0) {
            mBannerContainer.setVisibility(View.GONE);
        } else {
            mBannerContainer.setVisibility(View.VISIBLE);
            mBannerController.setBanners(advs);
            mBannerController.startAutoScroll();
        }
    }

    /**
     * First step of a two-step lookup: the presenter resolves the column id to a room, and the
     * result arrives in showLiveRoomInfo.
     */
    @Override
    public void showColumnId(long columnId) {
        getPresenter().loadLiveRoomInfo(columnId, PAGE_NAME);
    }

    /**
     * A null room is ignored. Otherwise it jumps to the room by id, passing this page's name and
     * the fixed value 11007L.
     */
    @Override
    public void showLiveRoomInfo(DataLiveRoomInfo dataLiveRoomInfo) {
        Context context = ColumnListActivity.this;
        if (dataLiveRoomInfo != null) {
            LiveRoomUtil.queryAndJumpToRoom(context, getPageName(), dataLiveRoomInfo.getRoomId(),
                    11007L);
        }
    }

    @Override
    public void onBannerClicked(DataAdv advData) {
        getPresenter().onBannerClick(advData);
    }

    /**
     * Only acts when the adapter holds items. It opens the detail screen for that column's
     * category id with 0 as the second argument, then logs the "click_column_sub" analytics event.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (null != mColumnAdapter) {
            if (mColumnAdapter.getItems() != null && mColumnAdapter.getItems().size() > 0) {
                DataColumnInfo dataColumnInfo = mColumnAdapter.getItem(position);
                ColumnDetailActivity.start(this, dataColumnInfo.getCategoryId(), 0);
                AnalyticsUtil.logPageStart(ColumnListActivity.this,
                        "click_column_sub");
            }
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

}
