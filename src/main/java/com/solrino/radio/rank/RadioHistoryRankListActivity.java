/*
 * Shows a history rank list inside the base list screen, with a header that holds a title bar, the
 * rank name and the rank period. On refresh, onRefresh asks RadioHistoryRankListPresenter to load
 * data. The presenter then calls back showHistoryRankList, showRankTime or setEmptyVisible. The
 * adapter is built from the presenter's rank types, so the presenter has to exist before
 * createAdapter runs. Load-more is turned off after creation, and pull-to-refresh is the only way
 * to reload.
 */
package com.solrino.radio.rank;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import uxa.UxaPageProvider;
import com.solrino.base.BasePresenter;
import com.solrino.base.FragmentUi;
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.mvp.BaseListMVPActivity;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.radio.R;
import com.solrino.radio.network.data.DataDramaHistoryRankList;
import com.solrino.radio.rank.adapter.RadioRankListAdapter;
import com.solrino.radio.rank.presenter.RadioHistoryRankListPresenter;
import com.solrino.radio.rank.ui.IRadioHistoryRankListUI;
import com.solrino.skin.ColorUtils;

import java.util.List;

/**
 * 历史排行榜
 */
public class RadioHistoryRankListActivity
        extends BaseListMVPActivity
        implements IRadioHistoryRankListUI {
    /** 榜单类型 */
    public static final String KEY_RANK_TYPE = "rank_type";
    /** 父列表的类型 */
    public static final String KEY_PARENT_RANK_TYPE = "parent_rank_type";
    public static final String KEY_FROM_PAGE = "from_page";
    private TextView rankTimeView;

    /**
     * Handed to the adapter in initViews, in this order.
     */
    private final int[] topIconIds = new int[]{
            R.drawable.radio_leaderboard_top1,
            R.drawable.radio_leaderboard_top2,
            R.drawable.radio_leaderboard_top3
    };

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // initViews reads the rank type and parent rank type from getPresenter(), so this depends
        // on the presenter already being created.
        return initViews();
    }

    @Override
    protected BasePresenter createPresenter() {
        return createRankPresenter();
    }

    /**
     * Both types travel as int extras in one Bundle; KEY_FROM_PAGE is not set by this launcher.
     */
    public static void start(Context context, int rankType, int parentRankType) {
        Intent intent = createIntent(context);
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_RANK_TYPE, rankType);
        bundle.putInt(KEY_PARENT_RANK_TYPE, parentRankType);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, RadioHistoryRankListActivity.class);
        // Only a UxaPageProvider context adds key_source_page. Other callers leave it unset, and
        // getSourcePageId then falls back to this page's own id.
        if (context instanceof UxaPageProvider) {
            intent.putExtra("key_source_page", ((UxaPageProvider) context).getUxaPageId());
        }
        return intent;
    }

    protected RadioRankListAdapter initViews() {
        RadioRankListAdapter adapter = new RadioRankListAdapter(this,
                ((RadioHistoryRankListPresenter) getPresenter()).getRankType(),
                ((RadioHistoryRankListPresenter) getPresenter()).getParentRankType());
        adapter.setTopIcons(topIconIds);
        return adapter;
    }

    protected RadioHistoryRankListPresenter createRankPresenter() {
        return new RadioHistoryRankListPresenter();
    }

    @Override
    protected boolean canShowMini() {
        return true;
    }

    @Override
    protected FragmentUi createMvpView() {
        return this;
    }

    @Override
    public String getSourcePageId() {
        return TextUtils.isEmpty(super.getSourcePageId()) ? getCurrentPageId() : super.getSourcePageId();
    }

    @Override
    protected void onAfterCreate() {
        super.onAfterCreate();
        initHeader();
        adjustListPadding();
        // Load-more is disabled because the history list arrives whole in one refresh; onLoadMore
        // is left empty to match.
        setLoadMoreEnabled(false);
        setRefreshEnabled(true);
    }

    private void initHeader() {
        View headerView =
                LayoutInflater.from(this).inflate(R.layout.radio_header_month_feed_history_rank_activity, null);
        TitleBar titleBar = (TitleBar) headerView.findViewById(R.id.title_bar);
        TextView radioRankName = (TextView) headerView.findViewById(R.id.tv_rank_name);
        rankTimeView = (TextView) headerView.findViewById(R.id.tv_rank_time);

        titleBar.setTiteTextView(getString(R.string.base_rank_history));
        titleBar.centerTextView.setTypeface(Typeface.DEFAULT_BOLD);
        // Only rank type 11 shows the radio_claw_rank name; any other value, including 0, falls
        // through to the monthly rank name.
        if (((RadioHistoryRankListPresenter) getPresenter()).getRankType() == 11) {
            radioRankName.setText(getString(R.string.radio_claw_rank));
        } else {
            radioRankName.setText(getString(R.string.base_month_rank));
        }
        // The inflated header is handed to the base class as a top view, so it sits above the
        // recycler list.
        addTopView(headerView);
        ColorUtils.setBackground(titleBar.divider, R.color.color_background);
        ColorUtils.setBackground(recyclerView, R.color.color_background);
    }

    /**
     * 调整列表布局
     */
    private void adjustListPadding() {
        // 90dp is converted to pixels for the screen density and used only as bottom padding, so
        // the empty icon and text sit higher than centre.
        emptyView.setPadding(0, 0, 0, DensityUtils.dip2px(this, 90.0F));
    }

    @Override
    public void onRefresh() {
        ((RadioHistoryRankListPresenter) getPresenter()).loadHistoryRankList(getDebugTag());
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void showHistoryRankList(DataDramaHistoryRankList historyRankList) {
        // A missing adapter or a null response is dropped silently; the list keeps what it showed
        // before.
        if (getAdapter() == null || historyRankList == null) {
            return;
        }
        // An empty or null drama list is ignored here, so the old rows stay; clearing is left to
        // setEmptyVisible.
        if (historyRankList.getRadioDramaRespList() != null
                && historyRankList.getRadioDramaRespList().size() > 0) {
            ((RadioRankListAdapter) getAdapter()).setUnitName(historyRankList.getUnitName());
            ((RadioRankListAdapter) getAdapter()).setData(historyRankList.getRadioDramaRespList());
        }
    }

    @Override
    public void showRankTime(String time) {
        // rankTimeView is assigned in initHeader, so this callback relies on onAfterCreate having
        // run first.
        rankTimeView.setText(time);
    }

    @Override
    public void setEmptyVisible(boolean visible) {
        super.setEmptyVisible(visible);
        // Showing the empty state also clears the adapter with null, so stale rows are not drawn
        // behind the empty view.
        if (visible) {
            ((RadioRankListAdapter) getAdapter()).setData((List) null);
        }
    }

    @Override
    protected int getEmptyIconRes() {
        return R.drawable.base_icon_empty_dynamic;
    }

    @Override
    protected int getEmptyTextRes() {
        return R.string.radio_category_empty_text;
    }
}
