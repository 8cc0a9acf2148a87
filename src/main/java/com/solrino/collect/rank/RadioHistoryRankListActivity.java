/*
 * Lists the past results of one radio drama rank in a list screen with refresh only. launch puts
 * the sub rank id and parent rank id into the intent. onAfterCreate adds a title header, turns off
 * load more and starts the first query through onRefresh. The presenter returns the data to
 * showHistoryRank, or sends a message to showErrorMessage, which shows it in the header's time
 * text. The rank type from the presenter picks the header's rank name and sets up
 * RankDramaAdapter.
 */
package com.solrino.collect.rank;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.collect.R;
import com.solrino.collect.rank.adapter.RankDramaAdapter;
import com.solrino.collect.rank.data.DataDramaHistoryRankList;
import com.solrino.collect.rank.presenter.RadioHistoryRankPresenter;
import com.solrino.common.baselist.BaseListMVPActivity;
import ui.view.DramaHistoryRankView;
import com.solrino.base.baseclass.ListPageView;
import uxa.UxaPageProvider;

/**
 * 广播剧历史榜单
 */
public class RadioHistoryRankListActivity extends BaseListMVPActivity<RadioHistoryRankPresenter, RankDramaAdapter>
        implements DramaHistoryRankView {

    public static final String KEY_RANK_TYPE = "rank_type";
    public static final String KEY_PARENT_RANK_TYPE = "parent_rank_type";
    public static final String KEY_FROM_PAGE = "from_page";
    private TextView rankTimeView;
    /**
     * Three drawables, passed to the adapter as its rank icons.
     */
    private final int[] topIcons = new int[]{R.drawable.rank_leaderboard_top1, R.drawable.rank_leaderboard_top2, R.drawable.rank_leaderboard_top3};

    public static void launch(Context context, int subRankId, int parentRankId) {
        Intent intent = createIntent(context);
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_RANK_TYPE, subRankId);
        bundle.putInt(KEY_PARENT_RANK_TYPE, parentRankId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Only the source page id is copied from a UxaPageProvider caller; its page data is not passed
     * on.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, RadioHistoryRankListActivity.class);
        if (context instanceof UxaPageProvider) {
            intent.putExtra("key_source_page", ((UxaPageProvider) context).getUxaPageId());
        }
        return intent;
    }

    private void adjustListPadding() {
        // Only the bottom padding of the empty view is set, to 90 dp converted to pixels for this
        // screen.
        emptyView.setPadding(0, 0, 0, com.solrino.base.utils.DensityUtils.dpToPx(this, 90.0F));
    }

    private void addHeaderView() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.rank_header_month_feed_history_rank_activity, null);
        TitleBar titleBar = headerView.findViewById(R.id.title_bar);
        TextView rankName = headerView.findViewById(R.id.tv_rank_name);
        rankTimeView = headerView.findViewById(R.id.tv_rank_time);
        titleBar.setTiteTextView(getString(R.string.rank_history));
        titleBar.centerTextView.setTypeface(Typeface.DEFAULT_BOLD);
        // Claw type (11) shows the claw rank name; every other type, feeding included, shows the
        // month rank name.
        if (getPresenter().getRankType() == RadioFeedRankListFragment.CLAW_RANK_TYPE) {
            rankName.setText(getString(R.string.rank_claw_rank));
        } else {
            rankName.setText(getString(R.string.rank_month_rank));
        }
        setTopView(headerView);
        skin.support.SkinCompat.setBackgroundColor(titleBar.bgLayout, R.color.color_background);
        skin.support.SkinCompat.setBackgroundColor(recyclerView, R.color.color_background);
    }

    @Override
    public void showErrorMessage(String message) {
        rankTimeView.setText(message);
    }

    @Override
    protected void onAfterCreate() {
        super.onAfterCreate();
        addHeaderView();
        adjustListPadding();
        // History is fetched in one request, so only pull to refresh stays on; onLoadMore is empty
        // to match.
        setLoadMoreEnable(false);
        setRefreshEnable(true);
        // The first query is issued here, since canAutoRefresh returns false.
        onRefresh();
    }

    @Override
    protected boolean canAutoRefresh() {
        return false;
    }

    @Override
    public String getSourcePageId() {
        // Falls back to this page's own id when no source page was passed in.
        return !TextUtils.isEmpty(super.getSourcePageId()) ? super.getSourcePageId() : getCurrentPageId();
    }

    @Override
    protected int getEmptyTextResId() {
        return R.string.radio_category_empty_text;
    }

    @Override
    protected int getEmptyIconResId() {
        return R.drawable.base_icon_empty_dynamic;
    }

    @Override
    protected RankDramaAdapter createAdapter() {
        RankDramaAdapter adapter = new RankDramaAdapter(this, getPresenter().getRankType(), getPresenter().getParentRankType());
        adapter.setRankIcons(topIcons);
        return adapter;
    }

    @Override
    protected RadioHistoryRankPresenter createPresenter() {
        return new RadioHistoryRankPresenter();
    }

    @Override
    protected ListPageView createPageView() {
        return this;
    }

    @Override
    protected com.ethanhua.skeleton.SkeletonParams initSkeletonParams() {
        return new com.ethanhua.skeleton.SkeletonParams.a_2()
                .j(swipeToLoadLayout)
                .i(R.layout.rank_skeleton_layout_radio_rank)
                .d();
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
    public void onRefresh() {
        getPresenter().queryHistoryRankList(getRequestPage());
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void showOrHideEmptyView(boolean show) {
        super.showOrHideEmptyView(show);
        // Clearing the items when the empty view is shown keeps old rows from staying visible
        // under it.
        if (show) {
            getAdapter().setItems(null);
        }
    }

    @Override
    public void showHistoryRank(DataDramaHistoryRankList data) {
        // A null or empty result returns before touching the adapter, so rows from an earlier
        // refresh stay on screen.
        if (getAdapter() == null || data == null || data.getRadioDramaRespList() == null || data.getRadioDramaRespList().size() <= 0) {
            return;
        }
        getAdapter().setUnitSuffix(data.getUnitName());
        getAdapter().setItems(data.getRadioDramaRespList());
    }
}
