/*
 * Implements a PK ranking list fragment on top of BaseRankFragment. Both factory methods store the
 * tab position, history flag and tab id in the arguments; the second also presets skin style,
 * colors and listeners. The adapter hook returns a PKRankPresenter built from those arguments and
 * the inherited style fields, and the presenter hook returns a PKRankModel keyed by rankId. Loaded
 * content is forwarded to the sub-fragment listener. After base data init, the content view's top
 * margin is set from topMarginDp.
 */
package com.solrino.room.rank.pk;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.solrino.base.BasePresenter;
import com.solrino.base.module.listener.OnSubFragmentCreatedListener;
import com.solrino.base.module.listener.OnSubFragmentScrollChangedListener;
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.view.live.LivingRoomStatusCardView;
import com.solrino.skin.ColorUtils;
import com.solrino.base.utils.DensityUtils;
import com.solrino.room.R;
import com.solrino.room.rank.BaseRankFragment;

public class PKRankFragment extends BaseRankFragment {
    public static final String PAGE_ID = "Android_PKRankFragment";
    public static final String HISTORY_PAGE_ID = "Android_PKRankFragment_history";
    public static final int RANK_TYPE_PK = 4;
    public static final int RANK_TYPE_ANCHOR = 3;
    /**
     * Margin in dp, 0 unless setTopMargin is called. It only takes effect if set before initData
     * runs.
     */
    private int topMarginDp;

    @Override
    protected BaseRecyclerAdapter onCreateAdapter() {
        // The adapter hook returns the PKRankPresenter built below, not a separate adapter object.
        return createPresenter();
    }

    @Override
    protected BasePresenter onCreatePresenter() {
        // The presenter hook returns the model.
        return createModel();
    }

    /**
     * Sets arguments only; style fields and listeners keep their inherited defaults.
     */
    public static PKRankFragment newInstance(int tabId,
                                             int position,
                                             boolean historyPage) {
        Bundle args = new Bundle();
        args.putInt("home_anchor_rank_tab_type", position);
        args.putBoolean("home_anchor_rank_is_history", historyPage);
        args.putInt("home_anchor_rank_id", tabId);
        PKRankFragment pkRankFragment = new PKRankFragment();
        pkRankFragment.setArguments(args);
        return pkRankFragment;
    }

    /**
     * Same arguments as newInstance, plus skin style, colors and both listeners, all set before
     * the fragment is attached.
     */
    public static PKRankFragment newInstanceWithListeners(int tabId, int position, boolean historyPage,
                                                          OnSubFragmentCreatedListener onSubFragmentCreatedListener,
                                                          OnSubFragmentScrollChangedListener onSubFragmentScrollChangedListener) {
        Bundle args = new Bundle();
        args.putInt("home_anchor_rank_tab_type", position);
        args.putBoolean("home_anchor_rank_is_history", historyPage);
        args.putInt("home_anchor_rank_id", tabId);
        PKRankFragment pkRankFragment = new PKRankFragment();
        pkRankFragment.setArguments(args);
        pkRankFragment.setUseSkinStyle(true);
        pkRankFragment.setNameColorRes(R.color.color_text);
        pkRankFragment.setShowRankValueIcon(true);
        pkRankFragment.setValueTextColor(ColorUtils.getColor(R.color.color_text));
        pkRankFragment.setDividerColorRes(R.color.color_skin_e9e8e8);
        pkRankFragment.setRankValueIconRes(R.drawable.live_icon_kila_rank_value_gray);
        pkRankFragment.setValueColorRes(R.color.color_text);
        pkRankFragment.setTitleColorRes(R.color.color_text);
        pkRankFragment.setOnSubFragmentCreatedListener(onSubFragmentCreatedListener);
        pkRankFragment.setOnSubFragmentScrollChangedListener(onSubFragmentScrollChangedListener);
        return pkRankFragment;
    }

    protected PKRankModel createModel() {
        PKRankModel pkRankModel = new PKRankModel();
        // Takes rankId as it is when this method is called.
        pkRankModel.setRankId(rankId);
        return pkRankModel;
    }

    @Override
    public void onRankContentLoaded(int rankTabId, String content) {
        // Content is dropped when no sub-fragment listener was set.
        if (null != onSubFragmentCreatedListener) {
            onSubFragmentCreatedListener.onTabContentLoaded(rankTabId, content);
        }
    }

    @Override
    protected void initView(ViewGroup parentContainer, Bundle savedInstanceState) {
        super.initView(parentContainer, savedInstanceState);
        // Assigned after super.initView, replacing whatever value the base set there.
        backgroundColorRes = R.color.transparent;
    }

    @Override
    protected void initData(ViewGroup parentContainer, Bundle savedInstanceState) {
        super.initData(parentContainer, savedInstanceState);
        // Runs after base data init, so the margin is applied once the content view exists.
        applyTopMargin(topMarginDp);
    }

    protected PKRankPresenter createPresenter() {
        Bundle argument = getArguments();
        // Without arguments, the position defaults to 0 and the history flag to false.
        PKRankPresenter rankPresenter = new PKRankPresenter(getContext(),
                argument != null ? argument.getInt("home_anchor_rank_tab_type") : 0,
                argument != null && argument.getBoolean("home_anchor_rank_is_history", false));
        // The style fields are copied once, so setters called after the presenter is created do
        // not reach it.
        rankPresenter.setNameColorRes(nameColorRes);
        rankPresenter.setValueTextColor(valueTextColor);
        rankPresenter.setUseSkinStyle(useSkinStyle);
        rankPresenter.setShowRankValueIcon(showRankValueIcon);
        rankPresenter.setDividerColorRes(dividerColorRes);
        rankPresenter.setRankValueIconRes(rankValueIconRes);
        rankPresenter.setValueColorRes(valueColorRes);
        rankPresenter.setTitleColorRes(titleColorRes);
        rankPresenter.setItemBackgroundRes(itemBackgroundRes);
        rankPresenter.setRankType(rankType);
        rankPresenter.setFromType(fromType);
        rankPresenter.setRankEventListener(rankEventListener);
        rankPresenter.setStatusCardListener((LivingRoomStatusCardView.OnStatusCardListener) getStatusCardListener());
        return rankPresenter;
    }

    private void applyTopMargin(int topMarginDp) {
        // Deferred with post onto the content view's queue. The LayoutParams cast requires the
        // content view to sit in a RelativeLayout.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
                params.topMargin = DensityUtils.dp2px(getContext(), topMarginDp);
                contentView.setLayoutParams(params);
            }
        });
    }

    /**
     * Only stores the value; no layout change happens until initData calls applyTopMargin.
     */
    public void setTopMargin(int topMargin) {
        this.topMarginDp = topMargin;
    }
}
