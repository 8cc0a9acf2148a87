/*
 * Shows one PK rank list. The factories store a rank id, a history flag and a tab position in a
 * Bundle, and createAdapter reads the first two back and copies base-class settings into a
 * PKRankAdapter. createPresenter builds a PKRankPresenter whose card callback is rankSorter, and
 * that presenter also becomes the adapter's card listener. After the view is created, the dp
 * offset given to setTopMarginOffset is applied as a top margin; tab info updates go to
 * dataListener.onRankSelected, and automatic refresh is off.
 */
package com.solrino.collect.rank.pk;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ethanhua.skeleton.SkeletonParams;
import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.R;
import com.solrino.collect.rank.BaseRankFragment;

import app.live.listener.GuardianClickListener;
import app.live.listener.RulesListener;

/**
 * pk 榜
 */
public class PKRankFragment extends BaseRankFragment<PKRankPresenter, PKRankAdapter> {

    private int topMarginOffset;

    public static final String TAG_RANK = "Android_PKRankFragment";
    public static final String TAG_RANK_HISTORY = "Android_PKRankFragment_history";
    public static final int TYPE_PK_SEASON = 4;
    public static final int TYPE_PK_OTHER = 3;

    /**
     * rankId is stored under the tab-type key and tabPostion under the rank-id key; createAdapter
     * reads the tab-type key back as the adapter's id.
     */
    public static PKRankFragment newInstance(int tabPostion, int rankId, boolean isHistory) {
        Bundle bundle = new Bundle();
        bundle.putInt("home_anchor_rank_tab_type", rankId);
        bundle.putBoolean("home_anchor_rank_is_history", isHistory);
        bundle.putInt("home_anchor_rank_id", tabPostion);
        PKRankFragment fragment = new PKRankFragment();
        fragment.setData(bundle);
        return fragment;
    }

    /**
     * Builds the same Bundle as newInstance and adds base-class settings and both listeners; these
     * must be set before createAdapter and createPresenter read them.
     */
    public static PKRankFragment newInstanceWithCallbacks(
            int tabPosition, int rankId, boolean isHistory,
            GuardianClickListener listener, RulesListener listener2) {
        Bundle bundle = new Bundle();
        bundle.putInt("home_anchor_rank_tab_type", rankId);
        bundle.putBoolean("home_anchor_rank_is_history", isHistory);
        bundle.putInt("home_anchor_rank_id", tabPosition);
        PKRankFragment fragment = new PKRankFragment();
        fragment.setData(bundle);
        fragment.setRefreshEnabled(true);
        fragment.setSelectedIndex(R.color.color_text);
        fragment.setLoadMoreEnabled(true);
        fragment.setRankStartIndex(skin.support.SkinCompat.getColor(R.color.color_text));
        fragment.setPageOffset(R.color.color_skin_e9e8e8);
        fragment.setRankOffset(R.drawable.live_icon_kila_rank_value_gray);
        fragment.setRankMode(R.color.color_text);
        fragment.setTabPosition(R.color.color_text);
        fragment.setRankFilter(listener);
        fragment.setRankSorter(listener2);
        return fragment;
    }

    /**
     * Read only in onPostCreateView, so it must be set before the view is created; a later call is
     * not applied. The value is in dp.
     */
    public void setTopMarginOffset(int topMarginOffset) {
        this.topMarginOffset = topMarginOffset;
    }

    @Override
    protected SkeletonParams initSkeletonParams() {
        int layoutId = R.layout.rank_skeleton_layout_pk_rank;
        // Live scenes use the dark skeleton layout.
        if (isLiveScene()) {
            layoutId = R.layout.rank_skeleton_layout_pk_rank_dark;
        }
        return new SkeletonParams.a_2()
                .j(swipeToLoadLayout)
                .i(layoutId)
                .d();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Set before super so that the base setup already sees the flag as true.
        visibleFlag = true;
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void onPreCreateView(ViewGroup root, Bundle args) {
        super.onPreCreateView(root, args);
        // Assigned after super so it replaces whatever the base class set.
        backgroundResId = R.color.transparent;
    }

    @Override
    protected void onPostCreateView(ViewGroup root, Bundle args) {
        super.onPostCreateView(root, args);

        applyTopMargin(topMarginOffset);
    }

    /**
     * Posted so the params are read after the container is laid out. The value is in dp, e.g. 12
     * dp at density 3 becomes 36 px.
     */
    private void applyTopMargin(final int marginTop) {
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                // The cast requires the parent layout to supply MarginLayoutParams.
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) swipeToLoadLayout.getLayoutParams();
                lp.topMargin = DensityUtils.dip2px(getContext(), marginTop);
                swipeToLoadLayout.setLayoutParams(lp);
            }
        });
    }

    @Override
    protected boolean shouldAutoRefresh() {
        // Returning false turns off the base class's automatic refresh.
        return false;
    }

    @Override
    public void onTabInfoUpdated(int tabId, String title) {
        if (dataListener != null) {
            dataListener.onRankSelected(tabId, title);
        }
    }

    @Override
    protected PKRankAdapter createAdapter() {
        Bundle args = getData();
        // Without arguments the adapter gets type 0 and a non-history flag.
        int type = args != null ? args.getInt("home_anchor_rank_tab_type") : 0;
        boolean isHistory = args != null && args.getBoolean("home_anchor_rank_is_history");
        PKRankAdapter adapter = new PKRankAdapter(getContext(), type, isHistory);
        adapter.setRankId(tabPosition);
        adapter.setTabIndex(selectedIndex);
        adapter.setStatusListener(rankFilter);
        adapter.setShowBackground(loadMoreEnabled);
        adapter.setBackgroundColorRes(lastRankId);
        adapter.setRankLevel(rankStartIndex);
        adapter.setRankOffset(pageOffset);
        adapter.setMaxVisibleCount(rankOffset);
        adapter.setItemStyle(rankMode);
        adapter.setShowRank(isLiveRoom);
        adapter.setItemSpacing(pageNumber);
        adapter.setListener(dismissListener);

        // Status-card events from the rows go to the presenter.
        adapter.setCardListener(getPresenter());
        return adapter;
    }

    @Override
    protected PKRankPresenter createPresenter() {
        PKRankPresenter presenter = new PKRankPresenter();
        presenter.setCardCallback(rankSorter);
        return presenter;
    }
}
