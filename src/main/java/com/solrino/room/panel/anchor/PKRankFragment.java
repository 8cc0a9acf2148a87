/*
 * Builds a ranking list fragment on top of BaseRankFragment, set up through argument bundles from
 * two factory methods, one of which also applies resource colours, a drawable and listeners. Its
 * list adapter is a TabRankDataLoader linked to the inherited tab selection listener. After the
 * base view setup, it shifts the rank view down by a dp margin, which only takes effect if
 * setTopMargin is called before initView runs, and it turns on the presenter's auto-load. Load
 * errors go to the rank listener with a fixed code.
 */
package com.solrino.room.panel.anchor;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.solrino.base.AppContextProvider;
import com.solrino.base.BaseListAdapter;
import com.solrino.base.rank.listener.RankHostListener;
import com.solrino.base.rank.listener.RankRefreshListener;
import com.solrino.library.utils.screen.DensityUtil;
import com.solrino.room.R;

public class PKRankFragment extends BaseRankFragment {

    public static final String TAG = "Android_PKRankFragment";

    public static final String HISTORY_TAG = "Android_PKRankFragment_history";

    public static final int TAB_FIRST = 0;
    public static final int TAB_SECOND = 1;

    /**
     * Top margin in dp, read once in initView; changes made after that are not applied.
     */
    private int topMargin;

    @Override
    protected BaseListAdapter createAdapter() {
        // The adapter is the data loader itself, so the list and tab selection share one object.
        return loadIfVisible();
    }

    public static PKRankFragment newInstance(int dataType, boolean isHistory) {
        Bundle args = new Bundle();
        // These keys must match the ones newStyledInstance writes, so both factories produce
        // fragments that read the same arguments.
        args.putInt("home_anchor_rank_tab_type", dataType);
        args.putBoolean("home_anchor_rank_is_history", isHistory);
        PKRankFragment rankUserFragment = new PKRankFragment();
        rankUserFragment.setArguments(args);
        return rankUserFragment;
    }

    public static PKRankFragment newStyledInstance(int tabType, boolean isHistory,
                                                   RankHostListener listener,
                                                   RankRefreshListener refreshListener) {
        // Colours are resolved here from the application context, because the fragment is not
        // attached yet and has no context of its own.
        Resources resources = AppContextProvider.getInstance().getContext().getResources();

        Bundle bundle = new Bundle();
        bundle.putInt("home_anchor_rank_tab_type", tabType);
        bundle.putBoolean("home_anchor_rank_is_history", isHistory);

        PKRankFragment rankFragment = new PKRankFragment();
        rankFragment.setArguments(bundle);

        rankFragment.setRefreshEnabled(true);
        rankFragment.setRankLimit(resources.getColor(R.color.color_FF000000));
        rankFragment.setShowAvatar(true);

        rankFragment.setHighlightRank(resources.getColor(R.color.color_27292B));
        rankFragment.setOffsetRank(resources.getColor(R.color.color_E9E8E8));

        // A drawable resource id is passed as is, not resolved to a colour like the values above.
        rankFragment.setEmptyTextColor(R.drawable.live_icon_kila_rank_value_gray);

        rankFragment.setShowCountdown(resources.getColor(R.color.color_27292B));
        rankFragment.setTabId(resources.getColor(R.color.color_FF000000));

        rankFragment.setHostListener(listener);
        rankFragment.setRefreshListener(refreshListener);
        return rankFragment;
    }

    protected RankDataLoader loadIfVisible() {
        TabRankDataLoader rankDataLoader = new TabRankDataLoader();
        // tabSelectListener is inherited, so the loader reports tab changes through whatever the
        // base class has assigned to it.
        rankDataLoader.setTabSelectListener(tabSelectListener);
        return rankDataLoader;
    }

    @Override
    public void onLoadError(int errCode, String msg) {
        if (rankListener != null) {
            // The incoming errCode is dropped and -1 is always sent; nothing is reported when no
            // rankListener is set.
            rankListener.onLoadError(-1, msg);
        }
    }

    @Override
    protected void initView(ViewGroup mainContainer, Bundle savedInstanceState) {
        super.initView(mainContainer, savedInstanceState);
        // Runs after super.initView, so rankView is already available when the margin is posted.
        applyTopMargin(topMargin);
        ((AnchorRankPresenter) getPresenter()).setAutoLoad(true);
    }

    private void applyTopMargin(final int topMargin) {
        // Posting defers the change until rankView is ready for layout, so its RelativeLayout
        // params can be read and replaced.
        rankView.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams params =
                        (RelativeLayout.LayoutParams) rankView.getLayoutParams();
                // The dp value is converted to pixels for the current screen density before it is
                // stored as the margin.
                params.topMargin = DensityUtil.dip2px(getContext(), topMargin);
                rankView.setLayoutParams(params);
            }
        });
    }

    /**
     * Call this before the view is created; initView applies the margin only once.
     */
    public void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
    }
}
