/*
 * Shows the support ranking for one radio drama, whose id arrives as the "radioId" intent extra
 * set by launch. onCreate inflates the views, wires their clicks, then asks
 * RadioDramaFeedingPresenter for the data. The result comes back through showDramaFeeding, which
 * fills the drama header and the user list, or shows the empty view. The loading flag is shared by
 * initData and dismissLoading, so only one request runs at a time; pull to refresh goes through
 * the same guard. onResume reports a page show event on every resume.
 */
package com.solrino.collect.rank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import chat.JumpServiceLocator;

import ui.click.DebouncedClickListener;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.collect.R;
import com.solrino.collect.rank.adapter.UserRankListAdapter;
import com.solrino.collect.rank.presenter.RadioDramaFeedingPresenter;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.radio.DataDramaFeeding;
import com.solrino.data.radio.DataRadioDetailJump;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.ui.coordinator.UxinSimpleCoordinatorLayout;
import com.solrino.ui.round.RCImageView;
import com.solrino.sharedbox.utils.DisplayUtils;
import ui.view.DramaFeedingView;
import app.config7.SchemeUrls;
import uxa.UxaPageProvider;

import java.util.List;

/**
 * 应援榜单
 */
public class FeedingRankListActivity extends BaseMVPActivity<RadioDramaFeedingPresenter> implements DramaFeedingView {

    private RecyclerView rankList;
    private View topRankView;
    private ImageView topSymbolView;
    private TextView topRankText;
    private RCImageView topCoverView;
    private TextView topTitleText;
    private TextView topCountText;
    private UxinSimpleCoordinatorLayout coordinatorLayout;
    private View emptyView;
    private TextView emptyText;
    private UserRankListAdapter rankAdapter;
    /**
     * Set by initData and cleared only in dismissLoading, so refreshes during an active request
     * are dropped.
     */
    private boolean loading;
    /**
     * Last result from showDramaFeeding; the click handlers read it and do nothing while it is
     * still null.
     */
    private DataDramaFeeding feedingData;
    private ConstraintLayout topContentLayout;

    /**
     * Stays 0 when the intent carries no "radioId" extra; that 0 is still sent in requests and
     * tracking.
     */
    private long radioId;

    @Override
    protected BaseView getUI() {
        return this;
    }

    /**
     * The source page id and data are added only when the caller is a UxaPageProvider; other
     * contexts start the screen with just the radio id.
     */
    public static void launch(Context context, long radioId) {
        Intent intent = new Intent(context, FeedingRankListActivity.class);
        intent.putExtra("radioId", radioId);
        if (context instanceof UxaPageProvider) {
            UxaPageProvider pageProvider = (UxaPageProvider) context;
            intent.putExtra("key_source_page", pageProvider.getUxaPageId());
            intent.putExtra("key_source_data", pageProvider.getUxaPageData());
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.rank_activity_feeding_rank);
        Intent intent = getIntent();
        if (intent != null) {
            radioId = intent.getLongExtra("radioId", 0);
        }
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reported on each resume, including returns from the profile or drama screens opened from
        // this page.
        getPresenter().trackFeedingListShow(radioId);
    }

    /**
     * Guarded by loading, so a pull to refresh made before the presenter calls dismissLoading
     * starts no second request.
     */
    private void initData() {
        if (loading) {
            return;
        }
        loading = true;
        // The flag is set even when no presenter exists, and then only dismissLoading can reset
        // it.
        if (getPresenter() != null) {
            getPresenter().requestFeeding(radioId);
        }
    }

    private void initView() {
        rankList = (RecyclerView) findViewById(R.id.rv_rank_list);
        topRankView = findViewById(R.id.ll_top_rank);
        topSymbolView = (ImageView) findViewById(R.id.iv_top_symbol);
        topRankText = (TextView) findViewById(R.id.tv_top_rank);
        topCoverView = (RCImageView) findViewById(R.id.iv_top_cover);
        topTitleText = (TextView) findViewById(R.id.tv_top_title);
        topCountText = (TextView) findViewById(R.id.tv_top_count);
        topContentLayout = (ConstraintLayout) findViewById(R.id.view_top_content);
        coordinatorLayout = (UxinSimpleCoordinatorLayout) findViewById(R.id.coordinator_content);
        emptyView = findViewById(R.id.empty_view);
        emptyText = (TextView) findViewById(R.id.empty_tv);
        emptyText.setText(R.string.radio_feed_rank_empty);

        rankAdapter = new UserRankListAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setReverseLayout(false);
        rankList.setLayoutManager(linearLayoutManager);
        rankList.setAdapter(rankAdapter);
        rankAdapter.setOnItemClickListener2(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Rows whose item is null are ignored, so no route is opened and no event is
                // reported.
                DataLogin user = rankAdapter.getItem(position);
                if (user == null) {
                    return;
                }
                RouteUtils.openUrl(FeedingRankListActivity.this, SchemeUrls.userInfoUrl(user.getUid()));
                getPresenter().trackUmEvent(radioId,
                        "Um_Event_radio_feeding_list_click_profile",
                        user.getUid());
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });

        topContentLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // The drama detail opens only once data with a drama has arrived; it uses that
                // drama's id and biz type.
                if (feedingData != null && feedingData.getRadioDramaResp() != null) {
                    DataRadioDrama dataRadioDrama = feedingData.getRadioDramaResp();
                    DataRadioDetailJump dataRadioDetailJump = new DataRadioDetailJump.Builder()
                            .radioDramaId(dataRadioDrama.getRadioDramaId())
                            .bizType(dataRadioDrama.getBizType())
                            .build();
                    JumpServiceLocator.getInstance().getRadioJumpService()
                            .openRadioDetailJump(FeedingRankListActivity.this, dataRadioDetailJump);

                    getPresenter().trackUmEvent(radioId, "Um_Event_radio_feeding_list_click_radio");
                }
            }
        });

        topRankView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Needs only feedingData, not its drama, so the leaderboard for getRankId can open
                // even when the header was left unfilled.
                if (feedingData != null) {
                    RadioLeaderboardActivity.launchWithRankType(FeedingRankListActivity.this, feedingData.getRankId());
                    getPresenter().trackUmEvent(radioId, "Um_Event_radio_feeding_list_click_list");
                }
            }
        });

        // Pull to refresh reuses initData, so the in-flight guard applies here too.
        coordinatorLayout.setOnRefreshListener(new SwipeRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
    }

    @Override
    public void showDramaFeeding(DataDramaFeeding data) {
        // Stored before the null check below, so the header clicks use this data even when its
        // drama is missing and nothing on screen changes.
        this.feedingData = data;
        DataRadioDrama dataRadioDrama = data.getRadioDramaResp();
        List<DataLogin> userResps = data.getUserResps();
        if (dataRadioDrama != null) {
            // A rank of 0 or below hides the whole rank block; any positive rank is formatted into
            // the rank text.
            if (data.getRank() <= 0) {
                topRankView.setVisibility(View.GONE);
            } else {
                topRankView.setVisibility(View.VISIBLE);
                topRankText.setText(String.format(getResources().getString(R.string.radio_feed_rank_top_no), data.getRank()));
            }
            topTitleText.setText(dataRadioDrama.getTitle());
            topCountText.setText(NumberFormatUtil.format(data.getTotalDiamond()));
            DisplayUtils.dpToPxInt(62);
            UxinImageLoader.getInstance().displayWithOptions(topCoverView, dataRadioDrama.getCoverPic(),
                    ImageLoadOptions.create()
                            .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53)
                            .setResizeSizeDp(62, 62));
            // Only ranks 1, 2 and 3 get a medal icon (gold, silver, copper). For rank 5 the rank
            // text reads 5 but the icon is hidden.
            switch (data.getRank()) {
                case 1:
                    topSymbolView.setVisibility(View.VISIBLE);
                    topSymbolView.setImageResource(R.drawable.rank_icon_feed_gold);
                    break;
                case 2:
                    topSymbolView.setVisibility(View.VISIBLE);
                    topSymbolView.setImageResource(R.drawable.rank_icon_feed_silver);
                    break;
                case 3:
                    topSymbolView.setVisibility(View.VISIBLE);
                    topSymbolView.setImageResource(R.drawable.rank_icon_feed_copper);
                    break;
                default:
                    topSymbolView.setVisibility(View.GONE);
                    break;
            }
            // A null or empty user list shows the empty view. Otherwise the adapter gets the list
            // and a view more flag from the drama's feed flag.
            if (userResps != null && !userResps.isEmpty()) {
                showRankList();
                if (rankAdapter != null) {
                    rankAdapter.setShowViewMore(dataRadioDrama.isCanFeedAndRoleFeed());
                    rankAdapter.setItems(userResps);
                    rankAdapter.setHasMore(userResps.size() > 10 ? false : true);
                }
            } else {
                showEmptyView();
            }
        }
    }

    @Override
    protected RadioDramaFeedingPresenter createPresenter() {
        return new RadioDramaFeedingPresenter();
    }

    @Override
    public void dismissLoading() {
        if (loading) {
            loading = false;
            if (coordinatorLayout == null || isDetached() || isDestoryed()) {
                return;
            }
            coordinatorLayout.stopRefresh();
        }
    }

    /**
     * Shows the list and hides the empty view; showEmptyView does the reverse, so exactly one of
     * them is visible.
     */
    public void showRankList() {
        rankList.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyView() {
        rankList.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    protected com.ethanhua.skeleton.SkeletonParams initSkeletonParams() {
        return new com.ethanhua.skeleton.SkeletonParams.a_2()
                .j(coordinatorLayout)
                .i(R.layout.rank_skeleton_layout_feedingrank)
                .d();
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    @Override
    public String getCurrentPageId() {
        return "radio_feeding_list";
    }
}
